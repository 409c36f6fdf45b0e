/*
 * Moves the pipeline held by a CameraPreview from state 3 to state 1 by building its recording
 * parts under the pipeline's lock. It installs the muxer listener, creates a MediaMuxerWrapper and
 * a VideoEncoder at the pipeline's output size, and then picks an audio path. With a non-empty
 * file path, an AudioDecoder loops that file into an AudioPlayer backed by a streaming AudioTrack.
 * Otherwise a RecordingSession with an AudioEncoder is built and a capture thread is started.
 * Finally each encoder in the muxer's encoders list is prepared; any other starting state only
 * logs a warning.
 */
package app.camera.preview;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.text.TextUtils;

import app.media.codec.AudioCaptureThread;
import app.media.codec.AudioDecoder;
import app.media.codec.AudioEncoder;
import app.media.codec.CodecPumpThread;
import app.media.codec.MediaDecoder;
import app.media.codec.MediaEncoder;
import app.media.codec.MediaMuxerWrapper;
import app.media.codec.RecordingSession;
import app.media.codec.VideoEncoder;
import app.media.codec.VideoPipeline;
import media.encode.audio.AudioEncodeSink;
import media.encode.audio.AudioPlayer;
import app.log.Logger;

/**
 * Job to put the VideoPipeline to ready state and initialize dependencies and stuff like that.
 */

public class StartSessionTask implements Runnable {
    public final CameraPreview session;
    public final MediaMuxerWrapper.MuxerListener callback;
    public final String filePath;
    public final String sessionId;

    public StartSessionTask(CameraPreview session, MediaMuxerWrapper.MuxerListener callback, String filePath, String sessionId) {
        this.session = session;
        this.callback = callback;
        this.filePath = filePath;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        VideoPipeline sessionState = session.sessionState;
        // This is set before the lock and the state check, so the listener is replaced even when
        // the task returns early.
        sessionState.listener = callback;
        String filePath = this.filePath;
        String sessionId = this.sessionId;
        // Holding the pipeline's monitor makes the state check and all the field writes below a
        // single step for other code that synchronizes on the same object.
        synchronized (sessionState) {
            Logger logger = sessionState.log;
            int logLevel = logger.level;
            if (sessionState.state != 3) {
                logger.warn("state error:"+sessionState.state);
                return;
            }

            // create muxer
            sessionState.videoSource = new MediaMuxerWrapper(sessionId, sessionState.listener);

            // create encoders
            sessionState.videoEncoder = new VideoEncoder(sessionState.videoSource, sessionState.outputWidth, sessionState.outputHeight);

            // TextUtils.isEmpty treats null and an empty string alike, so either one selects the
            // capture branch.
            if (!TextUtils.isEmpty(filePath)) {
                AudioDecoder audioDecoder = new AudioDecoder(filePath);
                sessionState.audioEncoder = audioDecoder;
                audioDecoder.looping = true;
                audioDecoder.prepareAudioTrack();
                AudioPlayer audioOutput = sessionState.audioPlayer = new AudioPlayer();
                MediaDecoder decoder = sessionState.audioEncoder;
                // 오디오 트랙 세팅
                MediaFormat mediaFormat = decoder.extractor.getTrackFormat(decoder.trackIndex);
                int sampleRate = mediaFormat.getInteger("sample-rate");
                int channelCount = mediaFormat.getInteger("channel-count");
                int channelConfig = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
                // The buffer size in bytes depends on the channel count only, not on the sample
                // rate. For stereo it is 2 * 88200 / 100 * 8 = 14112, and for mono it is 7056.
                int bufferSize = channelCount * 88200 / 100 * 8;
                // MODE_STREAM
                AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                        channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
                // If playback fails to start, the error is printed and ignored, and the track is
                // still handed to the player below.
                try {
                    audioTrack.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioOutput.audioTrack = audioTrack;
                decoder.listener = sessionState.audioPlayer;
                if (!decoder.running) {
                    int decoderLogLevel = decoder.log.level;
                } else {
                    // The pump thread is named after the decoder's tag and is started only when
                    // the decoder reports running.
                    Thread thread = new CodecPumpThread(decoder);
                    thread.setName(decoder.tag);
                    thread.start();
                }
            } else {
                RecordingSession recording = new RecordingSession(sessionState.videoSource, new AudioEncodeSink(new AudioEncoder(sessionState.videoSource, 1)));
                sessionState.muxerHolder = recording;
                // The recording flag is set before start(), and start() happens-before the new
                // thread's first action, so the capture thread sees it as true.
                synchronized (recording) {
                    // 오디오 캡처 쓰레드
                    Thread audioCaptureThread = new AudioCaptureThread(recording);
                    audioCaptureThread.setName("AudioRecorder");
                    recording.recording = true;
                    audioCaptureThread.start();
                }
            }

            // This runs for both audio branches, after the video encoder and any audio encoder
            // have been created.
            for (MediaEncoder encoder: sessionState.videoSource.encoders) {
                encoder.prepareEncoder();
            }

            // State 1 marks the pipeline ready. A second run of this task would then fail the
            // state-3 check and only log.
            sessionState.state = 1;
        }
    }
}
