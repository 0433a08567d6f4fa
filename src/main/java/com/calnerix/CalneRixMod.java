/*
 * Wires the race into Fabric's server events. Command registration goes to RaceCommands, and the
 * end of every server tick goes to RaceTicker.tick. Joins, respawns and deaths are filtered
 * against RaceState: join and respawn hand a hunter the tracking item again through
 * CompassTracker.ensureHasCompass, and death reports a runner to RaceTicker.runnerDied. All three
 * act only while the phase is RUNNING, and they queue their work with server.execute instead of
 * running it inside the callback.
 */
package com.calnerix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CalneRixMod implements ModInitializer {

    @Override
    public void onInitialize() {

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            RaceCommands.register(dispatcher);
        });

        // Server tick handler
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            RaceTicker.tick(server);
        });

        // Player join: ensure hunters get compass
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // A hunter joining mid-race is topped up at once; outside RUNNING, joining does
            // nothing here.
            if (RaceState.getPhase() == RaceState.Phase.RUNNING) {
                if (RaceState.isHunter(player.method_5667())) {
                    server.execute(() -> CompassTracker.ensureHasCompass(player));
                }
            }
        });

        // Player respawn: re-give compass to hunter
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (RaceState.getPhase() == RaceState.Phase.RUNNING) {
                if (RaceState.isHunter(newPlayer.method_5667())) {
                    // This callback is not handed a server, so it is reached through the new
                    // player's world.
                    MinecraftServer server = newPlayer.method_51469().method_8503();
                    server.execute(() -> CompassTracker.ensureHasCompass(newPlayer));
                }
            }
        });

        // Runner death: notify the race ticker
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Non-player entities fail this pattern match and are ignored, and hunter deaths or
            // deaths outside RUNNING return early below.
            if (entity instanceof class_3222 dead) {
                if (RaceState.getPhase() != RaceState.Phase.RUNNING) return;
                if (!RaceState.isRunner(dead.method_5667())) return;
                MinecraftServer server = dead.method_51469().method_8503();
                server.execute(() -> RaceTicker.runnerDied(server));
            }
        });
    }
}
