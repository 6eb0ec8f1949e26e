public final class SyncTask extends Task2
{
    private static int[] constants;
    public int slot;
    public static boolean retryFlag;
    public static long lastRetryTime;
    private Label currentSlot;
    
    static {
        initConstants();
    }
    
    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }
    
    private static boolean isZero(int a) {
        return a == 0;
    }
    
    private static boolean isNotNull(Object o) {
        return o != null;
    }
    
    private static boolean isNegativeInt(int a) {
        return a < 0;
    }
    
    public final void execute() {
        if (!isNonNegative(node) || (isNonZero((this.task instanceof TimedTask) ? 1 : 0) && !isNegativeInt(compareLong(System.currentTimeMillis() - this.startTime, 3600000L)))) {
            Client.clearState();
            return;
        }
        if (isNonZero(Task2.isActive() ? 1 : 0)) {
            if (isNonZero(GameCharacter.dustEnabled ? 1 : 0) && isEqual(MapState.currentNode, node) && isEqual(MapState.fillByte, this.fillByte) && (isNotNull(GameCharacter.getInstance().body) && isLessThan(GameCharacter.getInstance().body.model, GameCharacter.getInstance().body.buffs / 20))) {
                for (int i = 0; isLessThan(i, GameScreen.items.size()); i++) {
                    final Item is = (Item) GameScreen.items.elementAt(i);
                    if (isNotNull(is.linked) && isPositive(is.linked.column)) {
                        return;
                    }
                }
            }
            Task2.setActive(true);
            return;
        }
        if (!isEqual(MapState.currentNode, node) || !isEqual(MapState.fillByte, this.fillByte)) {
            this.startTask(node, this.fillByte, this.step, this.limit);
            return;
        }
        if (isNotNull(this.currentSlot) && isGreaterOrEqual(this.currentSlot.kind, this.currentSlot.count)) {
            GameScreen.showMessage(HexXorDecoder.decodeHexXor(""));
            Client.clearState();
            return;
        }
        boolean antiFlagsShould = (isNonZero(GameCharacter.getInstance().label.equals(Client.currentUser) ? 1 : 0));
        if (isNonZero(antiFlagsShould ? 1 : 0)) {
            if (isNotNull(GameCharacter.getInstance().body) && isLessThan(GameCharacter.getInstance().body.model, GameCharacter.getInstance().body.buffs / 10)) {
                if (isZero(SoundPlayer.isPlaying() ? 1 : 0)) {
                    Messenger.getInstance().send(HexXorDecoder.decodeHexXor(""));
                    SoundPlayer.play(200000L);
                    Messenger.getInstance().send(HexXorDecoder.decodeHexXor(""));
                }
                antiFlagsShould = false;
            }
            else {
                antiFlagsShould = false;
            }
        }
        else if (isNonZero(SyncTask.retryFlag ? 1 : 0)) {
            if (isPositive(compareLong(System.currentTimeMillis() - SyncTask.lastRetryTime, 120000L))) {
                SyncTask.retryFlag = false;
            }
            antiFlagsShould = SyncTask.retryFlag;
        }
        if (isZero(antiFlagsShould ? 1 : 0)) {
            this.applyMode(this.slot, 8);
        }
        if (isLessThan(GameCharacter.getInstance().count2, GameCharacter.getInstance().progress1 * GameCharacter.colCount / 100)) {
            GameCharacter.getInstance().addValue(17);
        }
        if (isLessThan(GameCharacter.getInstance().count3, GameCharacter.getInstance().totalIterations * GameCharacter.rowCount / 100)) {
            final int curTime = (int)(System.currentTimeMillis() / 1000L);
            for (int i = 0; isLessThan(i, GameCharacter.getInstance().matrix.size()); ++i) {
                final TileRef r = (TileRef) GameCharacter.getInstance().matrix.elementAt(i);
                if (isEqual(r.tileType.tileX, 21) && isGreaterOrEqual(r.tileY - (curTime - r.tileX), 2)) {
                    return;
                }
            }
            GameCharacter.getInstance().addValue(16);
        }
    }
    
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    private static void initConstants() {
        SyncTask.constants = new int[11];
        SyncTask.constants[0] = " ".length();
        SyncTask.constants[1] = "   ".length() ^ (0x68 ^ 0x6e);
        SyncTask.constants[2] = (0xdd ^ 0x8c) & ~(0x97 ^ 0xc6);
        SyncTask.constants[3] = 0x98 ^ 0x8c;
        SyncTask.constants[4] = 0x6e ^ 0x64;
        SyncTask.constants[5] = 0x69 ^ 0x61;
        SyncTask.constants[6] = 0x58 ^ 0x68 ^ (0x17 ^ 0x43);
        SyncTask.constants[7] = 0xd7 ^ 0xc6;
        SyncTask.constants[8] = 0x12 ^ 0x54 ^ (0x1b ^ 0x48);
        SyncTask.constants[9] = "  ".length();
        SyncTask.constants[10] = 0xd3 ^ 0xb5 ^ (0x6d ^ 0x1b);
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    public final void onStart() {
        super.onStart();
        this.currentSlot = GameCharacter.findSlot(SyncTask.constants[0]);
        if (isNotNull(this.currentSlot)) {
            this.slot = this.currentSlot.offsetX;
            node = this.currentSlot.offsetY;
            if (isEqual(MapState.currentNode, this.currentSlot.offsetY) && isZero(MapState.fillByte % SyncTask.constants[1])) {
                this.fillByte = MapState.fillByte;
                return;
            }
        }
        this.fillByte = SyncTask.constants[1];
        SyncTask.retryFlag = (SyncTask.constants[2] != 0);
    }
    
    private static boolean isPositive(int a) {
        return a > 0;
    }
    
    public final void setup(final int node, final int slot) {
        super.onStart();
        this.currentSlot = null;
        this.slot = slot;
        this.node = node;
        if (isEqual(MapState.currentNode, node) && isZero(MapState.fillByte % SyncTask.constants[1])) {
            this.fillByte = MapState.fillByte;
            return;
        }
        this.fillByte = SyncTask.constants[1];
    }
    
    public final String toString() {
        return HexXorDecoder.decodeHexXor("");
    }
    
    public final void onStop() {
        this.currentSlot = GameCharacter.findSlot(SyncTask.constants[0]);
        super.onStop();
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    
    private static boolean isNonZero(int a) {
        return a != 0;
    }
    
    private static boolean isNonNegative(int a) {
        return a >= 0;
    }
}
