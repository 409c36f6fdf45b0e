/*
 * Posted runnable that, when run, appends its stored batch of items to the fragment's list through
 * the fragment's binding.
 */
package app.goddess;

import java.util.List;

public class AddDataTask implements Runnable {

    public final GoddessListFragment fragment;
    public final List items;

    public AddDataTask(GoddessListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        fragment.binding.recyclerView.addData(items);
    }
}
