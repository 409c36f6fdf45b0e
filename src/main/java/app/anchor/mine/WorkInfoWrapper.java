package app.anchor.mine;

import app.dialog2.WorkInfoDialog;

import com.galtavik.happy.module.mine.MiUserDetailAnchorFragment;

/**
 * The anchor profile page as the work-info dialog's target: once the work info is confirmed, the
 * dialog marks the page's work info as confirmed.
 */
public class WorkInfoWrapper implements WorkInfoDialog.WorkInfoTarget {
    public final MiUserDetailAnchorFragment outer;

    public WorkInfoWrapper(MiUserDetailAnchorFragment outer) {
        this.outer = outer;
    }
}
