/*
 * Runs the item race one server tick at a time, with a switch on RaceState's phase to pick the
 * work for that tick. While rolling, a title cycles through random items, slows down, settles on
 * the real target, and then starts the race. While running, it checks online runners' inventories
 * for the target, counts down the timer, draws the HUD, and refreshes hunters' compasses about
 * once a second. At the end, each player gets a win or lose title, re-sent for 100 ticks, before
 * the stored titles are cleared and RaceState is reset. Static fields carry the roll display,
 * compass counter, countdown and end titles between ticks, and runnerDied lets outside code end a
 * running race early.
 */
package com.calnerix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5888;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

public class RaceTicker {

    /**
     * Shared random source for the item picks during the roll animation.
     */
    private static final Random RANDOM = new Random();
    /**
     * Item whose name the roll title shows; it keeps its value on ticks where no swap happens, and
     * the initial get(0) needs PRE_NETHER_ITEMS to be non-empty when the class loads.
     */
    private static class_1792 currentRollDisplay = ItemList.PRE_NETHER_ITEMS.get(0);
    /**
     * Counts RUNNING ticks so compass work happens every 20th one; nothing in this class clears it
     * when a race ends.
     */
    private static int compassTickCounter = 0;
    /** Ticks to display the end screen before resetting */
    private static int endDisplayTicks = 0;
    private static final int END_DISPLAY_DURATION = 100; // 5 seconds at 20 TPS

    /**
     * Meant to be called once per server tick; any other phase does nothing.
     */
    public static void tick(MinecraftServer server) {
        switch (RaceState.getPhase()) {
            case ROLLING  -> tickRolling(server);
            case RUNNING  -> tickRunning(server);
            case ENDED    -> tickEnded(server);
            default       -> { }
        }
    }

    // ─── Rolling ──────────────────────────────────────────────────────────────

    private static void tickRolling(MinecraftServer server) {
        // The roll counter is advanced before it is read, so t already includes this tick.
        RaceState.tickRoll();
        int t = RaceState.getRollTick();

        // Slow the swapping down as the roll progresses
        int swapInterval = t < 40 ? 1 : t < 70 ? 2 : t < 90 ? 4 : 8;
        // The interval grows as t passes 40, 70 and 90. At t = 75 the interval is 4, so between 75
        // and 89 the item changes only at 76, 80, 84 and 88.
        if (t % swapInterval == 0) {
            List<class_1792> items = ItemList.PRE_NETHER_ITEMS;
            currentRollDisplay = items.get(RANDOM.nextInt(items.size()));
        }

        boolean finished = RaceState.rollFinished();
        // From t = 98, or once the roll reports finished, the shown item is pinned to the real
        // target so the animation lands on it.
        if (t >= 98 || finished) {
            currentRollDisplay = RaceState.getTargetItem();
        }

        String name = currentRollDisplay.method_7854().method_7964().getString();
        class_2561 big  = class_2561.method_43470("§6§l" + name);
        class_2561 sub  = class_2561.method_43470("§7Rolling...");

        for (class_3222 p : server.method_3760().method_14571()) {
            // A stay of 4 ticks with no fades keeps the title up only while it is re-sent every
            // tick.
            sendTitle(p, big, sub, 0, 4, 0);
        }

        if (finished) {
            // The phase switch comes before the start title, and the start title replaces the
            // rolling title sent just above in this same tick.
            RaceState.startRunning();
            String target = RaceState.getTargetItem().method_7854().method_7964().getString();

            // Start title
            class_2561 startTitle = class_2561.method_43470("§b§l" + target);
            class_2561 startSub   = class_2561.method_43470("§e§lFIND THIS ITEM!");
            for (class_3222 p : server.method_3760().method_14571()) {
                sendTitle(p, startTitle, startSub, 10, 60, 20);
                Msg.chat(p, class_2561.method_43470("§a§l▶ RACE STARTED! §r§eFind: §f§l" + target));
            }
        }
    }

    // ─── Running ──────────────────────────────────────────────────────────────

