/*
 * Handles a successful Volley response that carries an AdsAppList. A non-empty list is stored on
 * the activity as ads before adCallbacks is set to FINISHED, so anything reacting to FINISHED
 * already finds the list in place. A null or empty list sets ERROR instead.
 */
package app.mods;

import app.net.request.TaskStatus;
import com.melvolor.eightythree.MainActivity;
import com.melvolor.eightythree.remote.data.AdsAppList;
import com.android.volley.Response;

public final class ModListLoadListener implements Response.Listener<AdsAppList> {

    public final MainActivity activity;

    public ModListLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(AdsAppList ads) {
        if (ads != null && !ads.isEmpty()) {
            activity.ads = ads;
            activity.adCallbacks.setValue(TaskStatus.FINISHED);
        } else {
            activity.adCallbacks.setValue(TaskStatus.ERROR);
        }
    }

}
