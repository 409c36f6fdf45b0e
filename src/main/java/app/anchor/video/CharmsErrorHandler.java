/*
 * Error consumer that shows a count of zero on the anchor videos activity; the throwable itself is
 * neither logged nor inspected.
 */
package app.anchor.video;

import com.galtavik.happy.module.live.MiAnchorVideosActivity;

import io.reactivex.functions.Consumer;

public class CharmsErrorHandler implements Consumer {
    public final AnchorVideosPresenter owner;

    public CharmsErrorHandler(AnchorVideosPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) throws Exception {
        Throwable throwable = (Throwable) value;
        ((MiAnchorVideosActivity) owner.host).showCount(0L);
    }
}
