public class UiPainter extends FrameRenderer {}
