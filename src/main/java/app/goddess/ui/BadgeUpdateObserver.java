/*
 * Watches a Resource value and, when it reports SUCCESS, passes its data as an Integer to the home
 * activity's view pager badge, with 0 as the second argument.
 */
package app.goddess.ui;

import app.databinding.QcHomeBaseBinding;
import app.resource.Resource;

import com.galtavik.happy.random.MiQcHomeActivity;

import androidx.lifecycle.Observer;

public class BadgeUpdateObserver implements Observer {
    public final MiQcHomeActivity activity;

    public BadgeUpdateObserver(MiQcHomeActivity MiQcHomeActivity) {
        this.activity = MiQcHomeActivity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        // A null resource or any status other than SUCCESS leaves the badge unchanged.
        if(resource!=null&&resource.status == Resource.Status.SUCCESS) {
            ((QcHomeBaseBinding) this.activity.binding).homeViewPager.updateBadge((Integer) resource.data, 0);
        }
    }
}
