/*
 * Shows an animated image file in an ImageView by decoding it into a FrameSequence each time
 * display runs, on the calling thread. On success the drawable goes into the view and a
 * SequencePlayer over it goes to the callback; any failure goes to onError.
 */
package app.image.file;

import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.widget.ImageView;

import app.image.callback.LoadCallback;
import app.image.loader.ImageLoader.Target;
import app.image.sequence.SequencePlayer;

import java.io.File;
import java.io.FileInputStream;

public class FileImageTarget implements Target {

    public File file;
    public LoadCallback callback;

    public FileImageTarget(File file, LoadCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void display(ImageView view) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            final FrameSequence sequence;
            try {
                sequence = FrameSequence.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
            FrameSequenceDrawable drawable = new FrameSequenceDrawable(sequence);
            view.setImageDrawable(drawable);
            SequencePlayer player = new SequencePlayer(drawable, sequence);
            callback.onReady(player);
        } catch (Exception e) {
            callback.onError();
        }
    }

}
