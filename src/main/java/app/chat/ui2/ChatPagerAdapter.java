package app.chat.ui2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.chat.ui.ChatFragment;

import b.g.a.b.t0.a0;

import e.n.d.n_2;
import e.n.d.r_2;

import java.util.List;

public class ChatPagerAdapter extends r_2 {

    public List<String> titles;
    public List<Fragment> fragments;

    public ChatPagerAdapter(n_2 fragmentActivity, List<Fragment> fragments, List<String>
            titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment u(int position) {
        return fragments.get(position);
    }

    @Override
    public int e() {
        return fragments.size();
    }

    @Override
    public CharSequence g(int position) {
        return titles.get(position);
    }

    /**
     * Runs when a page becomes the primary item. It makes that page the back handler and switches
     * the ChatFragment buttons.
     */
    @Override
    public void q(ViewGroup container, int position, Object object) {

        if (object != null) {
            // Every page object must be a ChatBaseFragment, or this cast throws.
            ChatBaseFragment chatMainFragment = (ChatBaseFragment) object;
            if (chatMainFragment != null && chatMainFragment.backHandler != null) {
                chatMainFragment.backHandler.setBackHandledFragment((ChatBaseFragment) object);
            }
        }
        // On a non-chat page the conversation button is turned off and the FAQ button shown; on
        // the chat page it is the reverse.
        if (!(object instanceof ChatFragment)) {
            if (a0.K() != null) {
                a0.K().setConversationButtonEnabled(false);
                a0.K().setFaqButtonVisible(true);
            }

        } else {
            if (a0.K() != null) {
                a0.K().setConversationButtonEnabled(true);
                a0.K().setFaqButtonVisible(false);
            }

        }

        super.q(container, position, object);
    }
}
