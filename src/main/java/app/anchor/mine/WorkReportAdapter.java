/*
 * Follow-list adapter for the work-report index. The list, size and selection mode pass unchanged
 * to FollowListAdapter.
 */
package app.anchor.mine;

import app.shared.core.widget.recycler.adapter.selection.SelectionMode;
import app.ui.follow.FollowListAdapter;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

import java.util.List;

public class WorkReportAdapter extends FollowListAdapter {

    public WorkReportAdapter(MiWorkReportActivity activity,List list,int size,SelectionMode mode) {
        super(list, size, mode);
    }
}
