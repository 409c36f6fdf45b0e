/*
 * Callback that loads three kinds of bottom-bar material once a main info response arrives; the
 * response itself is not read. Emoji categories reach the emoji layout through VideoListReloader.
 * Prop categories reach the gift layout through AnchorListReloader. Sorted stickers reach the
 * sticker view through GridListReloader.
 */
package app.anchor.video;

import app.main.core.module.util.ChatHelper;
import app.camera.filter.EmptyListForwarder;
import app.camera.filter.ErrorForwardingConsumer;
import app.camera.filter.ListForwarder;
import app.camera.filter.ListResultConsumer;
import app.camera.filter.MaterialTypeSortFunction;
import app.util2.Callback;

import io.reactivex.Observable;

import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class MaterialLoader implements Callback {
    public final BaseVideoChatPresenter presenter;

    public MaterialLoader(BaseVideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) value;

        BaseVideoChatPresenter presenter = this.presenter;

        VideoListReloader videoListReloader = new VideoListReloader(presenter);
        // The emoji categories are read inside map, so the lookup happens on subscription. On
        // error, EmptyListForwarder receives the same reloader.
        ChatHelper.subscribeSimple(Observable.just(MaterialType.EMOJI)
                        .map(type -> ChatHelper.getEmojiCategories()),
                new ListForwarder(videoListReloader),
                new EmptyListForwarder(videoListReloader));

        ChatHelper.loadPropCategories(new AnchorListReloader(presenter));

        GridListReloader gridListReloader = new GridListReloader(presenter);
        // Stickers follow the same pattern, with MaterialTypeSortFunction turning the type into
        // the list.
        ChatHelper.subscribeSimple(Observable.just(MaterialType.STICKER)
                        .map(new MaterialTypeSortFunction()),
                new ListResultConsumer(gridListReloader),
                new ErrorForwardingConsumer(gridListReloader));
    }
}
