// Stand-in for the game's clear title packet (the game is not served by any registry here).
package net.minecraft;

public record class_5888(boolean reset) {
    @Override
    public String toString() {
        return "clear";
    }
}
