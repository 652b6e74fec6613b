// Small working replacement for Brigadier's Message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
