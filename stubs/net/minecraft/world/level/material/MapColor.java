// Stand-in for Minecraft's MapColor: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor GRASS = new MapColor(8368696);
    public static final MapColor SAND = new MapColor(16247203);
    public static final MapColor FIRE = new MapColor(16711680);
    public static final MapColor ICE = new MapColor(10526975);
    public static final MapColor METAL = new MapColor(10987431);
    public static final MapColor PLANT = new MapColor(31744);
    public static final MapColor SNOW = new MapColor(16777215);
    public static final MapColor CLAY = new MapColor(10791096);
    public static final MapColor DIRT = new MapColor(9923917);
    public static final MapColor STONE = new MapColor(7368816);
    public static final MapColor WATER = new MapColor(4210943);
    public static final MapColor WOOD = new MapColor(9402184);
    public static final MapColor QUARTZ = new MapColor(16776437);
    public static final MapColor COLOR_ORANGE = new MapColor(14188339);
    public static final MapColor COLOR_YELLOW = new MapColor(15066419);
    public static final MapColor COLOR_GRAY = new MapColor(5000268);
    public static final MapColor COLOR_BROWN = new MapColor(6704179);
    public static final MapColor COLOR_GREEN = new MapColor(6717235);
    public static final MapColor COLOR_RED = new MapColor(10040115);
    public static final MapColor COLOR_BLACK = new MapColor(1644825);
    public static final MapColor PODZOL = new MapColor(8476209);
    public static final MapColor NETHER = new MapColor(7340544);

    public final int col;

    /**
     * No id is kept here. Each of Minecraft's map colors also carries a numeric id.
     */
    private MapColor(int col) {
        this.col = col;
    }

    public int calculateARGBColor(Brightness brightness) {
        if (this == NONE) return 0;
        int m = brightness.modifier;
        int r = (col >> 16 & 255) * m / 255, g = (col >> 8 & 255) * m / 255, b = (col & 255) * m / 255;
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /**
     * Minecraft also has a LOWEST level with modifier 135, which is absent here.
     */
    public enum Brightness {
        LOW(180), NORMAL(220), HIGH(255);

        public final int modifier;

        Brightness(int modifier) {
            this.modifier = modifier;
        }
    }
}
