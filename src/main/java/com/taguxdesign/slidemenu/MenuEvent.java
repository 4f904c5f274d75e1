/*
 * Event carrying a single string that receivers compare with OPEN.
 */
package com.taguxdesign.slidemenu;

/**
 * Posted by a page's menu button; MainActivity toggles the side menu on OPEN.
 */
public class MenuEvent {

    public static final String OPEN = "open";

    private String mOpen;

    public MenuEvent(String open) {
        mOpen = open;
    }

    public String getOpen() {
        return mOpen;
    }
}
