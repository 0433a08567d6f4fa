// Stand-in for the game's command source (the game is not served by any registry here): the console
// (permission level 4) or a player who is no operator (level 0); the server prints the feedback and errors.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {

    private final MinecraftServer server;
    private final int level;

    public class_2168(MinecraftServer server, int level) {
        this.server = server;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        server.out.println(feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        server.out.println("error: " + error.getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
