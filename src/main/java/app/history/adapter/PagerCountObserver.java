/*
 * LiveData observer that passes a successful integer result from a Resource to the pager view's
 * count display.
 */
package app.history.adapter;

import app.resource.Resource;

import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;
import androidx.lifecycle.Observer;

public final class PagerCountObserver implements Observer {
    public final ConversationPagerView view;

    public PagerCountObserver(ConversationPagerView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource != null) {
            Object data = resource.data;
            // Loading and error states, a null Resource and null data are all ignored. On success,
            // data is cast to Integer and passed with index 1.
            if (data != null && resource.status == Resource.Status.SUCCESS) {
                view.updateCount(1, (Integer) data);
            }
        }
    }
}
