/*
 * Handles a successful Volley response that carries a ModList. For a non-empty list, each mod gets
 * a tag picked at random from tagArray and is marked added when its id is in the activity's
 * addedIds. The list is then stored on the activity and modCallbacks is set to FINISHED. A null or
 * empty list sets ERROR instead.
 */
package app.mods;

import app.net.request.JobStatus;
import com.melvolor.eightythree.MainActivity;
import com.melvolor.eightythree.remote.data.Mod;
import com.melvolor.eightythree.remote.data.ModList;

import java.util.NoSuchElementException;

import com.android.volley.Response;
import kotlin.random.Random;

public final class TaggedModListListener implements Response.Listener<ModList> {

    public final MainActivity activity;
    public final String[] tagArray;

    public TaggedModListListener(MainActivity activity, String[] tagArray) {
        this.activity = activity;
        this.tagArray = tagArray;
    }

    @Override
    public final void onResponse(ModList mods) {
        if (mods != null && !mods.isEmpty()) {
            for (Mod mod : mods) {
                // each mod gets a random tag from the array
                Random random = Random.Default;
                // An empty tagArray throws on the first mod, before the list is stored or any
                // status is set; otherwise nextInt(3) with three tags picks index 0, 1 or 2.
                if (tagArray.length == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                String randomElement = tagArray[random.nextInt(tagArray.length)];
                mod.setTag(randomElement);
                if (activity.addedIds.contains(mod.getId())) {
                    mod.setAdded(true);
                }
            }
            activity.mods = mods;
            activity.modCallbacks.setValue(JobStatus.FINISHED);
        } else {
            activity.modCallbacks.setValue(JobStatus.ERROR);
        }
    }

}
