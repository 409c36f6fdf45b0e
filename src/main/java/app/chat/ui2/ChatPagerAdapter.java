/*
 * Feeds a fixed list of fragments and titles to a view pager. When a page becomes primary, it
 * makes that page the back-press handler and switches the chat fragment's buttons: conversation
 * enabled and FAQ hidden when the page is a ChatFragment, the reverse for any other page.
 */
package app.chat.ui2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.ChatFragment;
import app.payment.PaymentIntentUtils;

import java.util.List;

public class ChatPagerAdapter extends FragmentPagerAdapter {

    /**
     * Needs an entry for every fragment index, since getPageTitle reads it at the same position as
     * getItem.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    public ChatPagerAdapter(FragmentManager fragmentActivity, List<Fragment> fragments, List<String>
            titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        if (object != null) {
            // The cast means every page in fragments must be a ChatBaseFragment; backHandler stays
            // null until that fragment's onCreate has run, hence the check before registering.
            ChatBaseFragment chatMainFragment = (ChatBaseFragment) object;
            if (chatMainFragment != null && chatMainFragment.backHandler != null) {
                chatMainFragment.backHandler.setBackHandledFragment((ChatBaseFragment) object);
            }
        }
        if (!(object instanceof ChatFragment)) {
            if (PaymentIntentUtils.getChatFragment() != null) {
                PaymentIntentUtils.getChatFragment().setConversationButtonEnabled(false);
                PaymentIntentUtils.getChatFragment().setFaqButtonVisible(true);
            }

        } else {
            if (PaymentIntentUtils.getChatFragment() != null) {
                PaymentIntentUtils.getChatFragment().setConversationButtonEnabled(true);
                PaymentIntentUtils.getChatFragment().setFaqButtonVisible(false);
            }

        }

        super.setPrimaryItem(container, position, object);
    }
}
