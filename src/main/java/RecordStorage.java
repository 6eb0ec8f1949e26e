public class RecordStorage extends SaveRecord {}
