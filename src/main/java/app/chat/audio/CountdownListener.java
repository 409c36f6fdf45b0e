/*
 * Receives RecordTimer's remaining whole seconds near the limit, then the final finish signal.
 */
package app.chat.audio;

public interface CountdownListener {
    void onTick(long time);
    void onFinish();
}
