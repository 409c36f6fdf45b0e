/*
 * Records, in static flags shared with ChatLauncher, whether the Unity or Cocos2d-x runtime
 * classes are on the classpath and whether the app's launcher activity has been created. The
 * constructor stamps startTime and probes for both classes by name. Once registered with the
 * Application, onActivityCreated sets launchActivitySeen. Every flag only ever moves from false to
 * true here.
 */
package app.chatui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock milliseconds at construction; ChatLauncher.isInitAllowed compares it against a
     * 3000 ms window.
     */
    public static long startTime;
    /**
     * Set by ChatLauncher.isInitAllowed so its timeout check runs only once.
     */
    public static boolean initialized;

    public static boolean unityFound;
    public static boolean cocosFound;
    public static boolean launchActivitySeen;

    public ActivityTracker() {
        startTime = System.currentTimeMillis();

        try {
            Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            unityFound = true;
            Class<?> unityActivityClass = unityPlayerClass.getSuperclass();
            String unityActivityName = unityActivityClass.getName();
        } catch (ClassNotFoundException unityPlayerNotFound) {
            // swallow exception
        }

        try {
            Class<?> cocosActivityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            cocosFound = true;

            Class<?> cocosActivitySuperclass = cocosActivityClass.getSuperclass();
            String cocosActivityName = cocosActivitySuperclass.getName();
        } catch(ClassNotFoundException cocosActivityNotFound) {
            // Reached when the Cocos class is missing; unless Unity was found this still sets
            // cocosFound, so after construction at least one of the two flags is always true.
            if (unityFound == false) {
                cocosFound = true;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PackageManager packageManager = activity.getPackageManager();
        Intent launchIntent = packageManager
                        .getLaunchIntentForPackage(activity.getPackageName());
        String launcherActivity;
        // With no launch intent or component, launcherActivity stays empty, and the first activity
        // created after registration counts as the launch activity.
        if (launchIntent != null && launchIntent.getComponent() != null) {
            launcherActivity = launchIntent.getComponent().getClassName();
        } else {
            launcherActivity = "";
        }
        String currentActivity = activity.getComponentName().getClassName();

        if (TextUtils.isEmpty(launcherActivity) || launcherActivity.equals(currentActivity)) {
            if (launchActivitySeen == false) {
                launchActivitySeen = true;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

}
