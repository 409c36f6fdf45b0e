// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/** The members of the 1.0.x refresh layout that the app calls. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
