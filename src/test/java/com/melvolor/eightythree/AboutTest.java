/*
 * Checks the About screen through the UI of a launched app. The library's about button leads
 * there. The checkbox starts unchecked, and tapping it sets MainActivity.active. The back button
 * returns to the library.
 */
package com.melvolor.eightythree;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import androidx.navigation.NavController;
import net.mcpemods.cities.R;
import org.junit.Test;

public class AboutTest extends AppHost {

    @Test
    public void aboutOpensItsBoxFollowsAndSetsActiveAndBackReturns() {
        MainActivity activity = launch();
        NavController nav = host(activity).getNavController();
        // Set false first, so the later assertTrue shows that the checkbox tap set it, not a value
        // left from before.
        activity.active = false;
        shown(activity).requireView().findViewById(R.id.aboutBtn).performClick();
        // Lets the posted fragment transaction run, so shown() returns the About fragment rather
        // than the library.
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.aboutFragment, nav.getCurrentDestination().getId());
        CheckBox box = shown(activity).requireView().findViewById(R.id.checkBox);
        assertFalse(box.isChecked());
        // performClick toggles the box and fires its listener, as a user's tap would.
        box.performClick();
        assertTrue(activity.active);
        shown(activity).requireView().findViewById(R.id.backBtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.libraryFragment, nav.getCurrentDestination().getId());
    }
}
