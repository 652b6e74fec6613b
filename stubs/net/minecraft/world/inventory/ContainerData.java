// Stand-in for Minecraft's ContainerData: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
