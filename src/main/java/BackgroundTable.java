/** Per background state (0-16): the sky colour and the image index of each of the four layers. */
public final class BackgroundTable {
    public static int[] colors = new int[17];
    public static int[][] layerIndices = new int[17][4];
}
