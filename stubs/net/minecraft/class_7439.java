// Stand-in for the game's chat / action bar packet (the game is not served by any registry here).
package net.minecraft;

public record class_7439(class_2561 text, boolean actionBar) {
    @Override
    public String toString() {
        return (actionBar ? "actionbar: " : "chat: ") + text.getString();
    }
}
