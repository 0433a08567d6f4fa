// Stand-in for the game's title times packet, fade in, stay and fade out in ticks (the game is not
// served by any registry here).
package net.minecraft;

public record class_5905(int fadeIn, int stay, int fadeOut) {
    @Override
    public String toString() {
        return "times: " + fadeIn + " " + stay + " " + fadeOut;
    }
}
