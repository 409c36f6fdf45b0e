/*
 * Forwards each ActivityResponse from a stream to the stored callback's onSuccess; when the
 * callback is null, the item is dropped.
 */
package app.api.rx;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class ActivityResponseConsumer implements Consumer {
    public ActivityResponseConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    public final ApiCallback callback;

    @Override
    public final void accept(Object obj) {
        ApiCallback it = callback;
        // Any other item type fails this cast with ClassCastException.
        VCProto.ActivityResponse data = (VCProto.ActivityResponse) obj;
        if (it != null) {
            it.onSuccess(data);
        }

    }
}
