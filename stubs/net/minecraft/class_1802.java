// Stand-in for the game's item registry (the game is not served by any registry here): one item for
// each field that the mod names, each item named by its own field name.
package net.minecraft;

import java.lang.reflect.Field;

public class class_1802 {

    public static class_1792
        field_8091, field_8647, field_8406, field_8876, field_8167, field_8528, field_8387, field_8062,
        field_8776, field_8431, field_8371, field_8403, field_8475, field_8699, field_8609, field_8620,
        field_8675, field_8599, field_8743, field_8523, field_8396, field_8660, field_8695, field_8397,
        field_8775, field_8477, field_8802, field_8377, field_8556, field_8250, field_8805, field_8058,
        field_8348, field_8285, field_8713, field_8665, field_8600, field_8583, field_8684, field_8170,
        field_8125, field_8820, field_8652, field_8465, field_8732, field_8106, field_8810, field_8121,
        field_8550, field_8705, field_8187, field_8103, field_8378, field_8102, field_8107, field_8229,
        field_8279, field_8176, field_8261, field_8544, field_8347, field_8752, field_8373, field_8509,
        field_8803, field_19044, field_8276, field_8153, field_8606, field_8324, field_8479,
        field_17531, field_17520, field_17518, field_17519, field_17522, field_8497, field_8861,
        field_8317, field_8179, field_8567, field_8512, field_8186, field_8309, field_17535,
        field_20412, field_20391, field_8858, field_8110, field_8696, field_19060, field_8621,
        field_20390, field_8280, field_8469, field_8794, field_8407, field_8529, field_8536,
        field_8745, field_8267, field_8577, field_8570, field_8370, field_8145, field_8884, field_8868,
        field_8251, field_8557, field_8895, field_8249, field_8105, field_8777, field_8680, field_8208,
        field_17517, field_17516, field_8543, field_8246, field_8426, field_8175, field_8533,
        field_8045, field_8129, field_8848, field_8211, field_8725, field_8530, field_8865, field_8391,
        field_8667, field_8366, field_8892, field_8143, field_8074, field_8788, field_8258, field_8626,
        field_8054, field_8894, field_8511, field_8634, field_8287;

    static {
        // Each item is named by its own field name, such as field_8251, whereas the game's items
        // are registered under namespaced ids; any item without a field here does not exist.
        for (Field field : class_1802.class.getFields()) {
            try {
                field.set(null, new class_1792(field.getName()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
