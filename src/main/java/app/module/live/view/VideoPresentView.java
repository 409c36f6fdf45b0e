package app.module.live.view;

/**
 * The screen a VideoPresent drives: an anchor's video page.
 */
public interface VideoPresentView {
}
