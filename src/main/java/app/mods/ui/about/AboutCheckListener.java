/*
 * Copies a button's checked state into the hosting MainActivity's active flag each time that state
 * changes.
 */
package app.mods.ui.about;

import android.widget.CompoundButton;

import com.melvolor.eightythree.MainActivity;
import com.melvolor.eightythree.ui.about.AboutFragment;

public final class AboutCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AboutFragment fragment;

    public AboutCheckListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast fails if the host is not a
     * MainActivity.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((MainActivity) fragment.requireActivity()).active = isChecked;
    }

}
