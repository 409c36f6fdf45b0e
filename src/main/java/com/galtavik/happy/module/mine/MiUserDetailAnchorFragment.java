package com.galtavik.happy.module.mine;

import app.anchor.mine.UserDetailFragment;

import com.galtavik.happy.ui.widgets.ChatBarView;

/**
 * A host's profile page: the profile page, whose chat bar reports the host's call price.
 */
public class MiUserDetailAnchorFragment extends UserDetailFragment {

    /** Told the call price each time the chat bar shows it. */
    public interface ChatBarPriceListener extends ChatBarView.PriceListener {
        void onPriceChanged(int price);
    }
}
