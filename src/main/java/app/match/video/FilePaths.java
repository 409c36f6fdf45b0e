package app.match.video;

import com.galtavik.happy.utility.AppGlobals;

/**
 * Files the match tab keeps in the app cache.
 */
public class FilePaths {
    // last camera frame, shown over the preview while the tab is paused
    public static final String snapshotPath = AppGlobals.getContext().getCacheDir() + "/match_snapshot.jpg";
}
