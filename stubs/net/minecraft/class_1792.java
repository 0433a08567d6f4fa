// Stand-in for the game's item (the game is not served by any registry here): named by its class_1802 field.
package net.minecraft;

public class class_1792 {

    final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
