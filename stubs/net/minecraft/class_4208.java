// Stand-in for the game's global position, a world and a block position (the game is not served by any registry here).
package net.minecraft;

public record class_4208(Object world, class_2338 pos) {

    public static class_4208 method_19443(Object world, class_2338 pos) {
        return new class_4208(world, pos);
    }

    @Override
    public String toString() {
        return world + " " + pos;
    }
}
