// Stand-in for the game's item component types (the game is not served by any registry here).
package net.minecraft;

public class class_9334 {
    public static final String field_49614 = "lodestone_tracker";
}
