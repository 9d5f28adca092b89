/*
 * Tests the splash and library screens. The splash lasts about 1.5 s and leaves no back entry,
 * even when the activity is rotated or stopped during the delay. Mods arrive with tags from
 * tag_array, and saved ids are marked added. A restore from saved state sends no request. An empty
 * or failed list posts ERROR and hides the ads strip. Mod rows open the install screen for their
 * mod, and ad rows open their URL.
 */
package com.melvolor.eightythree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import app.net.request.JobStatus;
import app.net.request.TaskStatus;
import com.melvolor.eightythree.remote.data.Mod;
import com.melvolor.eightythree.ui.install.InstallFragment;
import com.melvolor.eightythree.ui.modslibrary.LibraryFragment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.mcpemods.cities.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LibraryTest extends AppHost {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void splashShowsForOneAndAHalfSecondsThenLibraryWithoutWayBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = host(activity).getNavController();
        // 1400 ms is still inside the 1.5 s delay, so the splash still shows; the next 200 ms
        // (1600 in total) passes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(R.id.appLoadingFragment, nav.getCurrentDestination().getId());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.id.libraryFragment, nav.getCurrentDestination().getId());
        // No previous entry: the splash is removed as the library opens, so back cannot return to
        // it.
        assertNull(nav.getPreviousBackStackEntry());
    }

    @Test
    public void splashRotatedOrLeftWithinItsDelayNavigatesOnceWithoutCrash() {
        // A coroutine's uncaught exception ends here; on a device it ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // Kept so the finally block can restore it, and later tests on this thread see their usual
        // handler.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Collecting instead of crashing lets both scenarios run, then asserts that neither
        // produced an exception.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
            // The activity is recreated 1000 ms in, within the delay, as a rotation would do; the
            // next 1600 ms let the remaining delay end.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
            rotated.recreate();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
            NavController nav = host(rotated.get()).getNavController();
            assertEquals(R.id.libraryFragment, nav.getCurrentDestination().getId());
            // The library shows with nothing behind it, so the navigation ran only once after the
            // recreation.
            assertNull(nav.getPreviousBackStackEntry());

            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            // Paused, with state saved, and stopped within the delay, as when the user leaves; the
            // delay then ends while the activity is stopped.
            left.pause().saveInstanceState(new Bundle()).stop();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
            // Back in front, the library must show, whether the navigation ran while stopped or
            // after the resume.
            left.restart().start().resume();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
            assertEquals(R.id.libraryFragment, host(left.get()).getNavController().getCurrentDestination().getId());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Checked after the handler is restored, so a failing assert still leaves the thread's
        // handler intact.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void modsArriveTaggedAndSavedIdsMarkedAdded() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Written before setup, so MainActivity finds the saved id list [102] when it starts;
        // commit writes synchronously.
        controller.get().getPreferences(Context.MODE_PRIVATE).edit().putString("addedList", "[102]").commit();
        MainActivity activity = controller.setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        RecyclerView rows = shown(activity).requireView().findViewById(R.id.mods);
        // stubs/data serves three mods.
        await(() -> rows.getChildCount() == 3);
        assertEquals(JobStatus.FINISHED, activity.modCallbacks.getValue());
        List<String> tags = Arrays.asList(activity.getResources().getStringArray(R.array.tag_array));
        for (int i = 0; i < 3; i++) {
            Mod mod = activity.mods.get(i);
            // The message argument shows the tag that failed when it is not in tag_array.
            assertTrue(mod.getTag(), tags.contains(mod.getTag()));
            // Only the mod whose id is in the saved list is marked added.
            assertEquals(mod.getId() == 102, mod.getAdded());
            ImageView mark = rows.getChildAt(i).findViewById(R.id.addIndicator);
            // getCreatedFromResId tells which resource made the drawable: downloaded for added
            // mods, add for the rest.
            assertEquals(mod.getAdded() ? R.drawable.downloaded : R.drawable.add, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void restoreFromSavedStateSendsNoRequest() throws Exception {
        // setup with a Bundle runs as a restore, which must leave both status LiveData values
        // unset.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // A fixed second of waiting, since there is no event to wait for when nothing should
        // happen.
        idle(() -> false, 1000);
        assertNull(activity.modCallbacks.getValue());
        assertNull(activity.adCallbacks.getValue());
    }

    @Test
    public void emptyOrFailedListsPostErrorAndHideTheAds() throws Exception {
        Files.writeString(temp.newFolder("emptyMods").toPath().resolve("mods.json"), "[]");
        Files.writeString(temp.newFolder("emptyAds").toPath().resolve("ads.json"), "[]");
        // Each folder holds one list as [] and lacks the other file, so in each run one list is
        // empty and the other fails to load; both cases must post ERROR.
        for (String folder : new String[] {"emptyMods", "emptyAds"}) {
            // Served before launch, so the new activity's requests reach this folder.
            serve(temp.getRoot().toPath().resolve(folder));
            MainActivity activity = launch();
            // Waits for both statuses, since the two loads end independently.
            await(() -> activity.modCallbacks.getValue() != null && activity.adCallbacks.getValue() != null);
            assertEquals(JobStatus.ERROR, activity.modCallbacks.getValue());
            assertEquals(TaskStatus.ERROR, activity.adCallbacks.getValue());
            View library = shown(activity).requireView();
            // The ads strip and its badge are both hidden after the ads ERROR.
            assertEquals(View.GONE, library.findViewById(R.id.adsApp).getVisibility());
            assertEquals(View.GONE, library.findViewById(R.id.adsBadge).getVisibility());
        }
    }

    @Test
    public void rowsShowTheModsAndATapOpensItsInstallScreen() throws Exception {
        MainActivity activity = launch();
        RecyclerView mods = shown(activity).requireView().findViewById(R.id.mods);
        await(() -> mods.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            Mod mod = activity.mods.get(i);
            View row = mods.getChildAt(i);
            // Each row shows the rendered title and tag of the mod at the same index in mods.
            assertEquals(mod.getTitle().getRendered(), ((TextView) row.findViewById(R.id.modTitle)).getText().toString());
            assertEquals(mod.getTag(), ((TextView) row.findViewById(R.id.modTag)).getText().toString());
        }
        mods.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // singleModFragment is the install screen's destination. assertSame checks that the
        // fragment got the very Mod object from the list, not an equal copy.
        assertEquals(R.id.singleModFragment, host(activity).getNavController().getCurrentDestination().getId());
        assertSame(activity.mods.get(1), ((InstallFragment) shown(activity)).mod);
    }

    @Test
    public void adsShowAndATapOpensTheUrlUnlessEmpty() throws Exception {
        MainActivity activity = launch();
        LibraryFragment library = (LibraryFragment) shown(activity);
        RecyclerView ads = library.requireView().findViewById(R.id.adsApp);
        // stubs/data serves two ads.
        await(() -> ads.getChildCount() == 2);
        assertEquals(TaskStatus.FINISHED, activity.adCallbacks.getValue());
        ads.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The first ad's tap starts an ACTION_VIEW intent for its URL.
        assertEquals(activity.ads.get(0).getUrl(), opened.getDataString());
        ads.getChildAt(1).performClick();
        // The second ad's tap starts no activity: the empty-URL case the test name refers to.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
