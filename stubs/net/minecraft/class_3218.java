// Stand-in for the game's server world (the game is not served by any registry here): its name is its key.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 {

    private final String name;
    private final MinecraftServer server;

    public class_3218(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    public String method_27983() {
        return name;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
