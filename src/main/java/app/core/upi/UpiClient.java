package app.core.upi;

/**
 * Client of the UPI intent payment: the pay app's answer for an order goes to the callback the
 * builder was given.
 */
public class UpiClient {

    /** Told of each answer a UPI pay app returns. */
    public interface Callback {
        void onResult(String response);
    }

    public final Builder builder;

    public UpiClient(Builder builder) {
        this.builder = builder;
    }

    /** Hands a pay app's answer to the builder's callback, if one is set yet. */
    public void deliver(String response) {
        if (builder.callback != null) {
            builder.callback.onResult(response);
        }
    }

    public static class Builder {
        public Callback callback;
    }
}
