public class TextFactory extends HexXorDecoder {}
