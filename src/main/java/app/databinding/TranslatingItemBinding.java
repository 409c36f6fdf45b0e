/*
 * Binds a chat message row that shows a translation as it happens. The row has the message text,
 * its translated text, a progress bar while translating, and the current user's avatar.
 * setVariable with id 72 stores a BaseTranslatableMessage and sets bit 0x1; invalidateAll sets
 * 0x2. executeBindings turns the message's state and translated text into the progress bar and
 * translation visibility. It reloads the avatar only when bit 0x2 is set, not on every message
 * change.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.TranslateState;
import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.support.mvvm.bindingadapter.TextBindingAdapter;

public class TranslatingItemBinding extends ProgressItemBaseBinding {

    /**
     * Bit 0x1 means the message changed, and bit 0x2 means a full rebind. Both are read and
     * cleared under the instance lock.
     */
    public long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public TranslatingItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is given, so all five slots (root, avatar, two texts, progress bar) are found
        // by mapBindings without id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TranslatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (ProgressBar) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        this.textA.setTag(null);
        this.textB.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches both the avatar mask 0x2 and the message mask 0x3, so the first pass
                // fills everything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 72 is the message variable id. Other ids return false. A value that is not a
            // BaseTranslatableMessage throws ClassCastException.
            if (72 == variableId) {
                this.mData = (BaseTranslatableMessage) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(72);
                requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The copy is taken and the field cleared in one locked step, so a message set during
        // binding schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dataText = null;
        int progressVisibility = 0;
        int translationVisibility = 0;
        String dataTranslatedText = null;
        boolean translating = false;
        boolean translationEmpty = false;
        BaseTranslatableMessage data = this.mData;
        TranslateState dataTranslateState = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // With null data, the three reads stay null. That gives no progress bar, a
                    // hidden translation and null texts.
                    if (data != null) {
                        // read data.translatedText
                        dataTranslatedText = data.translatedText;
                        // read data.translateState
                        dataTranslateState = data.translateState;
                        // read data.text
                        dataText = data.text;
                    }


                    // read data.translateState == TranslateState.Translating
                    translating = (dataTranslateState) == (TranslateState.Translating);


                    // read TextUtils.isEmpty(data.translatedText)
                    translationEmpty = TextUtils.isEmpty(dataTranslatedText);
                if((dirtyFlags & 0x3L) != 0) {
                    if(translating) {
                            // These bits only mark the local copy with the branch taken and do not
                            // persist.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(translationEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read data.translateState == TranslateState.Translating ? View.VISIBLE : View.GONE
                    progressVisibility = (translating) ? (View.VISIBLE) : (View.GONE);
                    // read TextUtils.isEmpty(data.translatedText) ? View.GONE : View.VISIBLE
                    translationVisibility = (translationEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // Only the full-invalidation bit reloads the avatar, so swapping the message keeps the
        // image loaded at construction. The source is ChatHelper.getCurrentProfileJson().
        if ((dirtyFlags & 0x2L) != 0) {

            ImageBindingAdapter.loadCircleImage(this.avatar, ChatHelper.getCurrentProfileJson());
        }
        // For example, a message in the Translating state with a null translation shows the
        // progress bar and hides textB. A later message in another state with non-empty translated
        // text hides the bar and shows textB.
        if ((dirtyFlags & 0x3L) != 0) {

            this.progress.setVisibility(progressVisibility);
            TextBindingAdapter.setText(this.textA, dataText);
            // The translated text is written even when textB is hidden, so it is already in place
            // when it becomes visible.
            TextBindingAdapter.setText(this.textB, dataTranslatedText);
            this.textB.setVisibility(translationVisibility);
        }
    }
}
