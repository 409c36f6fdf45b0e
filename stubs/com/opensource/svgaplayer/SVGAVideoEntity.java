// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer, served by no registry): the members the app
// calls. The stand-in parser reads no movie, so an entity is one empty frame at 20 fps.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
