public class Options {
    public static boolean tabNoticeDisabled;
}
