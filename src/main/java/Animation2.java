/** One animation frame: for each part its offset and the index of its image region. */
public final class Animation2 {
    public short[] offsetX;
    public short[] offsetY;
    public byte[] tileIndex;
}
