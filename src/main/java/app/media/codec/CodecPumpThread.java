/*
 * Drives a MediaDecoder on one thread. Each pass feeds one extractor sample to the codec, then
 * takes at most one decoded buffer and passes it to the decoder's listener, until output reaches
 * end of stream. Stop requests arrive through the decoder's fields and are handled under the
 * decoder lock. At end of input the thread either loops back to the start position or queues an
 * end-of-stream buffer. On exit it releases the extractor and codec, sets finished, and wakes any
 * thread waiting in requestStop.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;

public class CodecPumpThread extends Thread
{
    public final MediaDecoder decoder;

    public CodecPumpThread(MediaDecoder decoder)
    {
        super();
        this.decoder = decoder;
    }

    @Override
    public void run()
    {
        // SEEK_TO_CLOSEST_SYNC lands on the sync sample nearest startPositionUs, so decoding may
        // begin slightly away from that position.
        if (decoder.startPositionUs > 0) {
            decoder.extractor.seekTo(decoder.startPositionUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        while (true) {
            if (decoder.outputEnded) {
                break;
            }

            // requestStop is synchronized on the same decoder, so holding this lock keeps a stop
            // from being set partway through feeding a sample.
            synchronized (decoder) {
                // A stop marks both input and output as ended and sends the listener one
                // end-of-stream frame stamped with the last offset. The outputEnded check at the
                // top then ends the loop.
                if (decoder.stopRequested) {
                    decoder.stopRequested = false;
                    decoder.inputEnded = true;
                    decoder.outputEnded = true;
                    if (decoder.listener != null) {
                        decoder.listener.onFrame(new MediaFrame(null, 0, decoder.timeOffsetUs,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM));
                    }
                }

                if (!decoder.inputEnded) {
                    int inputBufIndex = -1;
                    try {
                        // Waits up to 10 ms for a free input buffer. On a timeout or exception the
                        // index stays -1 and nothing is fed on this pass.
                        final long kTimeoutUs = 10000;
                        inputBufIndex = decoder.codec.dequeueInputBuffer(kTimeoutUs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (inputBufIndex >= 0) {
                        ByteBuffer inputBuffer = decoder.inputBuffers[inputBufIndex];
                        int sampleSize = decoder.extractor.readSampleData(inputBuffer, 0);
                        long presentationTimeUs = 0;
                        long rawSampleTimeUs = decoder.extractor.getSampleTime();
                        // Timestamps are rebased onto a running offset: the first sample gets 0,
                        // and each later one adds the gap since the previous raw sample time. Raw
                        // times 0, 23219 and 46438 give 0, 23219 and 46438. After a loop restart,
                        // lastInputTimeUs is the seek target, so timing continues from the current
                        // offset instead of jumping back.
                        if (decoder.lastInputTimeUs == -1) {
                            presentationTimeUs = 0;
                        } else if (rawSampleTimeUs >= 0) {
                            presentationTimeUs = rawSampleTimeUs - decoder.lastInputTimeUs + decoder.timeOffsetUs;
                        } else {
                            presentationTimeUs = decoder.timeOffsetUs;
                        }

                        // check if end-of-stream or not
                        if (sampleSize >= 0) {
                            int flags = 0;
                            decoder.codec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flags);

                            // Moves to the next sample; the raw time saved here is the base for
                            // the next gap.
                            decoder.extractor.advance();
                            decoder.lastInputTimeUs = rawSampleTimeUs;
                        } else {
                            int flags = 0;
                            // When looping, the empty buffer is queued without end-of-stream so
                            // the codec keeps running. Otherwise it carries the end-of-stream flag
                            // and no further input is fed.
                            if (decoder.looping) {
                                long startPositionUs = decoder.startPositionUs > 0 ? decoder.startPositionUs : 0L;
                                decoder.extractor.seekTo(startPositionUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                                decoder.lastInputTimeUs = decoder.extractor.getSampleTime();
                            } else {
                                decoder.inputEnded = true;
                                flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }
                            decoder.codec.queueInputBuffer(inputBufIndex, 0, 0, presentationTimeUs, flags);
                        }

                        // The offset becomes the timestamp just queued, so the next gap is added
                        // on top of it.
                        decoder.timeOffsetUs = presentationTimeUs;
                    }

                }
            }

            // drain decoded output and hand it to the listener
            AudioDecoder audioDecoder = (AudioDecoder) decoder;
            // Once output has ended, control returns to the top of the loop, where the outputEnded
            // check exits.
            if (audioDecoder.outputEnded) {
                continue;
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputBufIndex;
            try {
                // Waits up to 10 ms. After a buffer-array change the cached array is refreshed and
                // one more dequeue is tried, and the same is done after a format change. Any other
                // negative result, such as a timeout, skips to the next pass.
                outputBufIndex = audioDecoder.codec.dequeueOutputBuffer(info, 10000);
                if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    audioDecoder.outputBuffers = audioDecoder.codec.getOutputBuffers();
                    outputBufIndex = audioDecoder.codec.dequeueOutputBuffer(info, 10000);
                }
                if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    outputBufIndex = audioDecoder.codec.dequeueOutputBuffer(info, 10000);
                }
                if (outputBufIndex < 0) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            if (audioDecoder.listener != null) {
                // The listener receives the codec's own output buffer, with offset and size taken
                // from info, and that buffer goes back to the codec right after onFrame returns.
                audioDecoder.listener.onFrame(new MediaFrame(audioDecoder.outputBuffers[outputBufIndex],
                        info.offset, info.size, info.presentationTimeUs, info.flags));
            }
            try {
                audioDecoder.codec.releaseOutputBuffer(outputBufIndex, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loop is ended by the end-of-stream flag on decoded output, not by the flag on
            // input.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                audioDecoder.outputEnded = true;
            }
        }

        if (decoder.extractor != null) {
            decoder.extractor.release();
            decoder.extractor = null;
        }
        // Each codec step is wrapped in its own try, so a failing flush or stop does not skip the
        // later release.
        if (decoder.codec != null) {
            try {
                decoder.codec.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                decoder.codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                decoder.codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            decoder.codec = null;
        }

        // finished is set before notifyAll, under the decoder lock, so a requestStop that enters
        // afterwards sees it and does not wait.
        decoder.finished = true;
        synchronized (decoder) {
            decoder.notifyAll();
        }
    }
}
