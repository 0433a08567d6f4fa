// Stand-in for brigadier's CommandDispatcher (not served by any registry here): a small working
// dispatcher that holds the registered command trees, parses a line word by word and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(ArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Parses the words of the input along the nodes the source may see (literals first, then an argument) and runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S>> children = roots;
        ArgumentBuilder<S> node = null;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split("\\s+")) {
            List<ArgumentBuilder<S>> visible = children.stream().filter(c -> c.requirement.test(source)).toList();
            ArgumentBuilder<S> next = visible.stream().filter(c -> c.type == null && c.name.equals(word)).findFirst()
                .orElse(visible.stream().filter(c -> c.type != null).findFirst().orElse(null));
            if (next == null) {
                throw new CommandSyntaxException(node == null ? "Unknown command: " + word : "Incorrect argument: " + word);
            }
            if (next.type != null) arguments.put(next.name, next.type.parse(word));
            node = next;
            children = next.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
