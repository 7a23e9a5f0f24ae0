package com.beldalin.event;

/**
 * Asks the main screen to switch to the tab at position.
 */
public class TabSelectedEvent {

    /**
     * Position of the tab to switch to; the event carries nothing else.
     */
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
