package app.mods;

import app.net.request.TaskStatus;
import com.melvolor.eightythree.MainActivity;

import k.a.b.q_2;
import k.a.b.u;

/**
 * Any request failure marks the ad load as ERROR, whatever the error object holds.
 */
public final class ActivityErrorListener implements q_2.a {

    public final MainActivity activity;

    public ActivityErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u error) {
        activity.adCallbacks.setValue(TaskStatus.ERROR);
    }

}
