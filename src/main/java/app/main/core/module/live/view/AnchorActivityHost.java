package app.main.core.module.live.view;

/**
 * The screen an anchor-videos presenter works for.
 */
public interface AnchorActivityHost {
}
