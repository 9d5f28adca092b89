/*
 * On click, calls setDownloading(true) on the InstallFragment, the counterpart of the false call
 * made by CancelClickListener.
 */
package app.mods.ui.install;

import android.view.View;

import com.melvolor.eightythree.ui.install.InstallFragment;

public final class StartInstallClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public StartInstallClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.setDownloading(true);
    }

}
