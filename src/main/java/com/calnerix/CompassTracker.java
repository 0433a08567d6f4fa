/*
 * Keeps every online hunter carrying the item class_1802.field_8251 and points each such stack at
 * the closest online runner in the hunter's own world. tick does both for each hunter, but only
 * while RaceState is RUNNING, and takes fresh online runner and hunter lists from RaceState each
 * time. ensureHasCompass is also called on its own from the join and respawn handlers.
 */
package com.calnerix;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.class_9291;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class CompassTracker {

    public static void tick(MinecraftServer server) {
        if (RaceState.getPhase() != RaceState.Phase.RUNNING) return;

        List<class_3222> runners = RaceState.getOnlineRunners(server);
        List<class_3222> hunters = RaceState.getOnlineHunters(server);

        for (class_3222 hunter : hunters) {
            // Ensure hunter has a compass
            ensureHasCompass(hunter);
            // Update compass to nearest runner
            updateCompass(hunter, runners);
        }
    }

    public static void ensureHasCompass(class_3222 hunter) {
        boolean hasCompass = false;
        // Scans every slot index up to the inventory size and stops at the first matching stack,
        // so at most one new stack is added per call.
        for (int i = 0; i < hunter.method_31548().method_5439(); i++) {
            if (hunter.method_31548().method_5438(i).method_31574(class_1802.field_8251)) {
                hasCompass = true;
                break;
            }
        }
        if (!hasCompass) {
            class_1799 compass = new class_1799(class_1802.field_8251);
            hunter.method_31548().method_7394(compass);
        }
    }

    private static void updateCompass(class_3222 hunter, List<class_3222> runners) {
        class_3222 nearest = null;
        // Starting at Double.MAX_VALUE lets any same-world runner replace it. The strict < keeps
        // the earlier runner on a tie, and list order comes from a HashSet, so which one wins a
        // tie is not fixed.
        double nearestDist = Double.MAX_VALUE;

        for (class_3222 runner : runners) {
            // Only runners whose world key equals the hunter's are considered, so a hunter sharing
            // no world with any runner ends with nearest == null.
            if (!runner.method_51469().method_27983().equals(hunter.method_51469().method_27983())) continue;
            double dist = hunter.method_5858(runner);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = runner;
            }
        }

        // Find compass in hunter's inventory and update it
        for (int i = 0; i < hunter.method_31548().method_5439(); i++) {
            class_1799 stack = hunter.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8251)) {
                // With no same-world runner, every compass keeps the target it last held.
                // Otherwise each matching stack, not just the first, gets the runner's world key
                // and method_24515 position as a class_4208 under component
                // class_9334.field_49614.
                if (nearest != null) {
                    class_4208 pos = class_4208.method_19443(
                        nearest.method_51469().method_27983(),
                        nearest.method_24515()
                    );
                    stack.method_57379(class_9334.field_49614,
                        new class_9291(Optional.of(pos), false)
                    );
                }
            }
        }
    }
}