    private static void tickRunning(MinecraftServer server) {
        class_1792 target = RaceState.getTargetItem();

        // The runners win as soon as any online runner holds the target item.
        {
            // The win check runs before the timer ticks, so a runner holding the item on the final
            // tick still wins. With no online runners, the check is skipped and the race goes on
            // to the timer.
            List<class_3222> runners = RaceState.getOnlineRunners(server);
            if (!runners.isEmpty()) {
                for (class_3222 runner : runners) {
                    if (hasItem(runner, target)) {
                        endGame(server, true);
                        return;
                    }
                }
            }
        }

        RaceState.tickTimer();
        // At zero or below the runners lose, and the HUD is not drawn on that tick.
        if (RaceState.getTicksLeft() <= 0) {
            endGame(server, false);
            return;
        }

        compassTickCounter++;
        // True on every 20th running tick, about once a second at 20 TPS; the counter then starts
        // again from 0.
        boolean doCompass = compassTickCounter >= 20;
        if (doCompass) compassTickCounter = 0;

        int ticks   = RaceState.getTicksLeft();
        int seconds = ticks / 20;
        int mins    = seconds / 60;
        // Worked example: 615 ticks left gives 30 seconds, 0 mins and 30 secs, shown as 00:30.
        int secs    = seconds % 60;

        boolean urgent = seconds <= 30;
        String timeColor = urgent ? "§c" : "§a";
        // In the last 30 seconds the timer turns red and is bold only for the first 10 ticks of
        // each second, so at 615 ticks (615 % 20 = 15) it shows plain.
        String blink = (urgent && ticks % 20 < 10) ? "§l" : "";

        String name = target.method_7854().method_7964().getString();
        class_2561 hud = class_2561.method_43470("§eFind: §f§l" + name + "  " + blink + timeColor + "⏱ " + String.format("%02d:%02d", mins, secs));

        for (class_3222 player : server.method_3760().method_14571()) {
            Msg.actionBar(player, hud);
            // Only hunters get their compass topped up, and CompassTracker.tick then runs once for
            // the whole server on the same beat.
            if (doCompass && RaceState.isHunter(player.method_5667())) {
                CompassTracker.ensureHasCompass(player);
            }
        }
        if (doCompass) CompassTracker.tick(server);
    }

    // ─── End ──────────────────────────────────────────────────────────────────

    /** Global end-state titles, shown to players without per-player titles. */
    private static class_2561 endTitle = null;
    /**
     * Set in endGame and cleared when the display expires; used for any player missing from
     * endTitles, such as one who joined after the race ended.
     */
    private static class_2561 endSubtitle = null;

    /** Re-sends end-state titles each tick while the end screen is shown. */
    private static void tickEnded(MinecraftServer server) {
        // endGame sets this to 100, so titles are re-sent on 100 calls and the reset happens on
        // the 101st.
        if (endDisplayTicks > 0) {
            endDisplayTicks--;
            
            for (class_3222 p : server.method_3760().method_14571()) {
                // Try to use per-player titles first
                class_2561[] titles = endTitles.get(p.method_5667());
                if (titles != null) {
                    sendTitle(p, titles[0], titles[1], 0, 4, 0);
                } else if (endTitle != null) {
                    // Fall back to global titles if per-player not set
                    sendTitle(p, endTitle, endSubtitle, 0, 4, 0);
                }
            }
        } else {
            // Display period expired — clear stored state and reset
            endTitle = null;
            endSubtitle = null;
            endTitles.clear();
            // The stored titles are dropped before RaceState.reset(), so a later race starts
            // without leftover end messages.
            RaceState.reset();
        }
    }

    /** Per-player end titles (runner and hunter get different messages). */
    private static final Map<UUID, class_2561[]> endTitles = new HashMap<>();

    /**
     * Called externally when the runner dies.
     * Immediately ends the race with runner losing and all hunters winning.
     */
    public static void runnerDied(MinecraftServer server) {
        // Ignored outside RUNNING, so a death during the roll or the end screen cannot end the
        // race again or restart the countdown.
        if (RaceState.getPhase() != RaceState.Phase.RUNNING) return;
        String name = RaceState.getTargetItem().method_7854().method_7964().getString();
        class_2561 runnerTitle  = class_2561.method_43470("§c§l✘ YOU LOST! §r§cYou died! Item was §f§l" + name);
        class_2561 hunterTitle  = class_2561.method_43470("§a§l✔ YOU WON! §r§aThe runner died!");
        // Handled as a runner loss, so hunters see YOU WON and the global end title is red.
        endGame(server, false, runnerTitle, hunterTitle);
    }

