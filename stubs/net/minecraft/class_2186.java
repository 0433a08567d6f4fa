// Stand-in for the game's player argument (the game is not served by any registry here): a player's
// name, resolved to the online player of that name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {

    public static class_2186 method_9305() {
        return new class_2186();
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String player = context.getArgument(name, String.class);
        class_3222 found = context.getSource().method_9211().method_3760().byName(player);
        if (found == null) throw new CommandSyntaxException("No player was found: " + player);
        return found;
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
