package com.alrelor.slidinguppanel;

/**
 * The states of the player's sliding panel, as the player screens are told of them.
 */
public class SlidingUpPanelLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }
}
