/*
 * Makes a click act like the system back action by calling onBackPressed on the activity that
 * hosts the AboutFragment.
 */
package app.mods.ui.about;

import android.view.View;

import com.melvolor.eightythree.ui.about.AboutFragment;

public final class BackButtonListener implements View.OnClickListener {

    public final AboutFragment fragment;

    public BackButtonListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }

}
