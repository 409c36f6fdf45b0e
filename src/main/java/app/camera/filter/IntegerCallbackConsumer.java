/*
 * Rx consumer that forwards each emitted item, cast to Integer, to a callback.
 */
package app.camera.filter;

import app.util2.Callback;
import io.reactivex.functions.Consumer;

public final class IntegerCallbackConsumer
    implements Consumer
{

    @Override
    public void accept(Object obj)
        throws Exception
    {
        Integer value = (Integer) obj;
        // With no callback the value is dropped. An item that is not an Integer throws at the cast
        // above.
        if (callback != null)
        {
            callback.onResult(value);
        }
    }

    public IntegerCallbackConsumer(Callback callback1)
    {
        callback = callback1;
    }

    public final Callback callback;
}
