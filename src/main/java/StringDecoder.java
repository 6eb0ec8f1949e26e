public class StringDecoder extends HexXorDecoder {}
