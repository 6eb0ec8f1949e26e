public class TextCodec extends HexXorDecoder {}
