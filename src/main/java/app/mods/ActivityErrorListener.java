/*
 * Reports a failed Volley request by setting the activity's adCallbacks to TaskStatus.ERROR; the
 * VolleyError itself is dropped, so observers learn only that the request failed.
 */
package app.mods;

import app.net.request.TaskStatus;
import com.melvolor.eightythree.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ActivityErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public ActivityErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.adCallbacks.setValue(TaskStatus.ERROR);
    }

}
