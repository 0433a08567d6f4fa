/*
 * Registers five Brigadier commands, each gated by method_9259(2). /runner and /hunter assign a
 * team in RaceState, /racetime stores the race length, /startrace picks a target and starts the
 * roll, and /stoprace wipes all race state. The length lives only in configuredTimeTicks and is
 * copied into RaceState when /startrace runs, so changing it mid-race affects only the next race.
 * Handlers return 1 on success and 0 when /startrace refuses.
 */
package com.calnerix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class RaceCommands {

    private static final Random RANDOM = new Random();
    /**
     * Ticks at 20 per second, so 20 * 60 * 10 = 12000. Being static, it persists across races
     * until /racetime changes it, but is back to 12000 after a restart.
     */
    private static int configuredTimeTicks = 20 * 60 * 10; // default 10 min

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // /runner <player>
        dispatcher.register(class_2170.method_9247("runner").requires(src -> src.method_9259(2))
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(ctx -> {
                    class_3222 p = class_2186.method_9315(ctx, "player");
                    // addRunner also drops the player from the hunters, so reassigning a player
                    // moves them rather than putting them on both teams; /hunter mirrors this.
                    RaceState.addRunner(p.method_5667());
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§a" + p.method_5477().getString() + " is now a Runner."), false);
                    Msg.chat(p, class_2561.method_43470("§aYou are the §l§eRunner§r§a! Find the item before time runs out."));
                    return 1;
                })
            )
        );

        // /hunter <player>
        dispatcher.register(class_2170.method_9247("hunter").requires(src -> src.method_9259(2))
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(ctx -> {
                    class_3222 p = class_2186.method_9315(ctx, "player");
                    RaceState.addHunter(p.method_5667());
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§c" + p.method_5477().getString() + " is now a Hunter."), false);
                    Msg.chat(p, class_2561.method_43470("§cYou are a §l§cHunter§r§c! Stop the runner!"));
                    return 1;
                })
            )
        );

        // /racetime <seconds>
        dispatcher.register(class_2170.method_9247("racetime").requires(src -> src.method_9259(2))
            .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(30, 7200))
                .executes(ctx -> {
                    int secs = IntegerArgumentType.getInteger(ctx, "seconds");
                    // Brigadier already rejects values outside 30..7200, so this is at most 144000
                    // ticks. Example: 95 seconds becomes 1900 ticks and is shown as 01:35, while
                    // 7200 seconds shows as 120:00 because %02d pads but never truncates.
                    configuredTimeTicks = secs * 20;
                    int mins = secs / 60;
                    int rem = secs % 60;
                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aRace time set to §f" + String.format("%02d:%02d", mins, rem)), false);
                    return 1;
                })
            )
        );

        // /startrace
        dispatcher.register(class_2170.method_9247("startrace").requires(src -> src.method_9259(2))
            .executes(ctx -> {
                // Only IDLE or ENDED may start a race; ROLLING and RUNNING are refused with result
                // 0.
                if (RaceState.getPhase() != RaceState.Phase.IDLE && RaceState.getPhase() != RaceState.Phase.ENDED) {
                    ctx.getSource().method_9213(class_2561.method_43470("A race is already running! Use /stoprace to stop it first."));
                    return 0;
                }

                // Pick random item
                List<class_1792> items = ItemList.PRE_NETHER_ITEMS;
                class_1792 chosen = items.get(RANDOM.nextInt(items.size()));

                // reset clears the previous target and timer but keeps team assignments, so teams
                // carry over between races. startRoll then moves the phase to ROLLING. Nothing
                // here checks that any runner or hunter is assigned.
                RaceState.reset();
                RaceState.startRoll(chosen, configuredTimeTicks);

                class_2561 announce = class_2561.method_43470("§6§l★ ITEM RACE STARTING! §r§eRolling for item...");
                ctx.getSource().method_9211().method_3760().method_14571()
                    .forEach(p -> Msg.chat(p, announce));

                return 1;
            })
        );

        // /stoprace
        dispatcher.register(class_2170.method_9247("stoprace").requires(src -> src.method_9259(2))
            .executes(ctx -> {
                // fullReset also empties both teams, so players must be reassigned with /runner
                // and /hunter afterwards; it runs in any phase, including IDLE.
                RaceState.fullReset();
                class_2561 msg = class_2561.method_43470("§7Race stopped.");
                ctx.getSource().method_9211().method_3760().method_14571()
                    .forEach(p -> Msg.chat(p, msg));
                ctx.getSource().method_9226(() -> msg, false);
                return 1;
            })
        );
    }
}
