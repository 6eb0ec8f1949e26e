public final class ResponseData {

    public byte[] header;
    public int chunkCount;
    public boolean complete;
    public byte[] data;
    public int length;
    public byte[][] chunks;
    public SyncVector attributes;
    public SpriteSheet[] entities;

    public ResponseData() {
        attributes = new SyncVector();
        new SyncVector();
        chunks = new byte[constants[0]][];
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
