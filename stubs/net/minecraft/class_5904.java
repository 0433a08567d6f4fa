// Stand-in for the game's title packet (the game is not served by any registry here).
package net.minecraft;

public record class_5904(class_2561 text) {
    @Override
    public String toString() {
        return "title: " + text.getString();
    }
}
