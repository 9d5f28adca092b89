/*
 * Turns any Volley request failure into JobStatus.ERROR on the activity's modCallbacks; the error
 * details are discarded, so whatever watches that value sees only the failure state.
 */
package app.mods;

import app.net.request.JobStatus;
import com.melvolor.eightythree.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.modCallbacks.setValue(JobStatus.ERROR);
    }

}
