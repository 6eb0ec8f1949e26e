import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class Animation
{
    private boolean paused;
    public byte[][] frameData;
    public byte[] frameOffsets;
    private byte currentIndex;
    public SyncVector groups;
    public SpriteSheet[] regions;
    public int width;
    private static int[] constants;
    public int height;
    public boolean wrapped;
    public long deadline;
    private boolean loaded;
    private byte frameIndex;
    public int delayMs;
    public short resourceId;
    public byte[] frameSequence;
    private long pauseEnd;
    private byte playMode;
    
    private static boolean isNotNull(final Object object) {
        return object != null;
    }
    
    private static int compareLongs(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    
    public Animation(final short resourceId, final long deadline, final int delayMs) {
        this.groups = new SyncVector();
        this.frameData = new byte[Animation.constants[0]][];
        this.resourceId = (short)Animation.constants[1];
        this.playMode = (byte)Animation.constants[1];
        this.frameOffsets = new byte[Animation.constants[0]];
        this.resourceId = resourceId;
        this.deadline = deadline;
        this.delayMs = delayMs;
        this.loadSequence();
        if (isZero(compareLongValues(deadline, -1L))) {
            this.playMode = (byte)Animation.constants[3];
            return;
        }
        if (isZero(compareLongValues(deadline, 0L))) {
            this.playMode = (byte)Animation.constants[2];
            return;
        }
        this.playMode = (byte)Animation.constants[5];
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isLess(final int a, final int b) {
        return a < b;
    }
    
    private static int compareLongValues(final long a, final long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }
    
    private static void initConstants() {
        (Animation.constants = new int[6])[0] = (0x93 ^ 0x97);
        Animation.constants[1] = ((0x66 ^ 0x48) & ~(0x4F ^ 0x61));
        Animation.constants[2] = " ".length();
        Animation.constants[3] = "   ".length();
        Animation.constants[4] = (0x14 ^ 0x62 ^ (0x18 ^ 0x69));
        Animation.constants[5] = "  ".length();
    }
    
    public Animation() {
        this.groups = new SyncVector();
        this.frameData = new byte[Animation.constants[0]][];
        this.resourceId = (short)Animation.constants[1];
        this.playMode = (byte)Animation.constants[1];
        this.frameOffsets = new byte[Animation.constants[0]];
    }
    
    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }
    
    public final void parse(final byte[] b) {
        if (!isNotNull(b)) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            this.groups.removeAllElements();
            this.regions = null;
            final byte regionCount = (dataInputStream = new DataInputStream(new ByteArrayInputStream(b))).readByte();
            this.regions = new SpriteSheet[regionCount];
            for (int i = Animation.constants[1]; isLess(i, regionCount); ++i, "".length()) {
                final SpriteSheet[] regions = this.regions;
                dataInputStream.readUnsignedByte();
                "".length();
                regions[i] = new SpriteSheet(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
                "".length();
            }
            int i = Animation.constants[1];
            final short groupCount = dataInputStream.readShort();
            for (int j = Animation.constants[1]; isLess(j, groupCount); ++j, "".length()) {
                final short pointCount = dataInputStream.readByte();
                final SyncVector firstPoints = new SyncVector();
                final SyncVector secondPoints = new SyncVector();
                for (int k = Animation.constants[1]; isLess(k, pointCount); ++k, "".length()) {
                    final Point3 point3 = new Point3(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    point3.kind = dataInputStream.readByte();
                    point3.level = dataInputStream.readByte();
                    if (isZero(point3.level)) {
                        firstPoints.addElement(point3);
                        "".length();
                        if (-"   ".length() > 0) {
                            return;
                        }
                    }
                    else {
                        secondPoints.addElement(point3);
                    }
                    if (isLess(i, GameMath.abs(point3.y))) {
                        i = GameMath.abs(point3.y);
                    }
                }
                this.groups.addElement(new VectorPair(firstPoints, secondPoints));
                "".length();
                if (((" ".length() ^ (0x53 ^ 0x4F)) & (34 + 123 - 17 + 6 ^ 130 + 136 - 151 + 28 ^ -" ".length())) != 0x0) {
                    return;
                }
            }
            this.width = this.regions[Animation.constants[1]].srcWidth;
            this.height = (short)i;
            final short sequenceLength = (short)dataInputStream.readUnsignedByte();
            this.frameSequence = new byte[sequenceLength];
            for (int k = Animation.constants[1]; isLess(k, sequenceLength); ++k, "".length()) {
                this.frameSequence[k] = (byte)dataInputStream.readShort();
                "".length();
                if (" ".length() == (((0x3E ^ 0x21) & ~(0xA0 ^ 0x8F)) & (36 + 44 - 78 + 107 ^ 7 + 16 - -3 + 15 ^ -" ".length()))) {
                    return;
                }
            }
            dataInputStream.readByte();
            "".length();
            final byte firstLength = dataInputStream.readByte();
            this.frameData[Animation.constants[1]] = new byte[firstLength];
            for (int l = Animation.constants[1]; isLess(l, firstLength); ++l, "".length()) {
                this.frameData[Animation.constants[1]][l] = dataInputStream.readByte();
                "".length();
                if (((0xE ^ 0x3A) & ~(0xBE ^ 0xC2)) < 0) {
                    return;
                }
            }
            final byte secondLength = dataInputStream.readByte();
            this.frameData[Animation.constants[2]] = new byte[secondLength];
            for (int l = Animation.constants[1]; isLess(l, secondLength); ++l, "".length()) {
                this.frameData[Animation.constants[2]][l] = dataInputStream.readByte();
                "".length();
                if ("   ".length() == -" ".length()) {
                    return;
                }
            }
            final byte thirdLength = dataInputStream.readByte();
            this.frameData[Animation.constants[3]] = new byte[thirdLength];
            for (int l = Animation.constants[1]; isLess(l, thirdLength); ++l, "".length()) {
                this.frameData[Animation.constants[3]][l] = dataInputStream.readByte();
                "".length();
                if ("  ".length() <= ((0x26 ^ 0x2C) & ~(0x8 ^ 0x2))) {
                    return;
                }
            }
            this.loaded = (Animation.constants[2] != 0);
            try {
                this.frameOffsets[Animation.constants[1]] = (byte)(this.frameData[Animation.constants[1]].length - Animation.constants[4]);
                this.frameOffsets[Animation.constants[2]] = (byte)(this.frameData[Animation.constants[2]].length - Animation.constants[4]);
                this.frameOffsets[Animation.constants[5]] = (byte)(this.frameData[Animation.constants[3]].length - Animation.constants[4]);
                this.frameOffsets[Animation.constants[3]] = (byte)(this.frameData[Animation.constants[3]].length - Animation.constants[4]);
                "".length();
                if (((0x4E ^ 0x50) & ~(0xDD ^ 0xC3)) > 0) {
                    return;
                }
            }
            catch (Exception ex) {
                "".length();
            }
            this.frameOffsets[Animation.constants[1]] = dataInputStream.readByte();
            this.frameOffsets[Animation.constants[2]] = dataInputStream.readByte();
            this.frameOffsets[Animation.constants[5]] = dataInputStream.readByte();
            this.frameOffsets[Animation.constants[3]] = this.frameOffsets[Animation.constants[5]];
        }
        catch (Exception ex) {
            "".length();
        }
        finally {
            try {
                dataInputStream.close();
            }
            catch (Exception ex) {
                "".length();
            }
        }
    }
    
    public final void draw(final ScaledGraphics scaledGraphics, final int x, final int y) {
        try {
            if (isZero(this.isReady() ? 1 : 0)) {
                return;
            }
            if (isNonZero(this.paused ? 1 : 0)) {
                return;
            }
            if (!isLess(this.currentIndex, this.groups.size())) {
                return;
            }
            final SyncVector first = ((VectorPair)this.groups.elementAt(this.currentIndex)).first;
            for (int i = Animation.constants[1]; isLess(i, first.size()); ++i, "".length()) {
                final Point3 point3 = (Point3)first.elementAt(i);
                final SpriteSheet spriteSheet = this.regions[point3.z];
                final TimedImage timedImage;
                if (isNotNull(timedImage = ImageCache.getEntry(this.resourceId)) && isNotNull(timedImage.image)) {
                    final short offsetX = point3.x;
                    final int srcWidth = spriteSheet.srcWidth;
                    final int srcHeight = spriteSheet.srcHeight;
                    int srcX = spriteSheet.srcX;
                    int srcY = spriteSheet.srcY;
                    if (isGreater(srcX, timedImage.image.getWidth())) {
                        srcX = Animation.constants[1];
                    }
                    if (isGreater(srcY, timedImage.image.getHeight())) {
                        srcY = Animation.constants[1];
                    }
                    int clippedWidth;
                    if (isGreater(srcX + srcWidth, timedImage.image.getWidth())) {
                        clippedWidth = timedImage.image.getWidth() - srcX;
                    }
                    else {
                        clippedWidth = srcWidth;
                    }
                    int clippedHeight;
                    if (isGreater(srcY + srcHeight, timedImage.image.getHeight())) {
                        clippedHeight = timedImage.image.getHeight() - srcY;
                    }
                    else {
                        clippedHeight = srcHeight;
                    }
                    final Image image = timedImage.image;
                    int transform;
                    if (isEqual(point3.kind, Animation.constants[2])) {
                        transform = Animation.constants[5];
                        "".length();
                        if ((0x5F ^ 0x3F ^ (0xC9 ^ 0xAD)) < -" ".length()) {
                            return;
                        }
                    }
                    else {
                        transform = Animation.constants[1];
                    }
                    scaledGraphics.drawRegion(image, srcX, srcY, clippedWidth, clippedHeight, transform, x + offsetX, y + point3.y, Animation.constants[1]);
                }
                "".length();
                if ((0xD9 ^ 0x9D ^ (0x3D ^ 0x62)) < 0) {
                    return;
                }
            }
        }
        catch (Exception ex) {
            final Exception exception = ex;
            ex.printStackTrace();
            System.err.println(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.resourceId).toString());
        }
    }
    
    private void loadSequence() {
        try {
            final ResponseData responseData;
            if (isNull(responseData = (ResponseData)ImageCache.avatarCache.get(new StringBuffer().append(this.resourceId).toString()))) {
                DataInputStream dataInputStream;
                if (isNotNull(dataInputStream = GameMath.openResource(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.resourceId).toString()))) {
                    final byte[] b = new byte[(short)dataInputStream.available()];
                    dataInputStream.read(b, Animation.constants[1], b.length);
                    "".length();
                    this.parse(b);
                }
                else {
                    ImageCache.getAvatar(this.resourceId);
                    "".length();
                }
            }
            else {
                if (!isNotNull(responseData) || !isNonZero(responseData.complete ? 1 : 0)) {
                    return;
                }
                this.groups = responseData.groups;
                this.regions = responseData.regions;
                this.width = responseData.width;
                this.height = responseData.height;
                this.frameSequence = responseData.frameSequence;
                this.frameOffsets = responseData.frameOffsets;
                this.frameData = responseData.frameData;
                this.loaded = responseData.complete;
            }
        }
        catch (Exception ex) {
            final Exception exception = ex;
            ex.printStackTrace();
            ImageCache.getAvatar(this.resourceId);
            "".length();
        }
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    public final void update() {
        if (!isPositive(this.groups.size())) {
            return;
        }
        try {
            if (isZero(this.paused ? 1 : 0)) {
                switch (this.playMode) {
                    default: {
                        break;
                    }
                    case 0: {
                        this.frameIndex += (byte)Animation.constants[2];
                        if (isGreater(this.frameIndex, this.frameSequence.length)) {
                            this.wrapped = (Animation.constants[2] != 0);
                            this.frameIndex = (byte)Animation.constants[1];
                        }
                        this.currentIndex = this.frameSequence[this.frameIndex];
                        break;
                    }
                    case 1: {
                        this.frameIndex += (byte)Animation.constants[2];
                        if (isGreater(this.frameIndex, this.frameSequence.length)) {
                            this.frameIndex = (byte)Animation.constants[1];
                            this.wrapped = (Animation.constants[2] != 0);
                        }
                        this.currentIndex = this.frameSequence[this.frameIndex];
                        break;
                    }
                    case 2: {
                        this.frameIndex += (byte)Animation.constants[2];
                        if (isEqual(this.frameIndex, (byte)(this.frameSequence.length - Animation.constants[2])) && isNegative(compareLongs(this.deadline - System.currentTimeMillis(), 0L))) {
                            this.wrapped = (Animation.constants[2] != 0);
                        }
                        if (isGreater(this.frameIndex, this.frameSequence.length)) {
                            this.frameIndex = (byte)Animation.constants[1];
                            this.setPaused(Animation.constants[2] != 0);
                        }
                        this.currentIndex = this.frameSequence[this.frameIndex];
                        break;
                    }
                    case 3: {
                        this.frameIndex += (byte)Animation.constants[2];
                        if (isGreater(this.frameIndex, this.frameSequence.length)) {
                            this.frameIndex = (byte)Animation.constants[1];
                            this.setPaused(Animation.constants[2] != 0);
                        }
                        this.currentIndex = this.frameSequence[this.frameIndex];
                        break;
                    }
                }
            }
            else if (isNegative(compareLongs(this.pauseEnd - System.currentTimeMillis(), 0L))) {
                this.setPaused(Animation.constants[1] != 0);
            }
        }
        catch (Exception ex) {
            "".length();
        }
    }
    
    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
    
    private boolean isReady() {
        if (isNonZero(this.loaded ? 1 : 0)) {
            return Animation.constants[2] != 0;
        }
        this.loadSequence();
        return Animation.constants[1] != 0;
    }
    
    private void setPaused(final boolean paused) {
        if (isPositive(this.delayMs)) {
            this.paused = paused;
            if (isNonZero(this.paused ? 1 : 0)) {
                this.pauseEnd = System.currentTimeMillis() + this.delayMs;
            }
        }
        else {
            this.paused = (Animation.constants[1] != 0);
        }
    }
    
    public final void drawBack(final ScaledGraphics scaledGraphics, final int x, final int y) {
        try {
            if (isZero(this.isReady() ? 1 : 0)) {
                return;
            }
            if (isNonZero(this.paused ? 1 : 0)) {
                return;
            }
            if (!isLess(this.currentIndex, this.groups.size())) {
                return;
            }
            final SyncVector second = ((VectorPair)this.groups.elementAt(this.currentIndex)).second;
            for (int i = Animation.constants[1]; isLess(i, second.size()); ++i, "".length()) {
                final Point3 point3 = (Point3)second.elementAt(i);
                final SpriteSheet spriteSheet = this.regions[point3.z];
                final TimedImage timedImage;
                if (isNotNull(timedImage = ImageCache.getEntry(this.resourceId)) && isNotNull(timedImage.image)) {
                    final short offsetX = point3.x;
                    final int srcWidth = spriteSheet.srcWidth;
                    final int srcHeight = spriteSheet.srcHeight;
                    int srcX = spriteSheet.srcX;
                    int srcY = spriteSheet.srcY;
                    if (isGreater(srcX, timedImage.image.getWidth())) {
                        srcX = Animation.constants[1];
                    }
                    if (isGreater(srcY, timedImage.image.getHeight())) {
                        srcY = Animation.constants[1];
                    }
                    int clippedWidth;
                    if (isGreater(srcX + srcWidth, timedImage.image.getWidth())) {
                        clippedWidth = timedImage.image.getWidth() - srcX;
                    }
                    else {
                        clippedWidth = srcWidth;
                    }
                    int clippedHeight;
                    if (isGreater(srcY + srcHeight, timedImage.image.getHeight())) {
                        clippedHeight = timedImage.image.getHeight() - srcY;
                    }
                    else {
                        clippedHeight = srcHeight;
                    }
                    final Image image = timedImage.image;
                    int transform;
                    if (isEqual(point3.kind, Animation.constants[2])) {
                        transform = Animation.constants[5];
                        "".length();
                        if (" ".length() <= ((0xF4 ^ 0x9B ^ (0xEB ^ 0xB6)) & (0x54 ^ 0x4E ^ (0x6B ^ 0x43) ^ -" ".length()))) {
                            return;
                        }
                    }
                    else {
                        transform = Animation.constants[1];
                    }
                    scaledGraphics.drawRegion(image, srcX, srcY, clippedWidth, clippedHeight, transform, x + offsetX, y + point3.y, Animation.constants[1]);
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        }
        catch (Exception ex) {
            final Exception exception = ex;
            ex.printStackTrace();
            System.err.println(new StringBuffer().append(HexXorDecoder.decodeHexXor("")).append(this.resourceId).toString());
        }
    }
    
    static {
        initConstants();
    }
}
