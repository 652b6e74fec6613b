// Small working replacement for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

import org.jetbrains.annotations.Nullable;

/** A command error; one made at a reader also keeps the input and the cursor for the "<--[HERE]" line. */
public class CommandSyntaxException extends Exception {
    private final @Nullable String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    private CommandSyntaxException(String message, @Nullable String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    public static CommandSyntaxException error(StringReader reader, String message) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    public @Nullable String getInput() { return input; }
    public int getCursor() { return cursor; }
}
