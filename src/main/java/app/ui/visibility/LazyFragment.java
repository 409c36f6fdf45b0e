/*
 * Fragment that runs onLazyInit once per lifecycle. It runs only after both tryLazyInit has been
 * called and the fragment has been made user-visible, and whichever of the two comes second
 * triggers the call. onDestroy resets both flags, so the init runs again after the fragment is
 * created anew.
 */
package app.ui.visibility;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class LazyFragment extends RxFragment {
    public boolean userVisible = false;
    public boolean lazyInitDone = false;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // userVisible is never cleared by a false hint, so hiding and showing the fragment again
        // does not repeat the init.
        if (isVisible && !this.userVisible) {
            this.userVisible = true;
            if (this.lazyInitDone) {
                String msg = "setUserVisibleHint lazyInit:" + this;
                onLazyInit();
            }
        }
    }

    public void tryLazyInit() {
        if (this.userVisible && !this.lazyInitDone) {
            String msg = "on init lazyInit:" + this;
            onLazyInit();
        }
        // This is set even when the init did not run yet, so that the next visible hint knows it
        // may run it.
        this.lazyInitDone = true;
    }

    public void onLazyInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.userVisible = false;
        this.lazyInitDone = false;
    }

}
