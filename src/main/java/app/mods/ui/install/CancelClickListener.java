/*
 * On click, calls setDownloading(false) on the InstallFragment; what that stops or resets is
 * decided by the fragment.
 */
package app.mods.ui.install;

import android.view.View;

import com.melvolor.eightythree.ui.install.InstallFragment;

public final class CancelClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public CancelClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setDownloading(false);
    }

}
