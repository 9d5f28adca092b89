/*
 * Opens the downloaded copy of the file chosen in the InstallFragment in another app. The stored
 * name is derived as on download, names outside the app's external Downloads folder are refused,
 * and the file is wrapped in a FileProvider content URI with read permission granted. The view
 * intent is pinned to one package and wrapped in a chooser.
 */
package app.mods.ui.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.melvolor.eightythree.ui.install.InstallFragment;

import java.io.File;
import java.io.IOException;

public final class OpenFileClickListener implements View.OnClickListener {

    public final InstallFragment fragment;

    public OpenFileClickListener(InstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String name =
                fragment.mod.getMeta_box().getDownload_files().get(fragment.checkedFile).getName();
        int index = name.lastIndexOf("/");
        // "packs/city.mcpack" gives "city.mcpack"; with no "/", index is -1 and the whole name is
        // used.
        String fileName = index == -1 ? name : name.substring(index + 1, name.length());

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Context context = fragment.requireContext();

        File downloadsDir = fragment.requireActivity()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file is saved under the part of the name after its last "/". A part that resolves
        // outside the app's Downloads folder, such as "..", makes the click do nothing.
        if (!isInsideDir(downloadsDir, fileName)) {
            return;
        }
        File file = new File(downloadsDir, fileName);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to share.
        Uri contentUri = FileProvider.getUriForFile(context, "net.mcpemods.cities.provider", file);
        intent.setType(".mcpack");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URI's extension; an extension the map doesn't know, or no
        // extension, falls back to text/plain.
        String extension = MimeTypeMap.getFileExtensionFromUrl(contentUri.toString());
        String resultMime = mimeTypeMap.getMimeTypeFromExtension(extension);
        if (resultMime == null) resultMime = "text/plain";
        intent.setDataAndType(contentUri, resultMime);
        // Pinning the package limits the chooser to activities of that one app.
        intent.setPackage("com.mojang.minecraftpe");
        final Intent chooser = Intent.createChooser(intent, "Open with");

        fragment.requireActivity().startActivity(chooser);
    }

    /**
     * Uses the same canonical-path prefix test as DownloadClickListener, so both listeners accept
     * the same names; an IOException counts as outside.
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
