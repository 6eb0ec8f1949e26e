/**
 * Holds decoded sprite-sheet response data: frame offsets, frame sequence, per-frame bytes, size,
 * groups and regions, along with a completion flag.
 */
public final class ResponseData {

    public byte[] frameOffsets;
    public int width;
    public boolean complete;
    public byte[] frameSequence;
    public int height;
    public byte[][] frameData;
    public SyncVector groups;
    public SpriteSheet[] regions;

    public ResponseData() {
        groups = new SyncVector();
        new SyncVector();
        // Has a fixed number of rows, each null until it is filled.
        frameData = new byte[constants[0]][];
        complete = constants[1] != 0;
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0x1C ^ 0x18;
        constants[1] = (0x71 ^ 0x64) & ~(0xA6 ^ 0xB3);
    }

    static {
        initConstants();
    }
}
