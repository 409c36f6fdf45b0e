/*
 * Reads the storage root folder name from string resources once, when the class first loads.
 */
package app.chat.storage;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class StorageConstants {
    public static final String rootDirName = MiApp.instance.getString(R.string.root_dir_name);
}
