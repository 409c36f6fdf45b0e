/*
 * Opens a user's profile by handing the intent extras to a UserDetailFragment. The two start
 * methods differ only in that startWithProfile also puts the profile under "user" and takes the
 * jid from it. initViews passes all extras as the fragment's arguments and shows the fragment
 * through showFragment.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;

import app.anchor.mine.UserDetailFragment;

import com.galtavik.happy.model.UserProfile;

/**
 * A user's profile page: hosts UserDetailFragment, which reads the jid, the source, an already
 * loaded profile ("user") and the analytics root from the extras.
 */
public class MiUserDetailActivity extends MiBaseFragmentActivity {

    public static void startWithJid(Context context, String jid, String source, String root) {
        Intent intent = new Intent(context, MiUserDetailActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        context.startActivity(intent);
    }

    public static void startWithProfile(Context context, UserProfile profile, String source, String root) {
        Intent intent = new Intent(context, MiUserDetailActivity.class);
        // profile must be non-null, since its jid is read here.
        intent.putExtra("jid", profile.getJId());
        intent.putExtra("user", profile);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        UserDetailFragment fragment = new UserDetailFragment();
        // Every extra set by either start method reaches the fragment under the same key.
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }
}
