public final class StatusPoller implements Runnable
{
    private static int[] constants;
    private World world;
    
    StatusPoller(final World world) {
        super();
        this.world = world;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    public final void run() {
        Dialogue.load(HexXorDecoder.decodeHexXor(""), Unit2.getInstance());
        for (int i = StatusPoller.constants[0]; isLess(i, StatusPoller.constants[1]); ++i, "".length()) {
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                "".length();
                if (" ".length() >= (0xB4 ^ 0xB0)) {
                    return;
                }
            }
            int outcome;
            if (isNonZero(this.world.cellFlags[i * StatusPoller.constants[2] + StatusPoller.constants[3]] >>> StatusPoller.constants[4])) {
                outcome = StatusPoller.constants[5];
                "".length();
                if (-" ".length() >= (0x21 ^ 0x79 ^ (0x1F ^ 0x43))) {
                    return;
                }
            }
            else {
                int firstCount = StatusPoller.constants[0];
                int secondCount = StatusPoller.constants[0];
                for (int j = StatusPoller.constants[0]; isLess(j, StatusPoller.constants[2]); ++j, "".length()) {
                    if (isNonZero(this.world.cellFlags[i * StatusPoller.constants[2] + j] >>> StatusPoller.constants[4])) {
                        ++firstCount;
                    }
                    "".length();
                    if (" ".length() >= (0x43 ^ 0x5E ^ (0x1D ^ 0x4))) {
                        return;
                    }
                }
                for (int j = StatusPoller.constants[0]; isLess(j, StatusPoller.constants[2]); ++j, "".length()) {
                    if (isNonZero(this.world.cellFlags[i * StatusPoller.constants[2] + j * StatusPoller.constants[6]] >>> StatusPoller.constants[4])) {
                        ++secondCount;
                    }
                    "".length();
                    if (((0x2D ^ 0x4C) & ~(0x5 ^ 0x64)) != 0x0) {
                        return;
                    }
                }
                if (isLess(firstCount, secondCount)) {
                    outcome = StatusPoller.constants[7];
                    "".length();
                    if (" ".length() != " ".length()) {
                        return;
                    }
                }
                else {
                    outcome = StatusPoller.constants[0];
                }
            }
            final int selected = outcome;
            Dialogue.load(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.world.labels[selected]).toString(), Unit2.getInstance());
            World.applyStatus(this.world, (byte)selected);
            "".length();
            if ("   ".length() > "   ".length()) {
                return;
            }
        }
    }
    
    private static void initConstants() {
        (StatusPoller.constants = new int[8])[0] = ((0xF ^ 0x6E) & ~(0xED ^ 0x8C));
        StatusPoller.constants[1] = (0x42 ^ 0x52 ^ (0x51 ^ 0x47));
        StatusPoller.constants[2] = (0xDD ^ 0xB0 ^ (0x35 ^ 0x52));
        StatusPoller.constants[3] = (0x4E ^ 0x36);
        StatusPoller.constants[4] = (" ".length() ^ (0x45 ^ 0x5C));
        StatusPoller.constants[5] = "  ".length();
        StatusPoller.constants[6] = (0x94 ^ 0xA8);
        StatusPoller.constants[7] = " ".length();
    }
    
    static {
        initConstants();
    }
}
