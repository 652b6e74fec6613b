// Stand-in for Minecraft's KeyEvent: plain host state for the mod, not the game's code.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public static final int ESCAPE = 256, ENTER = 257, TAB = 258, BACKSPACE = 259, DELETE = 261,
            RIGHT = 262, LEFT = 263, DOWN = 264, UP = 265, HOME = 268, END = 269, SPACE = 32, KP_ENTER = 335;

    public KeyEvent(int key) {
        this(key, 0, 0);
    }

    public int input() {
        return key;
    }

    public boolean isEscape() {
        return key == ESCAPE;
    }

    public boolean isConfirmation() {
        return key == ENTER || key == KP_ENTER;
    }

    public boolean isSelection() {
        return key == ENTER || key == KP_ENTER || key == SPACE;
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

    public boolean hasShiftDown() {
        return (modifiers & 1) != 0;
    }
}
