/*
 * Base class for the Robolectric tests. Before each test it starts ContentServer on stubs/data,
 * and it stops the server after. It offers helpers to launch MainActivity past the splash, to find
 * the NavHostFragment and the fragment it shows, and to wait for work that ends on other threads.
 * serve swaps the served folder during a test.
 */
package com.melvolor.eightythree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import net.mcpemods.cities.R;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.ContentServer;

/** Runs the app under Robolectric against the stub content server, as the tests and AppLauncher need. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected HttpServer server;

    @Before
    public void serveStubData() throws IOException {
        // A new server for each test, so a folder one test serves never carries over to the next.
        server = ContentServer.start(Path.of("stubs/data"));
    }

    @After
    public void stopServer() {
        // With a delay of 0, stop closes the server at once, without waiting for exchanges in
        // progress.
        server.stop(0);
    }

    protected void serve(Path folder) throws IOException {
        // The old server is stopped before the new one starts, so two servers never run at once.
        server.stop(0);
        server = ContentServer.start(folder);
    }

    /** Volley, Rx and Glide answer from other threads: idles the main looper until until holds or ms pass. */
    protected static boolean idle(BooleanSupplier until, long ms) throws InterruptedException {
        // until is checked before the deadline, so a condition that is already true returns true
        // even with ms 0. Each round sleeps 10 ms of real time, so background threads move on, and
        // idles 10 ms of looper time, so their posted results run. With 10 000 ms that is at most
        // about a thousand rounds.
        for (long end = System.currentTimeMillis() + ms; !until.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // idleFor also advances Robolectric's clock, so delayed posts such as the splash delay
            // move forward while waiting.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return true;
    }

    protected static void await(BooleanSupplier until) throws InterruptedException {
        // Fails the test instead of returning false; for conditions the rest of the test depends
        // on.
        assertTrue("timed out", idle(until, 10_000));
    }

    /** Starts MainActivity as the Android host does (create, start, resume) and lets the splash pass. */
    protected static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1600 ms of looper time is just past the 1.5-second splash that LibraryTest times.
        // Without this wait, shown() would still return the splash fragment.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
        return activity;
    }

    protected static NavHostFragment host(MainActivity activity) {
        // findFragmentById returns null when nav_host holds no fragment. A null passes the cast,
        // and the first use then throws.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    protected static Fragment shown(MainActivity activity) {
        // The NavHostFragment makes the destination it shows the primary navigation fragment of
        // its child manager, so this is the current screen once pending transactions have run.
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
