/*
 * Holds the fixed pool that /startrace draws its target item from, using one random index per
 * race.
 */
package com.calnerix;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

/**
 * PRE_NETHER_ITEMS is built with List.of, so it is immutable, and any add, remove or set on it
 * throws UnsupportedOperationException. RaceCommands only reads its size and one element. The draw
 * uses RANDOM.nextInt(items.size()), so each entry, not each distinct item, has the same chance.
 * The pool also contains class_1802.field_8251, the same constant CompassTracker hands to hunters,
 * so that item can be rolled as a target.
 */
public class ItemList {
    // Survival items obtainable before finding the Nether
    public static final List<class_1792> PRE_NETHER_ITEMS = List.of(
        class_1802.field_8091, class_1802.field_8647, class_1802.field_8406, class_1802.field_8876, class_1802.field_8167,
        class_1802.field_8528, class_1802.field_8387, class_1802.field_8062, class_1802.field_8776,
        class_1802.field_8431, class_1802.field_8371, class_1802.field_8403, class_1802.field_8475,
        class_1802.field_8699, class_1802.field_8609, class_1802.field_8620, class_1802.field_8675,
        class_1802.field_8599, class_1802.field_8743, class_1802.field_8523, class_1802.field_8396,
        class_1802.field_8660, class_1802.field_8695, class_1802.field_8397, class_1802.field_8775,
        class_1802.field_8477, class_1802.field_8802, class_1802.field_8377, class_1802.field_8556,
        class_1802.field_8250, class_1802.field_8805, class_1802.field_8058, class_1802.field_8348,
        class_1802.field_8285, class_1802.field_8713, class_1802.field_8665, class_1802.field_8600,
        class_1802.field_8583, class_1802.field_8684, class_1802.field_8170, class_1802.field_8125,
        class_1802.field_8820, class_1802.field_8652, class_1802.field_8465, class_1802.field_8732,
        class_1802.field_8106, class_1802.field_8810, class_1802.field_8121, class_1802.field_8550,
        class_1802.field_8705, class_1802.field_8187, class_1802.field_8103, class_1802.field_8378,
        class_1802.field_8102, class_1802.field_8107, class_1802.field_8229, class_1802.field_8279,
        class_1802.field_8176, class_1802.field_8261, class_1802.field_8544, class_1802.field_8347,
        class_1802.field_8752, class_1802.field_8373, class_1802.field_8509, class_1802.field_8803,
        class_1802.field_19044, class_1802.field_8276, class_1802.field_8153, class_1802.field_8606,
        class_1802.field_8324, class_1802.field_8479, class_1802.field_17531, class_1802.field_17520,
        class_1802.field_17518, class_1802.field_17519, class_1802.field_17522, class_1802.field_8497,
        class_1802.field_8861, class_1802.field_8317, class_1802.field_8179, class_1802.field_8567,
        class_1802.field_8512, class_1802.field_8186, class_1802.field_8309, class_1802.field_17535,
        class_1802.field_20412, class_1802.field_20391, class_1802.field_8858, class_1802.field_8110,
        class_1802.field_8696, class_1802.field_19060, class_1802.field_8621, class_1802.field_20390,
        class_1802.field_8280, class_1802.field_8469, class_1802.field_8794, class_1802.field_8407,
        class_1802.field_8529, class_1802.field_8536, class_1802.field_8745, class_1802.field_8267,
        class_1802.field_8577, class_1802.field_8570, class_1802.field_8370, class_1802.field_8145,
        class_1802.field_8884, class_1802.field_8868, class_1802.field_8251, class_1802.field_8557,
        class_1802.field_8895, class_1802.field_8249, class_1802.field_8105, class_1802.field_8777,
        class_1802.field_8680, class_1802.field_8208, class_1802.field_17517, class_1802.field_17516,
        class_1802.field_8543, class_1802.field_8246, class_1802.field_8426, class_1802.field_8175,
        class_1802.field_8533, class_1802.field_8045, class_1802.field_8129, class_1802.field_8848,
        class_1802.field_8211, class_1802.field_8725, class_1802.field_8530, class_1802.field_8865,
        class_1802.field_8391, class_1802.field_8667, class_1802.field_8366, class_1802.field_8892,
        class_1802.field_8143, class_1802.field_8074, class_1802.field_8788, class_1802.field_8258,
        class_1802.field_8626, class_1802.field_8054, class_1802.field_8894, class_1802.field_8511,
        class_1802.field_8680, class_1802.field_8634, class_1802.field_8287
    );
}
