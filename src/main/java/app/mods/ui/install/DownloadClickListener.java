package app.mods.ui.install;

import android.os.Environment;
import android.view.View;

import com.melvolor.eightythree.ui.install.InstallFragment;

import java.io.File;
import java.io.IOException;

import l.a.p.d.a.n_2;

/**
 * Starts downloading the selected file into the app's Downloads folder and subscribes to its
 * progress.
 */
public final class DownloadClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public DownloadClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The name check runs before any UI change. A rejected name leaves the screen untouched
        // and starts nothing.
        File downloadsDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        if (!isInsideDir(downloadsDir, fileName)) {
            return;
        }

        // The button is disabled here so another click cannot start a second download at the same
        // time.
        fragment.getBinding().radioGroup.setVisibility(View.GONE);
        fragment.getBinding().downloadButton.setEnabled(false);
        fragment.getBinding().progressBar.setVisibility(View.VISIBLE);
        fragment.getBinding().sizeText.setVisibility(View.VISIBLE);

        final String url =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getUrl();
        final String taskName =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        final String saveName =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        File externalFilesDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String path = externalFilesDir.getPath();
        f.a.a.h.a task = new f.a.a.h.a(url, taskName, saveName, path, null, 16);
        l.a.c flowable = f.a.a.c.a(task, f.a.a.c.b, 3, 5242880L, f.a.a.d.a.a_4, f.a.a.j.a.a_4, f.a.a.g.b.d,
                f.a.a.f.b.b, f.a.a.k.b.c);

        // download progress is observed on the main thread
        l.a.i_2 scheduler = l.a.k.a.a.a();
        int bufferSize = l.a.c.a_4;
        l.a.p.b.b.a(bufferSize, "bufferSize");
        n_2 observeOn = new n_2<>(flowable, scheduler, false, bufferSize);

        // The subscription is stored on the fragment so it can be disposed from there later.
        fragment.disposable = l.a.r.a.a(observeOn, new InstallErrorHandler(fragment), new InstallStateUpdater(fragment), new InstallCompletionHandler(fragment));
    }

    /**
     * Follows the same rule as in OpenFileClickListener, since both resolve the same name against
     * the same folder.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
