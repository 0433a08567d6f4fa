// Stand-in for the game's lodestone tracker component (the game is not served by any registry here):
// where a compass points.
package net.minecraft;

import java.util.Optional;

public record class_9291(Optional<class_4208> target, boolean tracked) {
    @Override
    public String toString() {
        return "lodestone " + target.map(String::valueOf).orElse("none");
    }
}
