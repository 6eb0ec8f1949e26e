import javax.microedition.lcdui.Image;

public class Codec extends HexXorDecoder {

    /** An image from stored or received bytes; null when there are none or they are no image. */
    public static Image createImage(byte[] data) {
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image decodeImage(byte[] data) { return createImage(data); }
}
