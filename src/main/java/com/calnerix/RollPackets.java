package com.calnerix;

/**
 * Shared constants for the item-race packet channels.
 */
public class RollPackets {

    /**
     * Namespace shared by both packet paths declared below.
     */
    public static final String NAMESPACE = "calnerix";

    // Packet path names
    public static final String ROLL_UPDATE_PATH = "roll_update";
    public static final String RACE_END_PATH = "race_end";
}
