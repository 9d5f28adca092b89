package app.mods.ui.install;

import android.widget.RadioGroup;

import com.melvolor.eightythree.ui.install.InstallFragment;

public final class FileSelectionListener implements RadioGroup.OnCheckedChangeListener {

    public final InstallFragment fragment;

    public FileSelectionListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.checkedFile = group.indexOfChild(group.findViewById(checkedId));
    }

}
