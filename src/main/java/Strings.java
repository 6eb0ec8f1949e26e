public class Strings extends HexXorDecoder {
    public static String get(String hexData) { return decodeHexXor(hexData); }
}
