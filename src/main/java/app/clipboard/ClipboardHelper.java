/*
 * Looks up the system ClipboardManager once, at construction, and exposes it through a public
 * field.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * 持有系统剪贴板服务
 */
public class ClipboardHelper {

    public ClipboardManager clipboardManager;


    public ClipboardHelper(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
    }
}
