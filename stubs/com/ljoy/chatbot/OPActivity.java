package com.ljoy.chatbot;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui2.BackHandledInterface;
import app.chat.ui2.ChatBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the help-chat SDK's operation screen (com.ljoy.chatbot.OPActivity), which no registry
 * serves: the host of the help-chat fragments. It tells its touch listeners of every touch (the
 * chat closes the keyboard on a touch outside the input) and gives back presses to the fragment
 * that took them.
 */
public class OPActivity extends FragmentActivity implements BackHandledInterface {

    /** Told of each touch on the screen before the views get it. */
    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    public final List<TouchListener> touchListeners = new ArrayList<>();
    public RelativeLayout rootLayout;
    private ChatBaseFragment backHandledFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setBackHandledFragment(ChatBaseFragment fragment) {
        backHandledFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (backHandledFragment == null || !backHandledFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
