/*
 * Holds the single race as static fields: phase, target item, timer, and the runner and hunter
 * UUID sets shared by the commands, event handlers and compass code. startRoll moves the phase to
 * ROLLING, startRunning to RUNNING, endGame to ENDED, and reset back to IDLE. None of these check
 * the current phase, so callers must gate transitions themselves.
 */
package com.calnerix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RaceState {

    public enum Phase { IDLE, ROLLING, RUNNING, ENDED }

    private static Phase phase = Phase.IDLE;
    private static class_1792 targetItem = null;
    private static int totalTicks = 0;        // total race duration
    private static int ticksLeft = 0;         // remaining time
    private static final Set<UUID> runners = new HashSet<>();
    private static final Set<UUID> hunters = new HashSet<>();

    // rolling animation
    private static int rollTick = 0;
    /**
     * rollFinished turns true once tickRoll has run 100 times after startRoll; at 20 ticks a
     * second, that is the commented 5 seconds.
     */
    private static final int ROLL_DURATION = 100; // 5 seconds of rolling

    public static Phase getPhase() { return phase; }
    public static class_1792 getTargetItem() { return targetItem; }
    public static int getTicksLeft() { return ticksLeft; }
    public static int getTotalTicks() { return totalTicks; }
    public static int getRollTick() { return rollTick; }
    /**
     * These return the live sets themselves, so edits made through them bypass the team swap in
     * addRunner and addHunter.
     */
    public static Set<UUID> getRunners() { return runners; }
    public static Set<UUID> getHunters() { return hunters; }
    public static boolean isRunner(UUID id) { return runners.contains(id); }
    public static boolean isHunter(UUID id) { return hunters.contains(id); }

    /**
     * Each add removes the UUID from the other set, keeping a player on at most one team;
     * re-adding an existing member changes nothing.
     */
    public static void addRunner(UUID id) { runners.add(id); hunters.remove(id); }
    public static void addHunter(UUID id) { hunters.add(id); runners.remove(id); }

    public static void startRoll(class_1792 chosen, int timeTicks) {
        targetItem = chosen;
        totalTicks = timeTicks;
        ticksLeft = timeTicks;
        rollTick = 0;
        phase = Phase.ROLLING;
    }

    public static void startRunning() {
        phase = Phase.RUNNING;
    }

    public static void tickRoll() { rollTick++; }
    public static boolean rollFinished() { return rollTick >= ROLL_DURATION; }

    public static void tickTimer() {
        // The timer stops at 0, so calls after time runs out leave it at 0 rather than going
        // negative.
        if (ticksLeft > 0) ticksLeft--;
    }

    public static void endGame() {
        phase = Phase.ENDED;
    }

    public static void reset() {
        phase = Phase.IDLE;
        targetItem = null;
        totalTicks = 0;
        ticksLeft = 0;
        rollTick = 0;
    }

    public static void fullReset() {
        reset();
        runners.clear();
        hunters.clear();
    }

    public static List<class_3222> getOnlineRunners(MinecraftServer server) {
        List<class_3222> list = new ArrayList<>();
        for (UUID id : runners) {
            // A UUID whose lookup returns null is left out of the list but stays in the set, so it
            // is included again once the lookup finds that player.
            class_3222 p = server.method_3760().method_14602(id);
            if (p != null) list.add(p);
        }
        return list;
    }

    public static List<class_3222> getOnlineHunters(MinecraftServer server) {
        List<class_3222> list = new ArrayList<>();
        for (UUID id : hunters) {
            class_3222 p = server.method_3760().method_14602(id);
            if (p != null) list.add(p);
        }
        return list;
    }
}
