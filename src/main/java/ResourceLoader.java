public class ResourceLoader extends SaveRecord {}
