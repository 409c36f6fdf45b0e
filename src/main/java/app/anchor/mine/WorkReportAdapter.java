package app.anchor.mine;

import app.main.core.ui.widget.recycler.adapter.SelectMode;
import app.main.core.ui.widget.recycler.adapter.SelectableAdapter;

import com.galtavik.happy.module.mine.MiWorkReportActivity;

import java.util.List;

/**
 * Selectable adapter for the daily report cards; the activity argument is not kept.
 */
public class WorkReportAdapter extends SelectableAdapter {

    public WorkReportAdapter(MiWorkReportActivity activity,List list,int size,SelectMode mode) {
        super(list, size, mode);
    }
}
