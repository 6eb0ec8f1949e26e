public final class ResourceKey {
    private static int[] intConstants = null;
    private String cachedKey;
    public int index;
    public ResourceInfo info;

    static {
        intConstants = new int[3];
        intConstants[0] = 36 + 172 - 137 + 116 ^ 35 + 89 - 42 + 51;
        intConstants[1] = 0x23 ^ 0x63;
        intConstants[2] = 3 ^ 0x45;
    }
    public final String getKey() {
        if (cachedKey == null)
        {
            if (info.type != intConstants[0] &&
                    info.type != intConstants[1] &&
                    info.type != intConstants[2])
            {
                cachedKey = TextUtil.replace(info.template, "#",
                        String.valueOf(index));
            }
            else
            {
                // these kinds store the value in thousandths
                float floatIndex = index / 1000.0F;
                cachedKey = TextUtil.replace(info.template, "#",
                        String.valueOf(floatIndex));
            }
        }
        return cachedKey;
    }
}
