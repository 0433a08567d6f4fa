// Stand-in for the game's play network handler (the game is not served by any registry here): prints
// each packet sent to its player, leaving out one equal to the last of its kind.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3244 {

    public class_3222 player;
    private final Map<String, String> last = new HashMap<>();

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(Object packet) {
        String line = packet.toString();
        if (!line.equals(last.put(line.split(":")[0], line))) {
            player.method_51469().method_8503().out.println("[" + player.method_5477().getString() + "] " + line);
        }
    }
}
