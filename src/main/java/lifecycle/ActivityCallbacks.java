package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks MyApplication registers; one shared instance. Nothing in the
 * app reads activity state from it, so each callback is empty.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final ActivityCallbacks INSTANCE = new ActivityCallbacks();

    public static ActivityCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
