package com.galtavik.happy.ui.widgets.circulareveal.animator;

/**
 * A layout that clips its children through a {@link ViewRevealManager} while they are revealed.
 */
public interface ViewRevealable {

    ViewRevealManager getViewRevealManager();
}
