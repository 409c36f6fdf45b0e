/*
 * Base class for chat fragments that take the back press from their host activity. The host
 * activity must implement BackHandledInterface, or onCreate throws ClassCastException. Each
 * fragment registers itself with the host on start and again on resume, so the fragment registered
 * last is the one the host hands back presses to.
 */
package app.chat.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class ChatBaseFragment extends Fragment {
    public BackHandledInterface backHandler;


    public abstract boolean onBackPressed();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("ChatMainFragment Hosting Activity must implement BackHandledInterface");
        } else {
            backHandler = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        backHandler.setBackHandledFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        backHandler.setBackHandledFragment(this);
    }
}
