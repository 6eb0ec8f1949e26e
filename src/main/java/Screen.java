public abstract class Screen
{
    private static int[] constants;
    public ScreenWidget rightBar;
    public ScreenWidget middleBar;
    public ScreenWidget leftBar;
    
    private static void initConstants() {
        (Screen.constants = new int[8])[0] = ((28 + 175 - 64 + 104 ^ 99 + 36 - 101 + 144) & (207 + 43 - 86 + 44 ^ 89 + 43 - 110 + 123 ^ -" ".length()));
        Screen.constants[1] = (0 ^ 0x68 ^ (0xEF ^ 0x8F));
        Screen.constants[2] = " ".length();
        Screen.constants[3] = "  ".length();
        Screen.constants[4] = (29 + 112 - 104 + 99 ^ 43 + 104 - 29 + 15);
        Screen.constants[5] = (0xBB ^ 0xB7);
        Screen.constants[6] = (0xFE ^ 0xB6 ^ (0x10 ^ 0x5D));
        Screen.constants[7] = -" ".length();
    }
    
    public void render(final ScaledGraphics scaledGraphics) {
        scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
        scaledGraphics.setClip(Screen.constants[0], Screen.constants[0], GameState.screenWidth, GameState.screenHeight);
        FrameRenderer.drawSoftKeyBar(scaledGraphics);
        FrameRenderer.drawSoftKeys(scaledGraphics, this.leftBar, this.middleBar, this.rightBar);
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    public void update() {
        if (isNotNull(this.middleBar) && (!isZero(GameState.keyHeld[Screen.constants[6]] ? 1 : 0) || isNonZero(GameView.isSoftKeyTapped(this.middleBar) ? 1 : 0))) {
            GameState.keyHeld[Screen.constants[6]] = (Screen.constants[0] != 0);
            GameState.isTap = (Screen.constants[0] != 0);
            GameView.pressedSoftKey = (byte)Screen.constants[7];
            GameState.releasePending = (Screen.constants[0] != 0);
            if (isNotNull(this.middleBar)) {
                this.middleBar.dispatch();
            }
            GameView.pressedSoftKey = (byte)Screen.constants[7];
        }
        if (isNotNull(this.leftBar) && (!isZero(GameState.keyHeld[Screen.constants[5]] ? 1 : 0) || isNonZero(GameView.isSoftKeyTapped(this.leftBar) ? 1 : 0))) {
            GameState.keyHeld[Screen.constants[5]] = (Screen.constants[0] != 0);
            GameState.isTap = (Screen.constants[0] != 0);
            GameView.pressedSoftKey = (byte)Screen.constants[7];
            GameState.releasePending = (Screen.constants[0] != 0);
            if (isNotNull(this.leftBar)) {
                this.leftBar.dispatch();
            }
            GameView.pressedSoftKey = (byte)Screen.constants[7];
        }
        if (isNotNull(this.rightBar) && (!isZero(GameState.keyHeld[Screen.constants[4]] ? 1 : 0) || isNonZero(GameView.isSoftKeyTapped(this.rightBar) ? 1 : 0))) {
            GameState.keyHeld[Screen.constants[4]] = (Screen.constants[0] != 0);
            GameState.isTap = (Screen.constants[0] != 0);
            GameState.releasePending = (Screen.constants[0] != 0);
            GameView.pressedSoftKey = (byte)Screen.constants[7];
            if (isNotNull(this.rightBar)) {
                this.rightBar.dispatch();
            }
            GameView.pressedSoftKey = (byte)Screen.constants[7];
        }
        GameState.resetFlags();
        GameState.clearKeyStates();
    }
    
    public void handleKey(final int keyCode) {
        switch (keyCode) {
            case -39:
            case -2: {
                GameState.keyPressed[Screen.constants[1]] = (Screen.constants[2] != 0);
                GameState.keyHeld[Screen.constants[1]] = (Screen.constants[2] != 0);
                return;
            }
            case -38:
            case -1: {
                GameState.keyPressed[Screen.constants[3]] = (Screen.constants[2] != 0);
                GameState.keyHeld[Screen.constants[3]] = (Screen.constants[2] != 0);
                return;
            }
            case -22:
            case -7: {
                GameState.keyPressed[Screen.constants[4]] = (Screen.constants[2] != 0);
                GameState.keyHeld[Screen.constants[4]] = (Screen.constants[2] != 0);
                return;
            }
            case -21:
            case -6: {
                GameState.keyPressed[Screen.constants[5]] = (Screen.constants[2] != 0);
                GameState.keyHeld[Screen.constants[5]] = (Screen.constants[2] != 0);
                return;
            }
            case -5:
            case 10: {
                GameState.keyPressed[Screen.constants[6]] = (Screen.constants[2] != 0);
                GameState.keyHeld[Screen.constants[6]] = (Screen.constants[2] != 0);
                return;
            }
            default: {}
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        initConstants();
    }
}
