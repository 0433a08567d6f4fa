// Stand-in for the host (the game's dedicated server with the Fabric loader, neither served by any
// registry here): loads the mod that fabric.mod.json names, ticks 20 times a second, and runs console
// lines on the server thread: the mod's commands, as the console or as a player who is no operator,
// and the host's own actions on players.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Reads console lines on a daemon thread and queues each for the server thread, where a
 * 20-per-second tick runs it. run handles the host's own actions on players and hands other lines
 * to the mod's commands, as the console or, after "as", a level-0 source.
 */
public class Host {

    public final MinecraftServer server;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2168 console;
    private volatile boolean running = true;

    /** Creates each `main` entrypoint of fabric.mod.json and initializes it, then registers the commands. */
    public Host(PrintStream out) throws Exception {
        server = new MinecraftServer(out);
        String json = new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        // Only `main` entrypoints are run, unlike the Fabric loader on a dedicated server, which
        // also runs `server` ones.
        for (Matcher entry = Pattern.compile("\"([^\"]+)\"").matcher(main.find() ? main.group(1) : ""); entry.find(); ) {
            ((ModInitializer) Class.forName(entry.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Null is passed for the registry access and environment, where Fabric passes real values.
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) callback.register(dispatcher, null, null);
        console = new class_2168(server, 4);
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String command = line;
                    host.server.execute(() -> host.run(command));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            host.server.execute(() -> host.running = false);
        });
        console.setDaemon(true);
        console.start();
        for (long next = System.nanoTime(); host.running; next += 50_000_000L) {
            host.server.tick();
            LockSupport.parkNanos(next + 50_000_000L - System.nanoTime());
        }
    }

    /** Runs one console line; call it on the server thread. */
    public void run(String line) {
        String command = line.trim().replaceFirst("^/", "");
        String[] w = command.split("\\s+");
        try {
            switch (w[0]) {
                case "join" -> join(w[1]);
                case "leave" -> server.method_3760().method_14571().remove(player(w[1]));
                case "give" -> player(w[1]).method_31548().method_7394(new class_1799((class_1792) class_1802.class.getField(w[2]).get(null)));
                case "kill" -> kill(player(w[1]));
                case "tp" -> {
                    class_3222 p = player(w[1]);
                    if (w.length > 5) p.world = Objects.requireNonNull(server.world(w[5]), "Unknown world: " + w[5]);
                    p.x = Double.parseDouble(w[2]);
                    p.y = Double.parseDouble(w[3]);
                    p.z = Double.parseDouble(w[4]);
                }
                case "inventory" -> {
                    class_3222 p = player(w[1]);
                    for (int i = 0; i < p.method_31548().method_5439(); i++) {
                        class_1799 stack = p.method_31548().method_5438(i);
                        if (!stack.isEmpty()) server.out.println(w[1] + " slot " + i + ": " + stack);
                    }
                }
                case "as" -> {
                    player(w[1]);
                    dispatcher.execute(command.split("\\s+", 3)[2], new class_2168(server, 0));
                }
                case "stop" -> running = false;
                default -> dispatcher.execute(command, console);
            }
        } catch (CommandSyntaxException e) {
            server.out.println("error: " + e.getMessage());
        } catch (Exception e) {
            server.out.println("error: " + e);
        }
    }

    private class_3222 player(String name) {
        class_3222 p = server.method_3760().byName(name);
        if (p == null) throw new IllegalArgumentException("No player online: " + name);
        return p;
    }

    /** The player joins the overworld at 0 64 0, then JOIN fires. */
    private void join(String name) {
        if (server.method_3760().byName(name) != null) throw new IllegalArgumentException("Already online: " + name);
        class_3222 p = new class_3222(name, server.world("overworld"));
        p.field_13987 = new class_3244(p);
        server.method_3760().method_14571().add(p);
        // A null packet sender is passed, where Fabric passes a real one.
        for (ServerPlayConnectionEvents.Join listener : ServerPlayConnectionEvents.JOIN.listeners()) listener.onJoin(p.field_13987, null, server);
    }

    /** AFTER_DEATH fires, then the player respawns at once as a new player with an empty inventory and AFTER_RESPAWN fires. */
    private void kill(class_3222 dead) {
        // A plain string stands where Fabric passes a damage source.
        for (ServerLivingEntityEvents.AfterDeath listener : ServerLivingEntityEvents.AFTER_DEATH.listeners()) listener.afterDeath(dead, "kill");
        class_3222 p = new class_3222(dead.method_5477().getString(), server.world("overworld"));
        p.field_13987 = dead.field_13987;
        p.field_13987.player = p;
        List<class_3222> players = server.method_3760().method_14571();
        players.set(players.indexOf(dead), p);
        for (ServerPlayerEvents.AfterRespawn listener : ServerPlayerEvents.AFTER_RESPAWN.listeners()) listener.afterRespawn(dead, p, false);
    }
}
