/*
 * Sends a text component to one player as a class_7439 packet on that player's connection field;
 * chat and actionBar differ only in the boolean flag passed to send.
 */
package com.calnerix;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7439;

public class Msg {
    public static void send(class_3222 player, class_2561 msg, boolean actionBar) {
        player.field_13987.method_14364(new class_7439(msg, actionBar));
    }

    public static void chat(class_3222 player, class_2561 msg) {
        send(player, msg, false);
    }

    public static void actionBar(class_3222 player, class_2561 msg) {
        send(player, msg, true);
    }
}
