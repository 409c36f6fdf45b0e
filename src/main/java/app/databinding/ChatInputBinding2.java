/*
 * Abstract binding that exposes the controls of a message input bar: a text field, seven image
 * buttons, a length label, a tool row and a switch.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.utility.SwitchButton;

public abstract class ChatInputBinding2 extends ViewDataBinding {
    public final ImageButton btnCamera;
    public final ImageButton btnEmoji;
    public final ImageButton btnGallery;
    public final ImageButton btnMic;
    public final ImageButton btnMore;
    public final ImageButton btnSendSticker;
    public final EditText etMessage;
    public final ImageButton nextBtn;
    public final TextView textLen;
    public final LinearLayout toolLayout;
    public final SwitchButton toolSwitch;

    /**
     * Arguments come in layout order, not field order: the first image button becomes btnEmoji,
     * the third btnMore, and the last two nextBtn and btnMic; same-typed arguments passed out of
     * sequence would still compile but land in the wrong fields.
     */
    public ChatInputBinding2(Object obj, View view, int i, EditText editText, ImageButton imageButton, ImageButton imageButton2, LinearLayout linearLayout, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, TextView textView, SwitchButton switchButton, ImageButton imageButton6, ImageButton imageButton7) {
        super(obj, view, i);
        this.etMessage = editText;
        this.btnEmoji = imageButton;
        this.btnSendSticker = imageButton2;
        this.toolLayout = linearLayout;
        this.btnMore = imageButton3;
        this.btnCamera = imageButton4;
        this.btnGallery = imageButton5;
        this.textLen = textView;
        this.toolSwitch = switchButton;
        this.nextBtn = imageButton6;
        this.btnMic = imageButton7;
    }
}
