// Stand-in for the game's server player (the game is not served by any registry here): a name, a UUID
// derived from it, an inventory, a world and a position.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_3222 {

    public class_3244 field_13987;
    private final String name;
    private final Inventory inventory = new Inventory();
    public class_3218 world;
    public double x, y, z;

    public class_3222(String name, class_3218 world) {
        this.name = name;
        this.world = world;
        this.y = 64;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public Inventory method_31548() {
        return inventory;
    }

    public class_3218 method_51469() {
        return world;
    }

    public double method_5858(class_3222 other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** The player's slots; an empty slot holds an empty stack. */
    public static class Inventory {

        private final class_1799[] slots = new class_1799[36];

        Inventory() {
            Arrays.fill(slots, new class_1799(null));
        }

        public int method_5439() {
            return slots.length;
        }

        public class_1799 method_5438(int slot) {
            return slots[slot];
        }

        /** Puts the stack into the first empty slot; false when there is none. */
        public boolean method_7394(class_1799 stack) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].isEmpty()) {
                    slots[i] = stack;
                    return true;
                }
            }
            return false;
        }
    }
}
