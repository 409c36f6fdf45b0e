/*
 * Looks up resource ids by name, caching the package name and Resources from the first Context it
 * sees.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.chat.model.AppContext;

import java.util.Locale;

public final class ResourceHelper {
    public static Resources resources = null;
    public static String packageName = null;

    public static int getResourceId(Context context, String resourceIdType, String resourceIdName) {
        if (ResourceHelper.packageName == null)
            ResourceHelper.packageName = context.getPackageName();
        // Only the first call applies the app language from AppContext to the shared Resources.
        // Later calls reuse them, even for another Context. A bad language string is caught
        // without stopping the lookup.
        if (ResourceHelper.resources == null) {
            ResourceHelper.resources = context.getResources();
            try {
                Configuration configuration = ResourceHelper.resources.getConfiguration();
                DisplayMetrics displayMetrics = ResourceHelper.resources.getDisplayMetrics();

                String language = AppContext.getInstance().getLanguage();
                configuration.locale = parseLocale(language);

                ResourceHelper.resources.updateConfiguration(configuration, displayMetrics);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        int result = 0;
        try {
            // getIdentifier returns 0 when the name is not found.
            result = ResourceHelper.resources.getIdentifier(resourceIdName, resourceIdType, ResourceHelper.packageName);
        } catch (Resources.NotFoundException e) {

        }
        return result;
    }

    /**
     * Example: "zh_CN" gives Locale("zh", "CN") and "en" gives Locale("en"). Parts after the
     * second are ignored, and "en_" throws ArrayIndexOutOfBoundsException because split drops the
     * trailing empty part.
     */
    public static Locale parseLocale(String localeString) {
        if (localeString.contains("_")) {
            String larr[] = localeString.split("_");
            return new Locale(larr[0], larr[1]);
        } else {
            return new Locale(localeString);
        }
    }

}
