// Stand-in for Minecraft's EditBox: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        onValueChange();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            onValueChange();
        }
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void moveCursorTo(int position) {
        cursor = Math.clamp(position, 0, value.length());
    }

    public void insertText(String text) {
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray())
            if (c >= ' ' && c != 127)
                clean.append(c);
        String added = clean.substring(0, Math.min(clean.length(), Math.max(0, maxLength - value.length())));
        value = value.substring(0, cursor) + added + value.substring(cursor);
        cursor += added.length();
        onValueChange();
    }

    private void delete(int from, int to) {
        if (from >= to)
            return;
        value = value.substring(0, from) + value.substring(to);
        cursor = from;
        onValueChange();
    }

    private void onValueChange() {
        if (responder != null)
            responder.accept(value);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isActive())
            return false;
        // No selection, Shift or Ctrl shortcuts such as copy and paste here, unlike Minecraft's
        // EditBox.
        switch (event.key()) {
            case KeyEvent.BACKSPACE -> delete(Math.max(0, cursor - 1), cursor);
            case KeyEvent.DELETE -> delete(cursor, Math.min(value.length(), cursor + 1));
            case KeyEvent.LEFT -> moveCursorTo(cursor - 1);
            case KeyEvent.RIGHT -> moveCursorTo(cursor + 1);
            case KeyEvent.HOME -> moveCursorTo(0);
            case KeyEvent.END -> moveCursorTo(value.length());
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!isActive())
            return false;
        insertText(event.codepointAsString());
        return true;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Moves the cursor to the end whatever the click x; Minecraft places it at the clicked
        // character.
        moveCursorTo(value.length());
    }

    @Override
    public String hostState() {
        return "value \"" + value + "\"" + (value.isEmpty() && hint != null ? " hint \"" + hint.getString() + "\"" : "")
                + (active ? "" : " inactive");
    }
}
