package com.beldalin.event;

/**
 * Posted by the main screen when the already selected tab at position is tapped again.
 */
public class TabReSelectedEvent {

    /**
     * Position of the tab tapped again; the event carries nothing else.
     */
    public int position;

    public TabReSelectedEvent(int position) {
        this.position = position;
    }
}
