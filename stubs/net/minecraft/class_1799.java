// Stand-in for the game's item stack (the game is not served by any registry here): an item (null for
// an empty stack) and its components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {

    private final class_1792 item;
    private final Map<Object, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(item.name);
    }

    public void method_57379(Object type, Object value) {
        components.put(type, value);
    }

    @Override
    public String toString() {
        return item.name + (components.isEmpty() ? "" : " " + components.values());
    }
}
