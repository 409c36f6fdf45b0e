/*
 * Abstract view holder for a chat room screen: an avatar, chat bar, hollow layout, page indicator,
 * pager, progress bar, back and menu icons, and title and subtitle texts, all under one root
 * ConstraintLayout. It declares no bound variables. Concrete subclasses pass the inflated views
 * into the constructor, and users read them straight from the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtavik.happy.ui.widgets.ChatBarView;
import com.galtavik.happy.ui.widgets.CircleIndicatorEx;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.HollowLayout;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class ChatRoomBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final ChatBarView chatBar;
    @NonNull
    public final HollowLayout hollowLayout;
    @NonNull
    public final CircleIndicatorEx indicator;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Forwards the binding component, root view and observed-field count to ViewDataBinding, then
     * assigns the view arguments to fields in declaration order. The fields are final, so a
     * binding instance cannot be pointed at different views later.
     */
    public ChatRoomBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, final RoundedImageView avatar, final CountDownView countDownView, final ChatBarView chatBar, final HollowLayout hollowLayout, final CircleIndicatorEx indicator, final ConstraintLayout rootLayout, final ImageView backIcon, final ImageView menuIcon, final ProgressBar progressBar, final TextView titleText, final TextView subtitleText, final RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.chatBar = chatBar;
        this.hollowLayout = hollowLayout;
        this.indicator = indicator;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }

}
