public class Audio extends SoundPlayer {}
