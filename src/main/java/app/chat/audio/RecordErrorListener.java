/*
 * Notified by AudioRecorder after a recorder error has deleted the file and freed the recorder.
 */
package app.chat.audio;

public interface RecordErrorListener {
    void onRecordError();
}
