// Stand-in for Minecraft's KeyEvent: plain host state for the mod, not the game's code.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public static final int ESCAPE = 256, ENTER = 257, TAB = 258, BACKSPACE = 259, DELETE = 261,
            RIGHT = 262, LEFT = 263, DOWN = 264, UP = 265, HOME = 268, END = 269, SPACE = 32;

    public boolean isEscape() {
        return key == ESCAPE;
    }

    /**
     * Numpad Enter does not count here, unlike Minecraft, where it also selects.
     */
    public boolean isSelection() {
        return key == ENTER || key == SPACE;
    }

    public boolean isLeft() {
        return key == LEFT;
    }

    public boolean isRight() {
        return key == RIGHT;
    }

    public boolean isUp() {
        return key == UP;
    }

    public boolean isDown() {
        return key == DOWN;
    }

    public boolean isCycleFocus() {
        return key == TAB;
    }
}
