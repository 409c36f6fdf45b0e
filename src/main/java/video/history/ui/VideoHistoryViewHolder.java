/*
 * Binds one call-history row. When the item has no User yet, bindData requests one and leaves the
 * binding to UserRequestCallback, which calls bind once the user arrives. bind fills the avatar, a
 * name coloured by vip, the relative start time, gender styling, age and a call-outcome line.
 * Click and long press on the footer go to the listener. The outcome texts and paid badges differ
 * depending on whether the current user is an anchor.
 */
package video.history.ui;

import android.view.View;
import android.view.ViewGroup;

import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.databinding.ProfileBinding2;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.util2.DateUtil;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.utility.UIHelper;

import video.history.listener.VideoHistoryItemListener;
import androidx.databinding.DataBindingUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class VideoHistoryViewHolder extends BaseViewHolder {

    /**
     * May be null, in which case clicks do nothing and long presses are only consumed.
     */
    public VideoHistoryItemListener listener;

    public VideoHistoryViewHolder(ViewGroup parent, VideoHistoryItemListener listener) {
        super(parent, R.layout.item_video_history_2);
        this.listener = listener;
    }

    /**
     * Field initialisers run after super(parent, layout) returns, so itemView set by the base
     * class can already be read here.
     */
    public ProfileBinding2 binding = (ProfileBinding2) DataBindingUtil.bind(itemView);

    @Override
    public void bindData(int position, Object data) {
        VideoHistoryItem item = (VideoHistoryItem) data;
        if (item != null) {
            // The row is not bound now. Because the callback stores the fetched user on the item,
            // later binds of the same item skip the request.
            if (item.user == null) {
                ApiHelper.requestUser(null, item.info.getJId(), new UserRequestCallback(this, item));
            } else {
                bind(item);
            }
        }
    }

    public void bind(VideoHistoryItem item) {
        // bind is public and is also called from UserRequestCallback, so it checks the user again
        // before touching views.
        if (item == null || item.user == null) {
            return;
        }

        int videoStatus = item.info.getVideoType();

        if (item.user != null) {
            ChatHelper.loadAnchorImage(binding.avatar, SessionManager.getUserAvatar(item.user));
        }
        // For example, on a 1080 px wide screen at density 3, 220 dp is 660 px, which leaves 420
        // px for the name.
        int maxWidth = UIHelper.getScreenWidth(MiApp.instance) - DensityUtil.dp2px(220.0F);
        binding.locationText.setMaxWidth(maxWidth);
        // locationText holds the user's name: vip accounts get the money colour, others the
        // regular title colour.
        binding.locationText.setTextColor(MiApp.instance.getResources().getColor(item.vip ? R.color.yellow_money : R.color.message_title));
        binding.locationText.setText(item.user.getName());
        // nameText holds the call start time in relative form.
        binding.nameText.setText(DateUtil.formatRelativeTime(item.info.getVideoStartTime(), DateUtil.dateFormatter));

        //item点击事件
        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            // Both listeners are replaced on each bind so that they capture the item this recycled
            // row currently shows. A click passes only the call record; a long press passes the
            // whole item and the footer view.
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item.info);
                }
            }
        });
        //item长按事件
        binding.footerLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onItemLongClick(item, binding.footerLayout);
                }
                // Returning true consumes the long press so a normal click does not also fire.
                return true;
            }
        });

        if (item.user != null) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            // 性别设置
            if (item.user.getGender() == 2) {
                binding.headerLayout.setBackground(MiApp.instance.getResources().getDrawable(R.drawable.bg_video_history_gender_female));
                binding.badgeIcon.setImageResource(R.drawable.ic_female);
            } else {
                binding.headerLayout.setBackground(MiApp.instance.getResources().getDrawable(R.drawable.bg_video_history_gender_male));
                binding.badgeIcon.setImageResource(R.drawable.ic_male);
            }
            try {
                int age;
                // Without main info there is no server time to measure from, so age counts as 0
                // and is hidden.
                if (SessionManager.getInstance().getMainInfo() == null) {
                    age = 0;
                } else {
                    // Age is measured against the server time, not the device clock. Any exception
                    // from parsing the birthday or from the calculation hides the age instead of
                    // failing the bind.
                    age = DateUtil.calculateAge(SessionManager.getInstance().getMainInfo().serverTime, UserProfile.Birthday.parseFormatedString(item.user.getDateOfBirth()));
                }
                if (age == 0) {
                    binding.ageText.setVisibility(View.GONE);
                } else {
                    binding.ageText.setVisibility(View.VISIBLE);
                    binding.ageText.setText(String.valueOf(age));
                }
            } catch (Exception e) {
                binding.ageText.setVisibility(View.GONE);
            }
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        // Anchors see paid-user markers and a smaller set of outcome texts. rootLayout is hidden
        // in both branches.
        if (SessionManager.isCurrentUserAnchor()) {
            binding.rootLayout.setVisibility(View.GONE);
            if (item.paid) {
                binding.levelIcon.setVisibility(View.VISIBLE);
            } else {
                binding.levelIcon.setVisibility(View.GONE);
            }
            // For example, paid with badgeType 3 shows the icon ChatHelper gives level 3. An
            // unpaid item, or a badgeType of 0, hides it.
            if (item.paid && item.badgeType > 0) {
                int level = item.badgeType;
                int userLevel = ChatHelper.getUserLevelIcon(level);
                binding.genderIcon.setBackgroundResource(userLevel);
                binding.genderIcon.setVisibility(View.VISIBLE);
            }else {
                binding.genderIcon.setVisibility(View.GONE);
            }
            // For anchors, codes 3, 4 and 6 share one missed-call text in the alert colour. An
            // unlisted code leaves bioText as an earlier bind of this recycled view set it.
            switch (videoStatus) {
                case 1:
                case 2: {// 已通话
                    // Math.abs keeps the difference positive in either order. For example, start
                    // 1000 and end 61000 give 60000, which is passed to formatHms.
                    long duration = Math.abs(item.info.getVideoStartTime() - item.info.getVideoEndTime());
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.connected) + DateUtil.formatHms(duration));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.message_des));
                    break;
                }
                case 3:
                case 4:
                case 6: {
                    //3.无人接听（未接）、4.对方取消（未接）、6.拨打无效（未接）
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.missed_calls));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.delete_conversation_bg_color));
                    break;
                }
                case 5: {//5,用户拒绝
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.call_rejected));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.delete_conversation_bg_color));
                    break;
                }
            }


        } else {

            // For ordinary users the paid marker stays hidden whatever the item's flags.
            binding.levelIcon.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.GONE);
            // Here each outcome has its own text, and only code 6 uses the alert colour.
            switch (videoStatus) {
                case 1:
                case 2: { // 已通话
                    long duration = Math.abs(item.info.getVideoStartTime() - item.info.getVideoEndTime());
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.connected) + DateUtil.formatHms(duration));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.message_des));
                    break;
                }
                case 3: {//3.无人接听（未接）
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.no_answer));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.message_des));
                    break;
                }
                case 4: {//4.对方取消（未接）
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.canceled));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.message_des));
                    break;
                }
                case 5: {//5,用户拒绝
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.call_rejected));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.message_des));
                    break;
                }
                case 6: {//6.拨打无效（未接）
                    binding.bioText.setText(MiApp.instance.getResources().getString(R.string.missed_calls));
                    binding.bioText.setTextColor(MiApp.instance.getResources().getColor(R.color.delete_conversation_bg_color));
                    break;
                }
            }
        }
    }
}
