/*
 * Event carrying a single string that receivers compare with OPEN.
 */
package com.ralriza.slidedetails;

/**
 * Asks MainActivity to open the details panel when getOpen() is OPEN.
 */
public class StructureEvent {

    public static final String OPEN = "open";

    private String open;

    public StructureEvent(String open) {
        this.open = open;
    }

    public String getOpen() {
        return open;
    }
}
