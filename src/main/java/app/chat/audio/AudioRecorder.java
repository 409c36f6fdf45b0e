/*
 * Records mono AMR-NB voice clips from the microphone into a timestamped file, and caps each take
 * with a 60-second RecordTimer. startRecording sets up the recorder and the timer. stopRecording
 * and onError end a take through releaseRecorder, which cancels the timer and frees the recorder.
 * stopRecording turns the elapsed time into a RecordResult, and RecordTimer and onError read the
 * public listener fields.
 */
package app.chat.audio;

import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.galtavik.happy.MiApp;

import java.io.File;

public class AudioRecorder implements MediaRecorder.OnErrorListener {

    public MediaRecorder mediaRecorder;
    public String filePath;

    /**
     * Set at the start of startRecording, before setup, so the computed duration includes setup
     * time.
     */
    public long startTime = -1;
    public long duration = -1;
    public CountdownListener tickListener;
    public RecordErrorListener errorListener;
    public CountDownTimer timer;
    private boolean started;

    /**
     * Resolves filePath against the app's internal files directory and deletes the file if it
     * exists.
     */
    public final void deleteRecordFile() {
        File file = new File(MiApp.instance.getFilesDir(), filePath);
        if (file.exists()) file.delete();
    }

    public RecordResult stopRecording() {
        releaseRecorder();
        // Example: a take started at 10000 ms and stopped at 10800 ms gives 800, which fails the
        // check below and yields an empty path with status -1.
        duration = System.currentTimeMillis() - startTime;
        // 录音不足一秒视为失败
        if (started && duration > 1000L) {
            return new RecordResult(duration, filePath, 0, true);
        }
        return new RecordResult(0L, "", -1, false);
    }

    public final void releaseRecorder() {
        try {
            if (timer != null) timer.cancel();
            if (mediaRecorder != null) {
                // stop() throws if nothing was recorded; the catch absorbs it. The recorder is
                // still released and the field cleared.
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        } catch (final Exception tr) {
            tr.printStackTrace();
        }
    }

    public void startRecording(String savePath) {
        startTime = System.currentTimeMillis();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioChannels(1);      // set mono
            mediaRecorder.setAudioEncodingBitRate(4000);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOnErrorListener(this);
            // The file name is the current epoch milliseconds with an .amr extension, placed
            // inside savePath.
            filePath = savePath + File.separator + System.currentTimeMillis() + ".amr";
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Counts down 60000 ms in 1000 ms steps, and RecordTimer forwards only the last five
            // seconds to tickListener.
            timer = new RecordTimer(this, 60 * 1000, 1000);
            timer.start();
            started = true;
        } catch (final Exception tr) {
            tr.printStackTrace();
            // With started false, a later stopRecording returns the failure result whatever the
            // duration.
            started = false;
            releaseRecorder();
        }
    }

    public static class RecordResult {
        public long duration;
        public String path;
        public int status;//=-1出错，=0正常
        public boolean success;

        public RecordResult(long duration, String path, int status, boolean success) {
            this.duration = duration;
            this.path = path;
            this.status = status;
            this.success = success;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        deleteRecordFile();
        releaseRecorder();
        if (errorListener != null) errorListener.onRecordError();
    }
}
