// Stand-in for the game's server (the game is not served by any registry here): a player list, three
// worlds by name, a queue of tasks, and a tick that runs the tasks, then the END_SERVER_TICK listeners.
package net.minecraft.server;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {

    public final PrintStream out;
    private final class_3324 players = new class_3324();
    private final Map<String, class_3218> worlds = new HashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(PrintStream out) {
        this.out = out;
        for (String name : new String[] {"overworld", "the_nether", "the_end"}) worlds.put(name, new class_3218(name, this));
    }

    public class_3324 method_3760() {
        return players;
    }

    public class_3218 world(String name) {
        return worlds.get(name);
    }

    /** Queues the task to run on the server thread before the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners()) listener.onEndTick(this);
    }
}
