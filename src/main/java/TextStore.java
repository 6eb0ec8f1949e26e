public class TextStore extends SaveRecord {}
