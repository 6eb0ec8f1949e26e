public class UiDraw extends FrameRenderer {}
