/*
 * Holds app-wide constants: the app name and a conversation cache path taken from the application
 * instance, Integer codes for video and image types, and plain int codes for states, modes and a
 * default level, plus a default count.
 */
package app.config2;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class AppConfig {

    /**
     * Read once when the class loads, so MiApp.instance must already be set before any code first
     * touches AppConfig.
     */
    public static final String appName = MiApp.instance.getString(R.string.app_name);

    public static final String conversationCacheDir = MiApp.instance.getCacheDir().getAbsolutePath() + "/VideoChat/Conversation";

    public static final Integer typeVideo = 2;
    public static final Integer typeImage = 1;

    /**
     * Each alias holds the same Integer object as the field it is assigned from.
     */
    public static final Integer typeVideoAlias = typeVideo;
    public static final Integer typeImageAlias = typeImage;

    public static int stateIdle = 1;
    public static int stateBusy = 2;
    public static int stateDone = 3;

    public static int modeFirst = 1;
    public static int modeSecond = 2;
    public static int modeThird = 3;
    public static final Integer defaultCount = 0;

    public static int defaultLevel = 1;

}
