/*
 * Menu action that puts its stored text on the clipboard and confirms with a short toast. The
 * thread and message arguments are not used.
 */
package app.chat.message.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import chat.message.model.MessageItem;
import app.chat.model2.ThreadItem;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

public class CopyTextAction extends MenuAction {
    public String text = null;

    public CopyTextAction(String label, String text) {
        super(label);
        this.text = text;
    }

    @Override
    public void execute(ThreadItem thread, MessageItem message) {
        // The application instance provides the context, so no activity is needed for the
        // clipboard or the toast.
        ClipboardManager cmb = (ClipboardManager) MiApp.instance
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text becomes an empty clip, so ClipData never receives null. "text" is only the
        // clip's label.
        cmb.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        Toast.makeText(MiApp.instance, MiApp.instance.getResources()
                .getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

}
