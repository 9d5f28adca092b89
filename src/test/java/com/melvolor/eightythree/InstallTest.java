/*
 * Drives the install screen end to end. Before each test, a temp folder served by ContentServer
 * holds one mod with four download files and a 300 000-byte pack. The library row is then tapped,
 * and the button is pressed once to show the file choices. Each test picks a file and checks the
 * outcome: the bytes on disk, the progress bar, the record of added ids, the error toast, or the
 * chooser intent that opens the saved pack.
 */
package com.melvolor.eightythree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;
import androidx.core.content.FileProvider;
import app.mods.binding.DownloadBinding;
import com.melvolor.eightythree.ui.install.InstallFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.mcpemods.cities.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

public class InstallTest extends AppHost {

    /**
     * Four download entries, picked by index in the tests. Index 0 is served, index 1 is absent
     * from the folder, index 2 is named "..", and index 3 has a folder part in its name.
     */
    private static final String FILES = "{\"title\":\"Served\",\"name\":\"served.mcpack\",\"url\":\"http://127.0.0.1:8089/served.mcpack\"},"
            + "{\"title\":\"Missing\",\"name\":\"missing.mcpack\",\"url\":\"http://127.0.0.1:8089/missing.mcpack\"},"
            + "{\"title\":\"Outside\",\"name\":\"..\",\"url\":\"http://127.0.0.1:8089/served.mcpack\"},"
            + "{\"title\":\"In a folder\",\"name\":\"packs/served.mcpack\",\"url\":\"http://127.0.0.1:8089/served.mcpack\"}";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final byte[] served = new byte[300_000];
    private MainActivity activity;
    private InstallFragment fragment;
    private DownloadBinding binding;

    /** Opens the install screen from the library row of a mod with four files, as a user would. */
    @Before
    public void openInstallScreen() throws Exception {
        // FileProvider keeps each authority's roots in a static map, which outlives the per-test folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes FileProvider rebuild its roots for this test's app folders when
        // it next builds a URI.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Path folder = temp.getRoot().toPath();
        // One mod, with id 7 and title Town, the two fields the assertions below check.
        Files.writeString(folder.resolve("mods.json"), "[{\"id\":7,\"title\":{\"rendered\":\"Town\"},"
                + "\"jetpack_featured_media_url\":\"\",\"meta_box\":{\"download_files\":[" + FILES + "]}}]");
        // A single nonzero byte in the buffer, so a file of the right length but with content at
        // the wrong offset still fails the byte compare.
        served[12345] = 7;
        // The downloader reads at most 8192 bytes at a time, so these 300 000 bytes arrive in at
        // least 37 chunks, each with its own progress update.
        Files.write(folder.resolve("served.mcpack"), served);
        // Served before launch, since the app asks for the mods as it starts.
        serve(folder);
        activity = launch();
        androidx.recyclerview.widget.RecyclerView mods = shown(activity).requireView().findViewById(R.id.mods);
        // One row, since the served mods.json holds a single mod.
        await(() -> mods.getChildCount() == 1);
        mods.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        fragment = (InstallFragment) shown(activity);
        binding = fragment.getBinding();
        assertEquals("Town", binding.statusText.getText().toString());
        // The screen opens in the install state, with the choices hidden.
        assertEquals(View.GONE, binding.radioGroup.getVisibility());
        // This first press enters the download state, so each test's next press starts a download
        // of the checked file.
        binding.downloadButton.performClick();
        assertEquals(4, binding.radioGroup.getChildCount());
        // The first file is checked by default, which is why the first test downloads
        // served.mcpack without choosing.
        assertTrue(((RadioButton) binding.radioGroup.getChildAt(0)).isChecked());
        assertEquals(activity.getString(R.string.download_btn), binding.downloadButton.getText().toString());
    }

    private File downloads() {
        // The folder where downloads land; the tests look up the saved files here by name.
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void downloadLandsRecordsTheModAndOpensInMinecraft() throws Exception {
        binding.downloadButton.performClick();
        // The button is disabled while the download runs and enabled again when it ends; the waits
        // below rely on that.
        assertFalse(binding.downloadButton.isEnabled());
        await(() -> binding.downloadButton.isEnabled());
        assertArrayEquals(served, Files.readAllBytes(new File(downloads(), "served.mcpack").toPath()));
        // With a known content length the last update is 300000 of 300000 bytes, which gives 100.
        assertEquals(100, binding.progressBar.getProgress());
        assertEquals(activity.getString(R.string.install_file), binding.statusText.getText().toString());
        // The served mod's id is recorded in memory, and the line below checks that the same list
        // is saved in the activity's preferences.
        assertTrue(activity.addedIds.contains(7));
        assertEquals("[7]", activity.getPreferences(Context.MODE_PRIVATE).getString("addedList", null));

        binding.statusText.performClick();
        // Tapping the status text now opens the saved file: the app starts a chooser that wraps an
        // intent aimed at one package and carrying a content URI from the app's FileProvider.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.mojang.minecraftpe", view.getPackage());
        Uri uri = view.getData();
        assertEquals("net.mcpemods.cities.provider", uri.getAuthority());
        assertEquals("served.mcpack", uri.getLastPathSegment());

        binding.downloadButton.performClick();
        // A press after the download has finished returns the button to the install state.
        assertEquals(activity.getString(R.string.install_btn), binding.downloadButton.getText().toString());
        binding.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.libraryFragment, host(activity).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void failedDownloadShowsTheErrorAndAllowsARetry() throws Exception {
        // Index 1 names a file missing from the served folder, so the server answers with an error
        // and the download fails.
        binding.radioGroup.getChildAt(1).performClick();
        binding.downloadButton.performClick();
        await(() -> binding.downloadButton.isEnabled());
        assertEquals(activity.getString(R.string.error_loading_file), ShadowToast.getTextOfLatestToast());
        // After the failure the progress bar is hidden again, and the button is enabled for a
        // retry.
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        // A failed download adds nothing to the record of added ids.
        assertFalse(activity.addedIds.contains(7));
    }

    @Test
    public void nameOutsideTheDownloadsFolderStartsNothing() throws Exception {
        // Index 2's name is "..", which would resolve outside the downloads folder.
        binding.radioGroup.getChildAt(2).performClick();
        binding.downloadButton.performClick();
        binding.statusText.performClick();
        // There is no event to wait for, so the test lets 500 ms pass and then checks that nothing
        // happened.
        idle(() -> false, 500);
        // Still in the download state, with the choices shown and the button enabled: neither
        // press started anything.
        assertEquals(View.VISIBLE, binding.radioGroup.getVisibility());
        assertTrue(binding.downloadButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nameWithAFolderIsSavedAndOpenedUnderItsLastPart() throws Exception {
        // Index 3's name is packs/served.mcpack; the pack is expected directly in the downloads
        // folder as served.mcpack.
        binding.radioGroup.getChildAt(3).performClick();
        binding.downloadButton.performClick();
        await(() -> binding.downloadButton.isEnabled());
        assertArrayEquals(served, Files.readAllBytes(new File(downloads(), "served.mcpack").toPath()));
        binding.statusText.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The URI path ends with the name's last part only, with no packs segment.
        assertEquals("/downloads/served.mcpack", view.getData().getPath());
    }
}
