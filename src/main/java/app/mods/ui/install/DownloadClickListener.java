/*
 * Starts the download of the file chosen in the InstallFragment. The chosen entry's name is cut
 * after its last "/" and must resolve inside the app's external Downloads folder. Only then does
 * the UI switch to progress mode and an RxDownload task begin, saving under the cut name.
 * Progress, errors and completion reach InstallStateUpdater, InstallErrorHandler and
 * InstallCompletionHandler on the main thread, and fragment.disposable keeps the subscription.
 */
package app.mods.ui.install;

import android.os.Environment;
import android.view.View;

import com.melvolor.eightythree.ui.install.InstallFragment;

import java.io.File;
import java.io.IOException;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class DownloadClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public DownloadClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        File downloadsDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        // Saved under the part after the last "/", the name that OpenFileClickListener opens.
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        // Example: "packs/city.mcpack" becomes "city.mcpack" and passes, and a name without "/" is
        // kept whole because lastIndexOf gives -1. A name ending in ".." fails, so the click
        // returns before any view changes.
        if (!isInsideDir(downloadsDir, fileName)) {
            return;
        }

        fragment.getBinding().radioGroup.setVisibility(View.GONE);
        fragment.getBinding().downloadButton.setEnabled(false);
        fragment.getBinding().progressBar.setVisibility(View.VISIBLE);
        fragment.getBinding().sizeText.setVisibility(View.VISIBLE);

        final String url =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getUrl();
        // The task name keeps the full entry name, while the file name passed to Task is the
        // shortened one.
        final String taskName =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        File externalFilesDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String path = externalFilesDir.getPath();
        Task task = new Task(url, taskName, fileName, path);
        Flowable<Progress> flowable = RxDownloadKt.download(task, RxDownloadKt.RANGE_CHECK_HEADER, 3, 5242880L, DefaultDispatcher.INSTANCE, SimpleValidator.INSTANCE, SimpleStorage.INSTANCE,
                RequestImpl.INSTANCE, WatcherImpl.INSTANCE);

        // download progress is observed on the main thread
        // The subscription is stored on the fragment so it can be disposed from there later.
        fragment.disposable = SubscribersKt.subscribeBy(flowable.observeOn(AndroidSchedulers.mainThread()), new InstallErrorHandler(fragment), new InstallStateUpdater(fragment), new InstallCompletionHandler(fragment));
    }

    /**
     * Resolves dir/name canonically, following "..". The result must start with dir's canonical
     * path plus a separator, so a sibling folder such as "Download2" does not match "Download". An
     * IOException counts as outside.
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
