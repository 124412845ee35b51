package fringe;

/**
 * The display cutout last reported to Lua.
 */
public final class FringeInfo {
    private static final FringeInfo INSTANCE = new FringeInfo();
    public int side;
    public int margin;
    public int height;
    public int centerX;
    public int centerY;

    public static FringeInfo getInstance() {
        return INSTANCE;
    }
}
