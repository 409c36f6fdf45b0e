/*
 * Minimal view of a GL texture: its name, its binding target and a way to delete it.
 */
package app.beauty.filter.render;

public interface Texture {

    int getTextureId();

    int getType();

    void release();

}