    /**
     * Builds the full chat lines for the found-item or timeout outcome, and the four-argument
     * endGame turns them into titles.
     */
    private static void endGame(MinecraftServer server, boolean runnerWon) {
        String name = RaceState.getTargetItem().method_7854().method_7964().getString();
        class_2561 runnerTitle, hunterTitle;
        if (runnerWon) {
            runnerTitle = class_2561.method_43470("§a§l✔ YOU WON! §r§aYou found §f§l" + name + "§r§a in time!");
            hunterTitle = class_2561.method_43470("§c§l✘ YOU LOST! §r§cThe runner found §f§l" + name);
        } else {
            runnerTitle = class_2561.method_43470("§c§l✘ YOU LOST! §r§cTime ran out! Item was §f§l" + name);
            hunterTitle = class_2561.method_43470("§a§l✔ YOU WON! §r§aThe runner ran out of time!");
        }
        endGame(server, runnerWon, runnerTitle, hunterTitle);
    }

    private static void endGame(MinecraftServer server, boolean runnerWon, class_2561 runnerTitle, class_2561 hunterTitle) {
        // The race state is ended and the 100-tick display countdown is armed before any titles go
        // out.
        RaceState.endGame();
        endDisplayTicks = END_DISPLAY_DURATION;
        
        // Store per-player end titles
        endTitles.clear();
        
        String name = RaceState.getTargetItem().method_7854().method_7964().getString();
        
        // Titles carry only the win or loss banner, and the outcome details go in the subtitle.
        class_2561 sharedRunnerTitle = runnerWon ? class_2561.method_43470("§a§l✔ YOU WON!") : class_2561.method_43470("§c§l✘ YOU LOST!");
        class_2561 sharedHunterTitle = runnerWon ? class_2561.method_43470("§c§l✘ YOU LOST!") : class_2561.method_43470("§a§l✔ YOU WON!");

        // Extract subtitle from the formatted message
        String runnerSubStr = runnerWon
                ? "§f§lYou found §e§l" + name + "§f§l in time!"
                : runnerTitle.getString().replaceFirst(".*§r", "").trim();
        // For a loss, both subtitles are cut from the chat lines: the greedy pattern removes
        // everything up to the last §r, so "§c§l✘ YOU LOST! §r§cTime ran out! Item was §f§lN"
        // becomes "§cTime ran out! Item was §f§lN". A win builds fresh subtitles instead.
        String hunterSubStr = runnerWon
                ? "§f§lThe runner found §e§l" + name
                : hunterTitle.getString().replaceFirst(".*§r", "").trim();
        class_2561 sharedRunnerSub = class_2561.method_43470(runnerSubStr);
        class_2561 sharedHunterSub = class_2561.method_43470(hunterSubStr);
        
        // Store global end titles for players without per-player titles
        endTitle = runnerWon ? class_2561.method_43470("§a§lRACE OVER!") : class_2561.method_43470("§c§lRACE OVER!");
        endSubtitle = class_2561.method_43470("§7Use /startrace for a new race");
        
        // Broadcast to all players
        for (class_3222 p : server.method_3760().method_14571()) {
            // Anyone not marked as a runner gets the hunter messages.
            boolean isRunner = RaceState.isRunner(p.method_5667());
            
            class_2561 perPlayerTitle, perPlayerSubtitle, fallbackChat;
            
            if (isRunner) {
                perPlayerTitle = sharedRunnerTitle;
                perPlayerSubtitle = sharedRunnerSub;
                fallbackChat = runnerTitle;
            } else {
                perPlayerTitle = sharedHunterTitle;
                perPlayerSubtitle = sharedHunterSub;
                fallbackChat = hunterTitle;
            }
            
            // Store per-player titles for re-sending
            endTitles.put(p.method_5667(), new class_2561[]{perPlayerTitle, perPlayerSubtitle});
            
            // Clear and reset any title currently shown
            p.field_13987.method_14364(new class_5888(true));
            
            // Send title
            sendTitle(p, perPlayerTitle, perPlayerSubtitle, 10, 80, 20);
            
            // Always send chat message as final confirmation
            Msg.chat(p, fallbackChat);
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private static void sendTitle(class_3222 player, class_2561 title, class_2561 subtitle,
                                   int fadeIn, int stay, int fadeOut) {
        // The timing packet goes out first, then the title and subtitle, all through the same
        // field_13987 connection; the durations are in ticks.
        player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
        player.field_13987.method_14364(new class_5904(title));
        player.field_13987.method_14364(new class_5903(subtitle));
    }

    private static boolean hasItem(class_3222 player, class_1792 item) {
        // Checks each slot index from 0 up to method_5439() and returns on the first stack that
        // matches the item; false means no slot matched.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) return true;
        }
        return false;
    }
}
