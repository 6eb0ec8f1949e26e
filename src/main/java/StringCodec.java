public class StringCodec extends HexXorDecoder {}
