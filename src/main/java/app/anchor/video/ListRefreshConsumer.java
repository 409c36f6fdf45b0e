/*
 * Replaces the presenter's beautyInfos with a received non-empty list and then restores the beauty
 * filter. A null or empty list leaves both untouched.
 */
package app.anchor.video;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ListRefreshConsumer implements Consumer {
    public final BaseVideoChatPresenter presenter;

    public ListRefreshConsumer(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        List list = (List) o;
        if (list != null && list.size() > 0) {
            presenter.beautyInfos.clear();
            presenter.beautyInfos.addAll(list);
            presenter.restoreBeautyFilter();
        }
    }
}
