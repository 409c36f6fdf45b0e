package com.ljoy.chatbot;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.chat.repository.FaqRepository2;
import app.chat.ui.OptionPageTask;
import app.chat.ui2.BackHandledInterface;
import app.chat.ui2.ChatBaseFragment;
import app.chat.ui2.ChatPagerAdapter;
import app.chat.ui2.FaqSectionFragment;

import com.ljoy.chatbot.db.model.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the help-chat SDK's operation screen (com.ljoy.chatbot.OPActivity), which no registry
 * serves: the host of the help-chat fragments, one FAQ page per section of the module FAQ
 * database. It tells its touch listeners of every touch (the
 * chat closes the keyboard on a touch outside the input) and gives back presses to the fragment
 * that took them.
 */
public class OPActivity extends FragmentActivity implements BackHandledInterface {

    /** Told of each touch on the screen before the views get it. */
    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    public final List<TouchListener> touchListeners = new ArrayList<>();
    public final FaqRepository2 faqRepository = new FaqRepository2();
    public List<Section> sections;
    public RelativeLayout rootLayout;
    private ChatBaseFragment backHandledFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);
        showContent();
    }

    /** The screen's content, in rootLayout: here the FAQ pages, loaded on the UI thread. */
    protected void showContent() {
        runOnUiThread(new OptionPageTask(this));
    }

    /** Shows the loaded sections as pages. */
    public void showSections() {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Section section : sections == null ? new ArrayList<Section>() : sections) {
            Bundle args = new Bundle();
            args.putString("sectionID", section.sectionId);
            args.putString("sectionTitle", section.title);
            FaqSectionFragment page = new FaqSectionFragment();
            page.setArguments(args);
            pages.add(page);
            titles.add(section.title);
        }
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ChatPagerAdapter(getSupportFragmentManager(), pages, titles));
        rootLayout.addView(pager, new RelativeLayout.LayoutParams(-1, -1));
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
