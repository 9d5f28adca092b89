package app.mods;

import app.net.request.JobStatus;
import com.melvolor.eightythree.MainActivity;

import k.a.b.q_2;
import k.a.b.u;

/**
 * Any request failure marks the mod load as ERROR; the error object itself is not read.
 */
public final class MainErrorListener implements q_2.a {

    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u error) {
        activity.modCallbacks.setValue(JobStatus.ERROR);
    }

}
