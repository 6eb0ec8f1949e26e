public final class TimedEffect2 {
    public boolean visible;
    public short typeId;
    public long startTime;
    public ObjectDef definition;
    private static int[] intConstants = new int[8];
    public ResourceKey[] parts;
    public int height;
    public int width;
    public int offsetX;
    public int offsetY;
    public int depth;
    public int frame;
    public int duration;

    static {
        initConstants();
    }
    private static void initConstants() {
        intConstants[0] = (65 + 173 - 237 + 218 ^ 154 + 59 - 152 + 131) &
                (0x26 ^ 0x5B ^ (0x1D ^ 0x7B) ^ -" ".length());
        intConstants[1] = ~0x8c4 & 0x333bf7;
        intConstants[2] = 9 + 76 - 49 + 136 ^ 34 + 139 - 46 + 43;
        intConstants[3] = "  ".length();
        intConstants[4] = ~0x2A9A & 0x446ede;
        intConstants[5] = 0xD9 ^ 0xC5 ^ (3 ^ 0x16);
        intConstants[6] = 0x15 ^ 7;
        intConstants[7] = " ".length();
    }
    public TimedEffect2()
    {
        visible = intConstants[0] != 0 ? true : false;
    }
    public final void draw(int x, int y, ScaledGraphics graphics)
    {
        SpriteSheet.drawFrame(graphics,
                definition.variant, x, y,
                intConstants[0], intConstants[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < duration)
        {
            graphics.setColor(intConstants[1]);
            if ((visible ? 1 : 0) != 0 &&
                    GameState.tick % intConstants[2] >
                    intConstants[3])
            {
                graphics.setColor(intConstants[4]);
            }

            // overlay shrinks from the top as the duration runs out
            int barHeight = (int)(18L * elapsed / duration);
            graphics.fillRect(x - intConstants[5],
                    y - intConstants[5] + barHeight,
                    intConstants[6], intConstants[6] - barHeight);
        }
        else
        {
            visible = intConstants[0] != 0 ? true : false;
        }
    }
    public final boolean isActive()
    {
        if (System.currentTimeMillis() - startTime < duration)
        {
            return intConstants[7] != 0 ? true : false;
        }
        return intConstants[0] != 0 ? true : false;
    }
    public final int getWidth()
    {
        return (GameConfig.widthOverrideEnabled ? 1 : 0) != 0 ?
                GameConfig.widthOverride : width;
    }
    public final int getHeight()
    {
        return (GameConfig.heightOverrideEnabled ? 1 : 0) != 0 ?
                GameConfig.heightOverride : height;
    }
    public final int getDepth(){
        return (GameConfig.depthOverrideEnabled ? 1 : 0) != 0 ?
                GameConfig.depthOverride : depth;
    }
}
