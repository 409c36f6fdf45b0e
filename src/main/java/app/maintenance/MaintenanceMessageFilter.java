package app.maintenance;

import f.a.a.e.a;
import f.a.a.e.e_2;

import i.b.f0.h_2;

/**
 * Lets through only newly added messages whose type is 23.
 */
public final class MaintenanceMessageFilter implements h_2<e_2> {
    public static final MaintenanceMessageFilter INSTANCE = new MaintenanceMessageFilter();

    @Override
    public boolean a(e_2 msgInfo) {
        return msgInfo.a_4 == a.MessageAdded  && msgInfo.b.getType() == 23; // app系统消息
    }
}
