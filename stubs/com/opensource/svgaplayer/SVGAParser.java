// Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer, served by no registry): the members the app calls.
// It reads the stream but decodes no movie: a non-empty stream completes with one empty frame, anything else fails.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        boolean readable;
        try {
            readable = inputStream.read() != -1;
        } catch (IOException e) {
            readable = false;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (readable) {
            callback.onComplete(new SVGAVideoEntity(20, 1));
        } else {
            callback.onError();
        }
    }
}
