/*
 * Forwards a click to onBackPressed of the InstallFragment's host activity; requireActivity throws
 * if the fragment is detached.
 */
package app.mods.ui.install;

import android.view.View;

import com.melvolor.eightythree.ui.install.InstallFragment;

public final class BackClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public BackClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }

}
