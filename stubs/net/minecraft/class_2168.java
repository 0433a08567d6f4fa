// Stand-in for the game's command source (the game is not served by any registry here): the console,
// whose feedback and errors the server prints.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {

    private final MinecraftServer server;

    public class_2168(MinecraftServer server) {
        this.server = server;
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
