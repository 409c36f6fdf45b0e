/*
 * Render target: bind makes a framebuffer and viewport current for the next draw.
 */
package app.beauty.filter.render;

public interface Bindable {
    void bind();
}
