/*
 * Fills one friend row from a card item: name, gender styling, age, country, avatar and, for
 * anchors, grade badges. Tapping the row opens that user's detail screen. Age comes from the
 * server time in the session's main info together with the card's birth date.
 */
package app.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.ChatItemBinding;
import app.chat.model2.VeegoCardItem;
import app.main.core.module.util.ChatHelper;
import app.billing.gems.SessionManager;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.util2.DateUtil;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class FriendViewHolder extends BaseViewHolder {

    /**
     * Jid of the signed-in user, handed to the detail screen when a row is tapped.
     */
    public String currentJid;

    public FriendViewHolder(final ViewGroup parent, final String myJid) {
        super(parent, R.layout.item_friend);
        this.currentJid = myJid;
        SessionManager.getInstance().getMainInfo();
    }

    @Override
    public void bind(final int position, final Object item) {
        final VeegoCardItem cardItem = (VeegoCardItem) item;
        VCProto.VCard vCard = cardItem.card.vcard;
        // A new listener is set on each bind so a recycled row opens the card it now shows.
        itemView.setOnClickListener(new FriendClickListener(this, cardItem));

        ImageView friendLogo = itemView.findViewById(R.id.iv_friend_logo);
        TextView nickname = itemView.findViewById(R.id.tv_nickname);
        TextView age = itemView.findViewById(R.id.tv_age);
        ImageView countryIcon = itemView.findViewById(R.id.iv_country);
        TextView country = itemView.findViewById(R.id.tv_country);
        ImageView iv_paid_user = itemView.findViewById(R.id.iv_paid_user);
        ImageView iv_user_level = itemView.findViewById(R.id.iv_grade);
        // The grade and paid badges appear only for an anchor viewing a read item whose card grade
        // is above 0. Every other case hides both, so a recycled row never keeps old badges.
        if (SessionManager.isCurrentUserAnchor() && cardItem.read){
            if (cardItem.card != null && cardItem.card.grade > 0) {
                iv_user_level.setBackgroundResource(ChatHelper.getUserLevelIcon(cardItem.card.grade));
                iv_user_level.setVisibility(View.VISIBLE);
                iv_paid_user.setVisibility(View.VISIBLE);
            }
            else {
                iv_paid_user.setVisibility(View.GONE);
                iv_user_level.setVisibility(View.GONE);
            }
        }
        else {
            iv_paid_user.setVisibility(View.GONE);
            iv_user_level.setVisibility(View.GONE);
        }
        nickname.setText(vCard.nickName);
        ChatItemBinding binding = (ChatItemBinding) androidx.databinding.DataBindingUtil.bind(itemView);
        if (binding != null) {
            binding.container.setVisibility(View.VISIBLE);
            // Gender 2 gets the female background and icon; any other value gets the male ones.
            if (vCard.gender == 2) {
                binding.container.setBackground(MiApp.instance.getResources().getDrawable(R.drawable.bg_video_history_gender_female));
                binding.avatar.setImageResource(R.drawable.ic_female);
            } else {
                binding.container.setBackground(MiApp.instance.getResources().getDrawable(R.drawable.bg_video_history_gender_male));
                binding.avatar.setImageResource(R.drawable.ic_male);
            }
            // Any error while parsing the birth date or computing the age hides the age text
            // instead of failing the bind.
            try {
                int ageValue = 0;
                if (SessionManager.getInstance().getMainInfo() != null) {
                    ageValue = DateUtil.calculateAge(SessionManager.getInstance().getMainInfo().serverTime, UserProfile.Birthday.parseFormatedString(vCard.dateOfBirth));
                }
                // An age of 0, which is also the result when main info is missing, hides the
                // label.
                if (ageValue == 0) {
                    binding.timeText.setVisibility(View.GONE);
                } else {
                    binding.timeText.setVisibility(View.VISIBLE);
                    binding.timeText.setText(String.valueOf(ageValue));
                }
            }catch (Exception ex){
                binding.timeText.setVisibility(View.GONE);
            }
        }

        String countryCode = vCard.countryCode;
        // The flag and the country name both come from the same country code.
        countryIcon.setImageResource(ChatHelper.getFlagResource(countryCode));
        country.setText(ChatHelper.findCountryName(countryCode));

        // The avatar source is chosen from the jid, gender, cover URL and avatar URL together.
        ChatHelper.loadAvatar(friendLogo, SessionManager.resolveAvatar(cardItem.card.jid, vCard.gender, vCard.coverUrl, vCard.avatarUrl));
    }
}
