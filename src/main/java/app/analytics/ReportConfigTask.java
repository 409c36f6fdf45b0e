/*
 * Builds one event from the common parameters plus three true/false values: whether notifications
 * are enabled for the app, and whether the camera and record-audio permissions are granted. It
 * then sends the event as event_report_config.
 */
package app.analytics;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.galtavik.happy.MiApp;

import java.util.Map;

/**
 * Reports, every time MiApp's periodic task runs it, whether notifications are on and which of
 * the call permissions are granted.
 */
public class ReportConfigTask implements Runnable {
    public final MiApp app;

    public ReportConfigTask(MiApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        Map<String, String> values = AnalyticsEvents.createCommonParams();
        // Values go in as the strings "true" or "false", because the parameter map holds strings.
        values.put("notification_enabled", String.valueOf(NotificationManagerCompat.from(app).areNotificationsEnabled()));
        values.put("camera_granted", String.valueOf(isGranted(Manifest.permission.CAMERA)));
        values.put("audio_granted", String.valueOf(isGranted(Manifest.permission.RECORD_AUDIO)));
        AnalyticsEvents.sendEvent("event_report_config", values);
    }

    /**
     * Any result other than PERMISSION_GRANTED, such as a denial, counts as false.
     */
    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
