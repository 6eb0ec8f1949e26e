public class TitleScreen extends World {}
