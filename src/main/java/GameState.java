/*
 * Acts as the game's central screen and input hub, built once through getInstance, and keeps most
 * of its state in static fields that its static helpers share with the instance. Key and pointer
 * callbacks fill the keyPressed, keyState and latched flag arrays and the pointer fields. update()
 * runs once per frame: it drives the reconnect timer, the blink flags and the popup list's
 * scrolling and selection, then hands control to the current screen and forces a synchronous
 * repaint through paint(). setBackground chooses parallax layer images and computes their vertical
 * positions, and drawBackground tiles them against the camera. setItem turns action ids from
 * dialog and menu widgets into packets or screen changes, and process handles three server
 * commands itself and passes the rest to World.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most fields are static, so the one instance and the static helpers read and write the same
 * state. The constructor assigns instance partway through loading.
 */
public final class GameState extends Renderer implements EventHandler {
    public static boolean isTrackingEnabled;
    /**
     * Lower edge of the plain sky fill in drawBackground. setBackground derives it from layer
     * heights, and it also places the centre and drifting images.
     */
    private static int skyBottom;
    /**
     * Pointer position at the last press. pointerDragged measures from it to decide whether the
     * gesture is still a tap.
     */
    public static int pressX;
    /**
     * Time of the last press or key in milliseconds. isInputIdle compares it against 800 ms.
     */
    private static long lastInputTime;
    private static long lastLongBlinkTime;
    /**
     * Set by requestReset and read at the end of update, which then calls stop, so the reset runs
     * between frames and not inside a callback.
     */
    private boolean resetPending;
    /**
     * Y of layer 2. drawBackground uses layer0Y to layer3Y for the layers; types 2 and above draw
     * layers 0 and 1 at baseLayer0Y and baseLayer1Y instead.
     */
    private static int layer2Y;
    private static Image centerImage;
    /**
     * Positions of the two side effects, indexed like effectFrames. They are allocated only when
     * not in low-memory mode.
     */
    private int[] effectY;
    /**
     * Ring index into dragTrail. It cycles 0..3.
     */
    private static int historyIndex;
    private static int layer3Y;
    /**
     * Horizontal popup list. update scrolls it and reads its keys and pointer, and paint draws it
     * whenever no dialog is active.
     */
    public static ScrollableList menuRenderer;
    /**
     * Drifting-image positions. setBackground makes the arrays two entries long, or five for
     * background type 2.
     */
    private static int[] driftY;
    private static boolean backgroundReady;
    public static int pressY;
    private static int baseLayer0Y;
    /**
     * Four layer images picked by setBackground. Index 0 sits lowest on screen, 1 above it, 2
     * above 1, and 3 higher still; an entry is null when the type uses no image for that layer.
     */
    private static Image[] backgroundLayers;
    public static int screenWidth;
    private static int layer0Y;
    /**
     * True when the system property read in the constructor starts with the expected text. It
     * stays false when that lookup throws.
     */
    public static boolean propertyMatches;
    public static GameState instance;
    /**
     * One-frame press flags indexed 0..13, set in handleKey and cleared by clearKeyPresses. Digit
     * codes 48-57 map to 0-9, '*' to 10 and '#' to 11.
     */
    public static boolean[] keyPressed;
    public static OptionsMenu optionsMenu;
    private static Image[] markerImages;
    public static int screenHeight;
    /**
     * True for a single update roughly every 780 ms.
     */
    public static boolean blink;
    public static boolean isWideScreen;
    public static GameView currentScreen;
    private static Image driftImage;
    public static boolean pointerDown;
    /**
     * Seconds left before reconnecting. While it is positive, update counts it down and paint
     * shows a box with the number.
     */
    public static int reconnectCountdown;
    public static int halfWidth;
    private static Image[] driftImages;
    private static int[] markerX;
    /**
     * Scaling wrapper reused across frames. paint swaps the platform Graphics into it on each
     * call.
     */
    private ScaledGraphics graphics = new ScaledGraphics();
    public static int touchImageHeight;
    public static boolean isLargeScreen;
    private static int[] markerY;
    public static boolean isNarrowScreen;
    private static Image[] centerImages;
    private int[] effectX;
    /**
     * Right-shift applied to cameraX for each layer in drawBackground. For example, shifts
     * {1,2,3,4} with cameraX 160 give offsets 80, 40, 20 and 10.
     */
    private static int[] layerShifts;
    public static boolean isSuspended;
    public static SimpleMenu simpleMenu;
    private static int centerImageY;
    public static LoginScreen loginScreen;
    /**
     * Counted down by one per update until it reaches 0.
     */
    public static int timerTicks;
    /**
     * Frames left of the screen flash. updateFlash ends the flash once this drops below 0.
     */
    public static int flashCountdown;
    /**
     * Index into BackgroundTable. It is -1 until setBackground first runs.
     */
    public static int backgroundType;
    public static ServerMenuScreen serverMenuScreen;
    /**
     * Tile width of each chosen layer, read back from its image. drawBackground uses it as the
     * repeat step for types 2 and above.
     */
    private static int[] layerWidths;
    public static boolean hasHud;
    /**
     * Effect frames as [slot][frame], 2 by 5. The null check in the constructor loads them only
     * once per process.
     */
    private static Image[][] effectImages;
    /**
     * Set when certain keys are released (see handleKeyReleased).
     */
    private static boolean[] latched;
    /**
     * Current frame per effect slot, where -1 marks a free slot. Slot 0 drifts left and slot 1
     * right.
     */
    private int[] effectFrames;
    /**
     * When non-null, this dialog gets keys and per-frame updates ahead of the popup list, and
     * paint draws it in place of the list.
     */
    public static Screen activeDialog;
    /**
     * Vertical strip of 16x16 frames. drawSpinner reads frame n from rows 16n to 16n+15.
     */
    private static Image spinnerImage;
    private static int baseLayer1Y;
    public static boolean isFlashing;
    public static boolean releasePending;
    public static int halfHeight;
    /**
     * Frame counter advanced in update. It goes back to 0 once it passes 10000, and blinking and
     * animation pace use it modulo small numbers.
     */
    public static int tick;
    public static int touchImageWidth;
    public static int pointerX;
    public static long nowMillis;
    private static int centerImageX;
    /**
     * Time of the last blink flip. The 780 ms interval in update is measured from here.
     */
    private static long lastBlinkTime;
    private static int[] driftX;
    public static Image[] touchImages;
    /**
     * Frame of each hit marker, or -1 when the slot is free.
     */
    private static int[] markerStates;
    /**
     * Time of the last reconnect-countdown step.
     */
    public static long lastTimerMillis;
    private static int layer1Y;
    public static boolean hasPointerEvents;
    /**
     * Last four drag positions, written as a ring by pointerDragged. Entries stay null until drags
     * happen.
     */
    public static Bounds[] dragTrail;
    /**
     * When true, the effect, marker and layered background code skips its work and may leave its
     * arrays unallocated.
     */
    public static boolean isLowMemory;
    public static boolean longBlink;
    public static int pointerY;
    /**
     * Last printable key code from handleKey. Any key release clears it to 0.
     */
    public static int lastKey;
    private static int backgroundColor;
    public static boolean[] keyState;
    /**
     * Image sets per layer index, holding 17, 17, 17 and 15 images. BackgroundTable.layerIndices
     * selects within them.
     */
    private static Image[][] layerImageSets;
    public static boolean isDebug;
    /**
     * True from a press until the pointer moves 10 px or more on either axis.
     */
    public static boolean isTap;
    /**
     * The single dialog object shared by every show* helper. Each helper fills it and makes it the
     * activeDialog.
     */
    public static ScrollingText dialogManager;
    public static GameplayScreen gameplayScreen;

    static {
        isLowMemory = false;
        hasHud = true;
        isTrackingEnabled = true;
        isFlashing = false;
        hasPointerEvents = false;
        // Indices 0..13 cover digits 0-9, '*', '#' and two soft-key slots, 12 and 13.
        keyPressed = new boolean[14];
        latched = new boolean[14];
        keyState = new boolean[14];
        dragTrail = new Bounds[4];
        menuRenderer = new ScrollableList();
        historyIndex = 0;
        touchImages = new Image[2];
        // The -1 tells drawBackground's type ranges that no background has been chosen yet.
        backgroundType = -1;
        lastInputTime = 0L;
        layerImageSets = new Image[4][];
        driftImages = new Image[4];
        centerImages = new Image[2];
        // The alias fields are declared below without initializers, so these assignments made in
        // the static block stay in effect after class initialisation.
        flags = keys = keyStates = buttonStates = keyPressed;
        keyHeld = keyState;
        buttonLatched = latched;
    }

    // Other names of the key arrays above: the same array objects.
    public static boolean[] flags;
    public static boolean[] keys;
    public static boolean[] keyStates;
    public static boolean[] buttonStates;
    public static boolean[] keyHeld;
    public static boolean[] buttonLatched;
    public boolean useAltServer;
    public static boolean mapHidden;
    public static boolean edgeEnabled;
    public static boolean edgeLoaded;
    // How far past the view's sides the weather particles live, and how far above it they enter.
    public static int margin = 20;
    public static int topMargin;
    // The subtitles are drawn without their frame unless this is set.
    public static boolean useFrame;

    /**
     * Inclusive bounds test that also requires the pointer to be down or a release still
     * unconsumed.
     */
    public static boolean isPointerOver(int x, int y, int width, int height) {
        return isPointerInArea(x, y, width, height);
    }

    public static void resetFlags() {
        clearKeyPresses();
    }

    public static void drawLayout(ScaledGraphics g) {
        drawBackground(g);
    }

    public static void setLayoutMode(int type) {
        setBackground(type);
    }

    public static void showMenu(String message, ScreenWidget leftAction, ScreenWidget rightAction) {
        showChoice(message, leftAction, rightAction);
    }

    public static void showPopup(String message) {
        showMessage(message);
    }

    public final void clear() {}

    /**
     * Builds the screen. It registers itself on the canvas, measures the display, picks the
     * language and then loads every background, effect, marker, spinner and touch image before
     * creating the gameplay screen.
     */
    public GameState() {
        GameCanvas canvas;
        (canvas = GameCanvas.getInstance()).setFullScreenMode(true);
        canvas.screen = this;
        screenWidth = canvas.getScreenWidth();
        screenHeight = canvas.getScreenHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        try {
            // indexOf equal to 0 means the property value starts with the second string. A missing
            // property throws and leaves the flag false.
            propertyMatches = System.getProperty(HexXorDecoder.decode("")).indexOf(HexXorDecoder.decode("")) == 0;
        } catch (RuntimeException e) {
            // the property's name is hidden: no such property
        }
        // Size classes are set only on touch devices. At width 240 both isWideScreen and
        // isNarrowScreen are true; at 320 isWideScreen and isLargeScreen are.
        if (GameCanvas.instance.hasPointerEvents()) {
            hasPointerEvents = true;
            if (screenWidth >= 240) {
                isWideScreen = true;
            }
            if (screenWidth < 320) {
                isNarrowScreen = true;
            }
            if (screenWidth >= 320) {
                isLargeScreen = true;
            }
        }
        int language;
        // A negative stored value means no language was saved, so language 0 is used.
        if ((language = DataStore.readByte(HexXorDecoder.decode(""))) < 0) {
            StringTable2.language = 0;
        } else {
            StringTable2.language = language;
        }
        StringTable2.load();
        dialogManager = new ScrollingText();
        // Screens 160 px tall or less get a 15 px frame bar and a 17 px soft-key strip.
        if (screenHeight <= 160) {
            FrameRenderer.barHeight = 15;
            GameView.softKeyHeight = 17;
        }
        // Set before the remaining loading, so any getInstance call made from here on returns this
        // object instead of building a second one.
        instance = this;
        System.gc();
        new FrameRenderer();
        // Each layer set holds images numbered from 0. The counts 17, 17, 17 and 15 bound the
        // indices BackgroundTable may refer to.
        layerImageSets[0] = new Image[17];
        for (int i = 0; i < 17; i++) {
            layerImageSets[0][i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
        }
        layerImageSets[1] = new Image[17];
        for (int i = 0; i < 17; i++) {
            layerImageSets[1][i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
        }
        layerImageSets[2] = new Image[17];
        for (int i = 0; i < 17; i++) {
            layerImageSets[2][i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
        }
        layerImageSets[3] = new Image[15];
        for (int i = 0; i < 15; i++) {
            layerImageSets[3][i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
        }
        for (int i = 0; i < 4; i++) {
            driftImages[i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
        }
        centerImages[0] = loadImage(HexXorDecoder.decode(""));
        centerImages[1] = loadImage(HexXorDecoder.decode(""));
        FieldHolder.reset();
        // Effects are skipped entirely in low-memory mode, which leaves effectFrames null.
        // updateEffects, spawnEffect and drawEffects all test the flag before touching it.
        if (!isLowMemory) {
            if (effectImages == null) {
                effectImages = new Image[2][5];
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 5; j++) {
                        effectImages[i][j] = loadImage(HexXorDecoder.decode("") + i + j + HexXorDecoder.decode(""));
                    }
                }
            }
            effectX = new int[2];
            effectY = new int[2];
            effectFrames = new int[2];
            // Both slots start free.
            effectFrames[0] = effectFrames[1] = -1;
        }
        loadMarkers();
        spinnerImage = loadImage(HexXorDecoder.decode(""));
        if (hasPointerEvents) {
            for (int i = 0; i < 2; i++) {
                touchImages[i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
            }
            // The size of the first touch image is kept for layout elsewhere.
            touchImageWidth = ScaledGraphics.getWidth(touchImages[0]);
            touchImageHeight = ScaledGraphics.getHeight(touchImages[0]);
            ScaledGraphics.getWidth(touchImages[1]);
            ScaledGraphics.getHeight(touchImages[1]);
        } else if (DataStore.readByte(HexXorDecoder.decode("")) == 1) {
            isLowMemory = true;
        }
        SpriteSheet.loadImages();
        GameView.updateScale();
        gameplayScreen = new GameplayScreen();
    }

    /**
     * Advances each live effect one frame per call and frees it once it would reach frame 5, so
     * frames 0..4 are the ones drawn. Slot 0 also moves 1 px left and slot 1 1 px right, and both
     * rise 1 px.
     */
    public final void updateEffects() {
        if (!isLowMemory) {
            for (int i = 0; i < 2; i++) {
                if (effectFrames[i] != -1) {
                    effectFrames[i] += 1;
                    if (effectFrames[i] >= 5) {
                        effectFrames[i] = -1;
                    }
                    if (i == 0) {
                        effectX[i] -= 1;
                    } else {
                        effectX[i] += 1;
                    }
                    effectY[i] -= 1;
                }
            }
        }
    }

    public static void connectToServer() {
        Connection2.getInstance().connect(GameMidlet.host, GameMidlet.port);
    }

    /**
     * Cycles three frames by tick. Tick 7 gives frame 1, read from rows 16..31. Anchor 3
     * (HCENTER|VCENTER) centres the frame on x, y.
     */
    public static void drawSpinner(int x, int y, ScaledGraphics g) {
        int frame = tick % 3;
        g.drawRegion(spinnerImage, 0, frame << 4, 16, 16, 0, x, y, 3);
    }

    public static void showWaitMessage() {
        showLockedMessage(StringTable2.waitText);
    }

    /**
     * Only flags the reset. stop runs at the end of the next update, so the teardown happens
     * between frames.
     */
    public final void requestReset() {
        isSuspended = false;
        resetPending = true;
    }

    /**
     * Side 1 uses slot 0 and any other side uses slot 1. The call returns false, and leaves the
     * running effect alone, when that slot is busy or in low-memory mode; otherwise it starts at
     * frame 0 at x, y.
     */
    public final boolean spawnEffect(int side, int x, int y) {
        if (isLowMemory) {
            return false;
        }
        int slot;
        if (side == 1) {
            slot = 0;
        } else {
            slot = 1;
        }
        if (effectFrames[slot] != -1) {
            return false;
        }
        effectFrames[slot] = 0;
        effectX[slot] = x;
        effectY[slot] = y;
        return true;
    }

    /**
     * The OK widget carries action 8881 with data and the cancel widget 8882. Both come back to
     * setItem on this object.
     */
    public final void showConfirm(String okLabel, String cancelLabel, String data, String message) {
        dialogManager.show(message, new ScreenWidget(okLabel, this, 8881, data), null,
                new ScreenWidget(cancelLabel, this, 8882, null));
        activeDialog = dialogManager;
    }

    public final void putValue(String key, String value) {}

    /**
     * Draws the sky and parallax layers for the current backgroundType. A flash or fade takes
     * precedence, and a plain colour fill is the fallback when no layered background is ready.
     */
    public static void drawBackground(ScaledGraphics g) {
        if (isFlashing) {
            // While flashing, the view is white when tick % 10 is 8 or 9 and black otherwise, and
            // nothing else is drawn.
            if (tick % 10 > 7) {
                g.setColor(0xFFFFFF);
            } else {
                g.setColor(0);
            }
            g.fillRect(0, 0, World.viewWidth, World.viewHeight);
            return;
        }
        int fadeColor;
        boolean filled;
        // FadeEffect.color -1 means no fade. Any other value fills the whole screen and suppresses
        // the background.
        if ((fadeColor = FadeEffect.color) != -1) {
            g.setColor(fadeColor);
            g.fillRect(0, 0, screenWidth, screenHeight);
            filled = true;
        } else {
            filled = false;
        }
        if (!filled) {
            // Layers need backgroundReady, normal memory and a non-null layer array. Otherwise the
            // flat fill at the end is used.
            if (backgroundReady && !isLowMemory && backgroundLayers != null) {
                g.setColor(backgroundColor);
                g.fillRect(0, 0, World.viewWidth, skyBottom);
                // Types 0 and 1 use fixed shifts and widths (24, 24, 64, 192) instead of
                // layerShifts and layerWidths. Layer 2 is drawn last, over the centre and drifting
                // images.
                if (backgroundType >= 0 && backgroundType <= 1) {
                    if (backgroundLayers[0] != null) {
                        // The first tile starts at or left of x 0 and tiles repeat until the view
                        // is covered. For example, cameraX 100 gives 100>>1 = 50, 50 % 24 = 2, so
                        // tiles land at -2, 22, 46 and so on.
                        for (int x = -((World.cameraX >> 1) % 24); x < World.viewWidth; x += 24) {
                            g.drawImage(backgroundLayers[0], x, layer0Y, 0);
                        }
                    }
                    if (backgroundLayers[1] != null) {
                        for (int x = -((World.cameraX >> 2) % 24); x < World.viewWidth; x += 24) {
                            g.drawImage(backgroundLayers[1], x, layer1Y, 0);
                        }
                    }
                    if (backgroundLayers[3] != null) {
                        for (int x = -((World.cameraX >> 4) % 64); x < World.viewWidth; x += 64) {
                            g.drawImage(backgroundLayers[3], x, layer3Y, 0);
                        }
                    }
                    if (centerImage != null) {
                        g.drawImage(centerImage, centerImageX, centerImageY, 3);
                    }
                    if (driftImage != null) {
                        for (int i = 0; i < 2; i++) {
                            g.drawImage(driftImage, driftX[i], driftY[i], 3);
                        }
                    }
                    if (backgroundLayers[2] != null) {
                        for (int x = -((World.cameraX >> 3) % 192); x < World.viewWidth; x += 192) {
                            g.drawImage(backgroundLayers[2], x, layer2Y, 0);
                        }
                        return;
                    }
                } else if (backgroundType >= 2 && backgroundType <= 6) {
                    if (centerImage != null) {
                        g.drawImage(centerImage, centerImageX, centerImageY, 3);
                    }
                    if (driftImage != null) {
                        for (int i = 0; i < driftX.length; i++) {
                            g.drawImage(driftImage, driftX[i], driftY[i], 3);
                        }
                    }
                    if (backgroundType != 2) {
                        if (backgroundLayers[3] != null) {
                            for (int x = -((World.cameraX >> layerShifts[3]) % layerWidths[3]); x < World.viewWidth;
                                    x += layerWidths[3]) {
                                g.drawImage(backgroundLayers[3], x, layer3Y, 0);
                            }
                        }
                        if (backgroundLayers[2] != null) {
                            for (int x = -((World.cameraX >> layerShifts[2]) % layerWidths[2]); x < World.viewWidth;
                                    x += layerWidths[2]) {
                                g.drawImage(backgroundLayers[2], x, layer2Y, 0);
                            }
                        }
                        if (backgroundLayers[1] != null) {
                            for (int x = -((World.cameraX >> layerShifts[1]) % layerWidths[1]); x < World.viewWidth;
                                    x += layerWidths[1]) {
                                g.drawImage(backgroundLayers[1], x, baseLayer1Y, 0);
                            }
                        }
                        if (backgroundLayers[0] != null) {
                            for (int x = -((World.cameraX >> layerShifts[0]) % layerWidths[0]); x < World.viewWidth;
                                    x += layerWidths[0]) {
                                g.drawImage(backgroundLayers[0], x, baseLayer0Y, 0);
                            }
                            return;
                        }
                    }
                } else if (backgroundType >= 7 && backgroundType <= 16) {
                    // Types 7 to 16 fill the whole view first. Type 8 skips layers 3 and 2, while
                    // types 11 and 12 pin layer 3 to the bottom of the view and skip layers 2 and
                    // 1.
                    g.setColor(backgroundColor);
                    g.fillRect(0, 0, World.viewWidth, World.viewHeight);
                    if (backgroundType != 8 && backgroundLayers[3] != null) {
                        for (int x = -((World.cameraX >> layerShifts[3]) % layerWidths[3]); x < World.viewWidth;
                                x += layerWidths[3]) {
                            if (backgroundType != 11 && backgroundType != 12) {
                                g.drawImage(backgroundLayers[3], x, layer3Y, 0);
                            } else {
                                g.drawImage(backgroundLayers[3], x,
                                        World.viewHeight - ScaledGraphics.getHeight(backgroundLayers[3]), 0);
                            }
                        }
                    }
                    if (backgroundType != 8 && backgroundType != 11 && backgroundType != 12 && backgroundLayers[2] != null) {
                        if (FieldHolder.mapId == 45) {
                            g.drawImage(backgroundLayers[2], World.viewWidth, layer2Y, 0);
                        } else {
                            for (int x = -((World.cameraX >> layerShifts[2]) % layerWidths[2]); x < World.viewWidth;
                                    x += layerWidths[2]) {
                                // Type 14 draws layer 2 12 px lower than computed.
                                if (backgroundType == 14) {
                                    g.drawImage(backgroundLayers[2], x, layer2Y + 12, 0);
                                } else {
                                    g.drawImage(backgroundLayers[2], x, layer2Y, 0);
                                }
                            }
                        }
                    }
                    if (backgroundType != 11 && backgroundType != 12 && backgroundLayers[1] != null
                            && FieldHolder.mapId != 52) {
                        for (int x = -((World.cameraX >> layerShifts[1]) % layerWidths[1]); x < World.viewWidth;
                                x += layerWidths[1]) {
                            g.drawImage(backgroundLayers[1], x, baseLayer1Y, 0);
                        }
                    }
                    // On maps 45 and 55 a dark band from 20 px below layer 0's top to the bottom
                    // of the view is painted before layer 0, so layer 0 covers its upper part.
                    if (FieldHolder.mapId == 45 || FieldHolder.mapId == 55) {
                        g.setColor(0x110000);
                        g.fillRect(0, baseLayer0Y + 20, World.viewWidth, World.viewHeight);
                    }
                    if (backgroundLayers[0] != null) {
                        for (int x = -((World.cameraX >> layerShifts[0]) % layerWidths[0]); x < World.viewWidth;
                                x += layerWidths[0]) {
                            g.drawImage(backgroundLayers[0], x, baseLayer0Y, 0);
                        }
                    }
                    if (driftImage != null) {
                        // Types 13 and 15 draw the drifting images 130 px above their stored
                        // positions.
                        if (backgroundType != 13 && backgroundType != 15) {
                            for (int i = 0; i < 2; i++) {
                                g.drawImage(driftImage, driftX[i], driftY[i], 3);
                            }
                            return;
                        }
                        for (int i = 0; i < 2; i++) {
                            g.drawImage(driftImage, driftX[i], driftY[i] - 130, 3);
                        }
                        return;
                    }
                }
                return;
            }
            // Reached when layers are not ready: a flat fill in the background colour.
            g.setColor(backgroundColor);
            g.fillRect(0, 0, World.viewWidth, World.viewHeight);
        }
    }

    /**
     * Chooses the layer images, scroll shifts and colour for a background type, then computes
     * every vertical position drawBackground uses. Positions depend on World.viewHeight, so it
     * must run after the view size is known.
     */
    public static void setBackground(int type) {
        // Per-type offsets added to computed Y values, pushing a layer lower. They are used only
        // in the types 2..13 block.
        int layer1Offset = 0;
        int layer2Offset = 0;
        int layer3Offset = 0;
        backgroundType = type;
        switch (type) {
            case 5:
            case 10:
                // Shift 1 on every layer makes all four scroll at half the camera speed.
                layerShifts = new int[] {1, 1, 1, 1};
                break;
            case 4:
                layer1Offset = 9;
                layer2Offset = 6;
                // The usual parallax: each layer further back scrolls at half the speed of the one
                // in front.
                layerShifts = new int[] {1, 2, 3, 4};
                break;
            case 6:
                layer1Offset = 12;
                layerShifts = new int[] {1, 2, 3, 4};
                break;
            case 9:
                layer1Offset = 16;
                layer2Offset = 10;
                layer3Offset = 6;
                layerShifts = new int[] {1, 2, 3, 4};
                break;
            case 13:
                layer1Offset = 60;
                layerShifts = new int[] {1, 2, 3, 4};
                break;
            case 2:
            case 3:
            case 7:
            case 8:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                layerShifts = new int[] {1, 2, 3, 4};
                break;
            default:
                // other types keep the previous shifts
                break;
        }
        // The type must be a valid index into BackgroundTable.colors. This lookup is outside the
        // try below, so an out-of-range type throws to the caller.
        backgroundColor = BackgroundTable.colors[backgroundType];
        try {
            if (!isLowMemory) {
                // Fresh arrays on each call, so a layer this type does not use is null and not
                // left over from the previous type.
                backgroundLayers = new Image[4];
                layerWidths = new int[4];
                for (int i = 0; i < 4; i++) {
                    try {
                        // -1 in the table row means the layer has no image. A bad index is caught
                        // per layer, so the other layers still load.
                        if (BackgroundTable.layerIndices[backgroundType][i] != -1) {
                            backgroundLayers[i] = layerImageSets[i][BackgroundTable.layerIndices[backgroundType][i]];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (backgroundLayers[i] != null) {
                        layerWidths[i] = ScaledGraphics.getWidth(backgroundLayers[i]);
                    }
                }
                // Type 10 reuses image 9 of layer set 0 for layers 1 and 2.
                if (backgroundType == 10) {
                    backgroundLayers[1] = layerImageSets[0][9];
                    backgroundLayers[2] = layerImageSets[0][9];
                    layerWidths[1] = ScaledGraphics.getWidth(backgroundLayers[1]);
                    layerWidths[2] = ScaledGraphics.getWidth(backgroundLayers[2]);
                }
                if (backgroundType == 12) {
                    backgroundLayers[3] = layerImageSets[3][9];
                    layerWidths[3] = ScaledGraphics.getWidth(backgroundLayers[3]);
                }
                // Types 14 to 16 place layers 0 and 1 from the screen height. Without pointer
                // events, layer 0 is raised 45 px for type 14 and 40 px for type 16, and types 15
                // and 16 lower layer 1 by 100 px.
                if (backgroundType == 14) {
                    if (hasPointerEvents) {
                        baseLayer1Y = (baseLayer0Y = screenHeight - ScaledGraphics.getHeight(backgroundLayers[0]))
                                - ScaledGraphics.getHeight(backgroundLayers[1]);
                    } else {
                        baseLayer1Y = (baseLayer0Y = screenHeight - ScaledGraphics.getHeight(backgroundLayers[0]) - 45)
                                - ScaledGraphics.getHeight(backgroundLayers[1]);
                    }
                }
                if (backgroundType == 15 && hasPointerEvents) {
                    baseLayer1Y = (baseLayer0Y = screenHeight - ScaledGraphics.getHeight(backgroundLayers[0]))
                            - ScaledGraphics.getHeight(backgroundLayers[1]) + 100;
                }
                if (backgroundType == 16) {
                    if (hasPointerEvents) {
                        baseLayer1Y = (baseLayer0Y = screenHeight - ScaledGraphics.getHeight(backgroundLayers[0]))
                                - ScaledGraphics.getHeight(backgroundLayers[1]) + 100;
                    } else {
                        baseLayer1Y = (baseLayer0Y = screenHeight - ScaledGraphics.getHeight(backgroundLayers[0]) - 40)
                                - ScaledGraphics.getHeight(backgroundLayers[1]) + 100;
                    }
                }
            }
            // Types 0 and 1 get the first centre and drift images and type 2 the second. Types 7,
            // 11 and 12 get the first drift image unless on map 20, and types 13 and 15 the third;
            // other types get none.
            if (backgroundType >= 0 && backgroundType <= 1) {
                driftImage = driftImages[0];
                centerImage = centerImages[0];
            } else {
                driftImage = null;
                centerImage = null;
            }
            if (backgroundType == 2) {
                driftImage = driftImages[1];
                centerImage = centerImages[1];
            }
            if (backgroundType == 7 || backgroundType == 11 || backgroundType == 12) {
                if (FieldHolder.mapId == 20) {
                    driftImage = null;
                } else {
                    driftImage = driftImages[0];
                }
            }
            if (type == 13 || type == 15) {
                driftImage = driftImages[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ready whenever not in low-memory mode, even with missing layers. drawBackground checks
        // each layer for null itself.
        backgroundReady = false;
        if (!isLowMemory) {
            backgroundReady = true;
            if (backgroundLayers[0] != null && backgroundLayers[1] != null && backgroundLayers[2] != null) {
                // Sky ends 11 px into the top of the three lowest layers. With viewHeight 320 and
                // heights 40, 30 and 50: 320 - 120 + 11 = 211.
                skyBottom = World.viewHeight - (ScaledGraphics.getHeight(backgroundLayers[0])
                        + ScaledGraphics.getHeight(backgroundLayers[1]) + ScaledGraphics.getHeight(backgroundLayers[2]))
                        + 11;
            }
            if (backgroundLayers[0] != null) {
                // Layers stack up from the bottom of the view. With viewHeight 320, h0 40 and h1
                // 30, layer0Y is 280 and layer1Y is 250; layer 3 sits 10 px higher than directly
                // above layer 1. A missing layer keeps its previous Y.
                layer0Y = World.viewHeight - ScaledGraphics.getHeight(backgroundLayers[0]);
            }
            if (backgroundLayers[1] != null) {
                layer1Y = layer0Y - ScaledGraphics.getHeight(backgroundLayers[1]);
            }
            if (backgroundLayers[2] != null) {
                layer2Y = layer1Y - ScaledGraphics.getHeight(backgroundLayers[2]);
            }
            if (backgroundLayers[3] != null) {
                layer3Y = layer1Y - ScaledGraphics.getHeight(backgroundLayers[3]) - 10;
            }
            // Types 2..13 build base positions with the per-type offsets, and the sky ends at the
            // top of layer 3. Type 4 with viewHeight 320 and heights 40, 30, 50 gives base0 280,
            // base1 280 - 30 + 9 = 259 and layer2Y 259 - 50 + 6 = 215.
            if (backgroundType >= 2 && backgroundType <= 13) {
                int y;
                baseLayer0Y = y = World.viewHeight - ScaledGraphics.getHeight(backgroundLayers[0]);
                if (backgroundLayers[1] != null) {
                    y = y - ScaledGraphics.getHeight(backgroundLayers[1]) + layer1Offset;
                }
                baseLayer1Y = y;
                if (backgroundLayers[3] != null) {
                    y = y - ScaledGraphics.getHeight(backgroundLayers[3]) + layer3Offset;
                }
                layer3Y = y;
                skyBottom = y;
                if (backgroundLayers[2] != null) {
                    layer2Y = baseLayer1Y - ScaledGraphics.getHeight(backgroundLayers[2]) + layer2Offset;
                }
                if (backgroundType == 2) {
                    // Type 2 has no ground, so its sky fill runs to the bottom of the screen.
                    skyBottom = screenHeight;
                }
            }
        }
        // push the layers down so the horizon sits near two thirds of the view
        int shift;
        if (backgroundType >= 2 && backgroundType <= 12) {
            // With viewHeight 300 the target is 200; a baseLayer1Y of 150 gives a shift of 50. A
            // layer already below the target gives a negative shift, clamped to 0, so layers only
            // ever move down.
            shift = 2 * World.viewHeight / 3 - baseLayer1Y;
        } else {
            shift = 2 * World.viewHeight / 3 - layer1Y;
        }
        if (shift < 0) {
            shift = 0;
        }
        // baseLayer0Y follows the shift only on maps 48 and 51, and baseLayer1Y only for types
        // 2..6. The sky and layer0Y..layer3Y always move.
        if (FieldHolder.mapId == 48 || FieldHolder.mapId == 51) {
            baseLayer0Y += shift;
        }
        if (backgroundType >= 2 && backgroundType <= 6) {
            baseLayer1Y += shift;
        }
        skyBottom += shift;
        layer0Y += shift;
        layer1Y += shift;
        layer2Y += shift;
        layer3Y += shift;
        // With viewWidth 240 and skyBottom 180, the centre image sits at (180, 60) and the
        // drifting images at (80, 82) and (160, 98).
        centerImageX = 3 * World.viewWidth / 4;
        centerImageY = skyBottom / 3;
        driftX = new int[2];
        driftY = new int[2];
        driftX[0] = World.viewWidth / 3;
        driftY[0] = skyBottom / 2 - 8;
        driftX[1] = 2 * World.viewWidth / 3;
        driftY[1] = skyBottom / 2 + 8;
        // Type 2 uses five drifting images spread over the upper sky, with the centre image higher
        // up at a fifth of skyBottom.
        if (backgroundType == 2) {
            centerImageY = skyBottom / 5;
            driftX = new int[5];
            driftY = new int[5];
            driftX[0] = World.viewWidth / 3;
            driftY[0] = skyBottom / 3 - 35;
            driftX[1] = 3 * World.viewWidth / 4;
            driftY[1] = skyBottom / 3 + 12;
            driftX[2] = World.viewWidth / 3 - 15;
            driftY[2] = skyBottom / 3 + 12;
            driftX[3] = World.viewWidth / 15;
            driftY[3] = skyBottom / 2 + 12;
            driftX[4] = 2 * World.viewWidth / 3 + 25;
            driftY[4] = skyBottom / 3 + 12;
        }
        if (!isLowMemory) {
            // These overrides come after the shift and are not shifted. Type 8 puts layers 0 and 1
            // 50 px above World.horizonY, type 10 stacks layer 3 directly on layer 2, and types 11
            // and 12 put layer 3 at y 0.
            if (backgroundType == 8) {
                baseLayer0Y = baseLayer1Y = World.horizonY - 50;
            }
            if (backgroundType == 10 && backgroundLayers[3] != null) {
                layer3Y = layer2Y - ScaledGraphics.getHeight(backgroundLayers[3]);
            }
            if (backgroundType == 11 || backgroundType == 12) {
                layer3Y = 0;
            }
        }
    }

    /**
     * Creates the login, server menu, sprite sheet and menu screens. It must run before
     * resetScreens or stop, which dereference simpleMenu, optionsMenu and serverMenuScreen.
     */
    public static void initResources() {
        screenWidth = GameCanvas.instance.getScreenWidth();
        screenHeight = GameCanvas.instance.getScreenHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        loginScreen = new LoginScreen();
        serverMenuScreen = new ServerMenuScreen();
        new SpriteSheet();
        simpleMenu = new SimpleMenu();
        optionsMenu = new OptionsMenu();
    }

    /**
     * Draws the current screen, unless suspended, and then overlays in screen coordinates: the
     * guide notice, the dialog or popup list, World's overlay and the reconnect box. Exceptions
     * are printed so one bad frame does not escape paint.
     */
    public final void paint(Graphics g) {
        this.graphics.graphics = g;
        try {
            if (currentScreen != null && !isSuspended) {
                currentScreen.render(this.graphics);
                this.graphics.setClip(0, 0, screenWidth, screenHeight);
            }
            // The screen may leave a translation and clip behind. Both are reset so the overlays
            // below land in screen space.
            this.graphics.translate(-this.graphics.getTranslateX(), -this.graphics.getTranslateY());
            this.graphics.setClip(0, 0, screenWidth, screenHeight);
            ScaledGraphics sg = this.graphics;
            // A status text from FieldHolder, when set, replaces the guide's own message.
            String message = CursorGuide.message;
            if (FieldHolder.statusText != null) {
                message = FieldHolder.statusText;
            }
            // With the shown flag set, the notice is drawn only once messageType, which update
            // counts down, is 4990 or less. The frame is 128x40, centred, 10 px from the top.
            if (CursorGuide.active && (!CursorGuide.shown || CursorGuide.messageType <= 4990) && !World.hideNotice) {
                FrameRenderer.drawFrame(halfWidth - 64, 10, 128, 40, sg);
                if (CursorGuide.shown) {
                    // Spinner mode shifts the text 5 px right and puts the spinner 10 px beyond
                    // half the message width left of centre.
                    drawSpinner(halfWidth - BitmapFont.digitFont.measureWidth(message) / 2 - 10, 30, sg);
                    BitmapFont.digitFont.drawString(sg, message, halfWidth + 5, 23, 2);
                } else if (CursorGuide.messageSource != null) {
                    BitmapFont.digitFont.drawString(sg, message, halfWidth, 18, 2);
                    BitmapFont.menuFont.drawString(sg, CursorGuide.messageSource, halfWidth, 32, 2);
                } else {
                    BitmapFont.digitFont.drawString(sg, message, halfWidth, 23, 2);
                }
            }
            // A dialog hides the popup list. The list is drawn only when no dialog is active.
            if (activeDialog != null) {
                activeDialog.render(this.graphics);
            } else if (menuRenderer.isVisible) {
                ScaledGraphics mg = this.graphics;
                ScrollableList list = menuRenderer;
                try {
                    mg.translate(-mg.getTranslateX(), -mg.getTranslateY());
                    // Items are laid out in list coordinates, and the negative scroll translation
                    // slides them horizontally.
                    mg.translate(-ScrollableList.scrollX, 0);
                    int textY;
                    if (hasPointerEvents) {
                        for (int i = 0; i < list.items.size(); i++) {
                            // Item i occupies x = list.x + i * itemWidth + 1. While a drag has
                            // cleared selectedIndex to -1, no item uses the selected image.
                            if (i == list.selectedIndex) {
                                mg.drawImage(ScrollableList.selectedItemImage, list.x + i * list.itemWidth + 1,
                                        list.y + 1, 0);
                            } else {
                                mg.drawImage(ScrollableList.itemImage, list.x + i * list.itemWidth + 1, list.y + 1, 0);
                            }
                            String[] lines;
                            // An item without a lines array is drawn as its single text.
                            if ((lines = ((ScreenWidget) list.items.elementAt(i)).lines) == null) {
                                lines = new String[] {((ScreenWidget) list.items.elementAt(i)).text};
                            }
                            // Lines are 14 px apart and centred vertically. A 40 px tall list with
                            // 2 lines starts at list.y + (40 - 28) / 2 + 1 = list.y + 7.
                            textY = list.y + (list.height - lines.length * 14) / 2 + 1;
                            for (int j = 0; j < lines.length; j++) {
                                // Marked entries blink. With highlighting on, they switch to the
                                // hint font when tick % 10 is 6 to 9.
                                if (World.highlightEnabled && TabBar.getInstance().isMarked(lines[j]) && tick % 10 > 5) {
                                    BitmapFont.hintFont.drawString(mg, lines[j],
                                            list.x + i * list.itemWidth + list.itemWidth / 2 - 2, textY + j * 14, 2);
                                } else {
                                    BitmapFont.buttonFont.drawString(mg, lines[j],
                                            list.x + i * list.itemWidth + list.itemWidth / 2 - 2, textY + j * 14, 2);
                                }
                            }
                        }
                    } else {
                        // Same layout as the touch branch, drawn 23 px higher on devices without
                        // pointer events.
                        for (int i = 0; i < list.items.size(); i++) {
                            if (i == list.selectedIndex) {
                                mg.drawImage(ScrollableList.selectedItemImage, list.x + i * list.itemWidth + 1,
                                        list.y + 1 - 23, 0);
                            } else {
                                mg.drawImage(ScrollableList.itemImage, list.x + i * list.itemWidth + 1,
                                        list.y + 1 - 23, 0);
                            }
                            String[] lines;
                            if ((lines = ((ScreenWidget) list.items.elementAt(i)).lines) == null) {
                                lines = new String[] {((ScreenWidget) list.items.elementAt(i)).text};
                            }
                            textY = list.y + (list.height - lines.length * 14) / 2 + 1 - 23;
                            for (int j = 0; j < lines.length; j++) {
                                if (World.highlightEnabled && TabBar.getInstance().isMarked(lines[j]) && tick % 10 > 5) {
                                    BitmapFont.hintFont.drawString(mg, lines[j],
                                            list.x + i * list.itemWidth + list.itemWidth / 2 - 2, textY + j * 14, 2);
                                } else {
                                    BitmapFont.buttonFont.drawString(mg, lines[j],
                                            list.x + i * list.itemWidth + list.itemWidth / 2 - 2, textY + j * 14, 2);
                                }
                            }
                        }
                    }
                    // The scroll translation is undone so World's overlay is not offset.
                    mg.translate(-mg.getTranslateX(), -mg.getTranslateY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            World.drawOverlay(this.graphics);
            // The box stays only while the countdown is positive. Its text wraps the remaining
            // seconds between two fixed strings.
            if (reconnectCountdown <= 0) {
                return;
            }
            FrameRenderer.drawFrame(30, screenHeight - 118, screenWidth - 60, 80, this.graphics);
            drawSpinner(halfWidth, screenHeight - 98, this.graphics);
            BitmapFont.digitFont.drawString(this.graphics,
                    new StringBuffer().append(HexXorDecoder.decode("")).append(reconnectCountdown)
                            .append(HexXorDecoder.decode("")).toString(),
                    halfWidth, screenHeight - 78, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-frame step. It handles the reconnect timer, blink flags, dialog or popup list input and
     * scrolling, then calls the current screen, processes scheduled resets and ends with a
     * blocking repaint.
     */
    public final void update() {
        if (reconnectCountdown > 0) {
            // The countdown drops at most once per update and only after 1000 ms since the last
            // step, and reaching 0 reconnects. nowMillis is refreshed only here.
            if ((nowMillis = System.currentTimeMillis()) - lastTimerMillis >= 1000L) {
                if ((reconnectCountdown -= 1) == 0) {
                    Connection2.getInstance().reconnect();
                }
                lastTimerMillis = nowMillis;
            }
        } else if (Connection2.getInstance().isActive
                && System.currentTimeMillis() - Connection2.getInstance().lastActivityTime > 300000L) {
            Connection2.getInstance().reconnect();
        }
        long currentTimeMillis;
        // Due and not already set turns blink on; the next update sees blink already true and
        // clears it. Each pulse therefore lasts one update about every 780 ms.
        if ((currentTimeMillis = System.currentTimeMillis()) - lastBlinkTime >= 780L && !blink) {
            lastBlinkTime = currentTimeMillis;
            blink = true;
        } else {
            blink = false;
        }
        // Same one-update pulse about every 7800 ms.
        if (currentTimeMillis - lastLongBlinkTime >= 7800L && !longBlink) {
            lastLongBlinkTime = currentTimeMillis;
            longBlink = true;
        } else {
            longBlink = false;
        }
        if (timerTicks > 0) {
            timerTicks -= 1;
        }
        // Wraps after 10001, so modulo-based animations may skip a beat there.
        if ((tick += 1) > 10000) {
            tick = 0;
        }
        if (currentScreen != null) {
            // An open dialog takes all per-frame handling, and the popup list is then frozen.
            if (activeDialog != null) {
                activeDialog.update();
            } else if (menuRenderer.isVisible) {
                ScrollableList list;
                // Velocity is in hundredths of a pixel per frame and decays to 9/10 each frame.
                // 1000 moves the target 10 px, then 9, 8 and so on, until it drops under 100 and
                // stops; scrollX jumps only while the target is inside 0..maxScrollX.
                if ((list = menuRenderer).velocity != 0 && !list.isDragging) {
                    if ((ScrollableList.targetScrollX += list.velocity / 100) < 0) {
                        ScrollableList.targetScrollX = 0;
                    } else if (ScrollableList.targetScrollX > ScrollableList.maxScrollX) {
                        ScrollableList.targetScrollX = ScrollableList.maxScrollX;
                    } else {
                        ScrollableList.scrollX = ScrollableList.targetScrollX;
                    }
                    list.velocity = list.velocity * 9 / 10;
                    if (list.velocity < 100 && list.velocity > -100) {
                        list.velocity = 0;
                    }
                }
                // ease the scroll position towards its target
                if (ScrollableList.scrollX != ScrollableList.targetScrollX && !list.isDragging) {
                    // Each frame scrollX moves about a quarter of the remaining gap, with the
                    // leftover sixteenths kept in the low four bits of the accumulator. A gap of
                    // 10 gives 40, so it moves 2 px and keeps 8.
                    list.scrollDelta = (ScrollableList.targetScrollX - ScrollableList.scrollX) << 2;
                    list.scrollAccumulator += list.scrollDelta;
                    ScrollableList.scrollX += list.scrollAccumulator >> 4;
                    list.scrollAccumulator &= 15;
                }
                if (list.y > list.targetY) {
                    int step;
                    // The list slides up to targetY, halving the gap each frame with at least 1
                    // px. A gap of 40 goes 20, 10, 5, 3, 2, 1, 0.
                    if ((step = list.y - list.targetY >> 1) <= 0) {
                        step = 1;
                    }
                    list.y -= step;
                }
                // An arithmetic shift never brings a negative value to 0 (-1 >> 1 is -1), so a
                // negative offset is cleared at once.
                if (ScrollableList.decayOffset != 0 && (ScrollableList.decayOffset >>= 1) < 0) {
                    ScrollableList.decayOffset = 0;
                }
                // closeDelay counts frames before the list hides and the selected item's action
                // runs. A tap sets 10, leaving the selection visible briefly, and keys set 1 or 2.
                if (list.closeDelay > 0) {
                    list.closeDelay -= 1;
                    World.highlightEnabled = false;
                    if (list.closeDelay == 0) {
                        list.isVisible = false;
                        ScreenWidget item;
                        if (list.selectedIndex >= 0
                                && (item = (ScreenWidget) list.items.elementAt(list.selectedIndex)) != null) {
                            item.dispatch();
                        }
                    }
                }
                ScrollableList menu;
                if ((menu = menuRenderer).isVisible) {
                    boolean moved = false;
                    // Keys 2 or 4 step to the previous item and 8 or 6 to the next, both wrapping.
                    // Key 5 runs the extra action or closes with dispatch, key 12 runs the default
                    // action, and key 13 or a tap on the close soft key closes unless the list is
                    // locked.
                    if (!keyPressed[2] && !keyPressed[4]) {
                        if (!keyPressed[8] && !keyPressed[6]) {
                            if (keyPressed[5]) {
                                if (menu.extraAction != null) {
                                    if (menu.extraAction.actionId > 0) {
                                        // An extra action owned by World goes to World.onAction.
                                        // Any other owner's id goes to the list's own setItem.
                                        if (menu.extraAction.parent == World.getInstance()) {
                                            World.getInstance().onAction(menu.extraAction.actionId,
                                                    menu.extraAction.data);
                                        } else {
                                            menu.setItem(menu.extraAction.actionId, menu.extraAction.data);
                                        }
                                    }
                                } else {
                                    menu.closeDelay = 2;
                                }
                            } else if (keyPressed[12]) {
                                // defaultAction is dereferenced here, so a list that can receive
                                // key 12 needs one.
                                if (menu.defaultAction.actionId > 0) {
                                    menu.setItem(menu.defaultAction.actionId, menu.defaultAction.data);
                                } else {
                                    menu.closeDelay = 2;
                                }
                            } else if (!menu.isLocked
                                    && (keyPressed[13] || GameView.isSoftKeyTapped(menu.closeTarget))) {
                                menu.isVisible = false;
                                CursorGuide.hide();
                            }
                        } else {
                            moved = true;
                            menu.selectedIndex += 1;
                            if (menu.selectedIndex > menu.items.size() - 1) {
                                menu.selectedIndex = 0;
                            }
                        }
                    } else {
                        moved = true;
                        menu.selectedIndex -= 1;
                        if (menu.selectedIndex < 0) {
                            menu.selectedIndex = menu.items.size() - 1;
                        }
                    }
                    // Rebuilt each frame. On key devices with highlighting on, an item whose text
                    // names a channel-2 tab gets an extra action 1000 handled by World.
                    menu.extraAction = null;
                    if (World.highlightEnabled && !hasPointerEvents && menu.selectedIndex != -1) {
                        ScreenWidget item = (ScreenWidget) menu.items.elementAt(menu.selectedIndex);
                        MessageLog tab;
                        if ((tab = TabBar.getInstance().findItem(item.text)) != null && tab.channel == 2) {
                            menu.extraAction = new ScreenWidget(StringTable2.extraActionLabel, World.getInstance(), 1000, tab);
                        }
                    }
                    if (moved) {
                        // Scrolls so the selected item's right edge sits at mid-screen. Index 3,
                        // width 60 and screen 240 give 240 - 120 = 120, clamped to 0..maxScrollX;
                        // the first and last items snap there at once.
                        if ((ScrollableList.targetScrollX = menu.selectedIndex * menu.itemWidth + menu.itemWidth
                                - screenWidth / 2) > ScrollableList.maxScrollX) {
                            ScrollableList.targetScrollX = ScrollableList.maxScrollX;
                        }
                        if (ScrollableList.targetScrollX < 0) {
                            ScrollableList.targetScrollX = 0;
                        }
                        if (menu.selectedIndex == menu.items.size() - 1 || menu.selectedIndex == 0) {
                            ScrollableList.scrollX = ScrollableList.targetScrollX;
                        }
                    }
                    // A release outside the list that is not part of a drag closes an unlocked
                    // list and resets its drag state.
                    if (!menu.isLocked && releasePending
                            && !isPointerInArea(menu.x, menu.targetY, menu.width, menu.height) && !menu.isDragging) {
                        menu.holdTicks = menu.pressX = 0;
                        menu.isDragging = false;
                        menu.isVisible = false;
                        releasePending = false;
                    } else {
                        int delta;
                        if (pointerDown) {
                            // A press inside the list starts a drag. It fills the history with the
                            // pointer x, stops any fling and remembers whether one was running, so
                            // that press only halts the motion.
                            if (!menu.isDragging && isPointerInArea(menu.x, menu.targetY, menu.width, menu.height)) {
                                for (int i = 0; i < menu.dragHistory.length; i++) {
                                    menu.dragHistory[i] = pointerX;
                                }
                                menu.pressX = pointerX;
                                menu.isDragging = true;
                                menu.wasScrolling = menu.velocity != 0;
                                menu.velocity = 0;
                            } else if (menu.isDragging) {
                                menu.holdTicks += 1;
                                // Holding still for more than 5 frames selects the item under the
                                // finger, once, since pressX becomes -1000. Target 120, pointer
                                // 50, list.x 0 and width 60 give (120 + 50 - 0) / 60 = item 2.
                                if (menu.holdTicks > 5 && menu.pressX == pointerX && !menu.wasScrolling) {
                                    menu.pressX = -1000;
                                    menu.selectedIndex = (ScrollableList.targetScrollX + pointerX - menu.x)
                                            / menu.itemWidth;
                                }
                                // Any movement since the last sample cancels the selection.
                                if ((delta = pointerX - menu.dragHistory[0]) != 0 && menu.selectedIndex != -1) {
                                    menu.selectedIndex = -1;
                                }
                                // History keeps the newest sample at index 0.
                                for (int i = menu.dragHistory.length - 1; i > 0; i--) {
                                    menu.dragHistory[i] = menu.dragHistory[i - 1];
                                }
                                menu.dragHistory[0] = pointerX;
                                // The target follows the finger, clamped, while scrollX moves
                                // directly by the drag. Past either end it moves at half speed,
                                // and the easing step then pulls it back to the clamped target.
                                if ((ScrollableList.targetScrollX -= delta) < 0) {
                                    ScrollableList.targetScrollX = 0;
                                }
                                if (ScrollableList.targetScrollX > ScrollableList.maxScrollX) {
                                    ScrollableList.targetScrollX = ScrollableList.maxScrollX;
                                }
                                // drag at half speed past the ends
                                if (ScrollableList.scrollX < 0 || ScrollableList.scrollX > ScrollableList.maxScrollX) {
                                    delta /= 2;
                                }
                                ScrollableList.scrollX -= delta;
                            }
                        }
                        if (releasePending && menu.isDragging) {
                            // On release: a small move (under 20 px both since the last sample and
                            // since the press, with no fling interrupted) selects and closes after
                            // 10 frames. A held selection closes next frame; otherwise an
                            // over-scrolled list snaps to its edge or a fling starts.
                            delta = pointerX - menu.dragHistory[0];
                            releasePending = false;
                            if (GameMath.abs(delta) < 20 && GameMath.abs(pointerX - menu.pressX) < 20
                                    && !menu.wasScrolling) {
                                menu.velocity = 0;
                                ScrollableList.targetScrollX = ScrollableList.scrollX;
                                menu.pressX = -1000;
                                menu.selectedIndex = (ScrollableList.targetScrollX + pointerX - menu.x)
                                        / menu.itemWidth;
                                menu.holdTicks = 0;
                                menu.closeDelay = 10;
                            } else if (menu.selectedIndex != -1 && menu.holdTicks > 5) {
                                menu.holdTicks = 0;
                                menu.closeDelay = 1;
                            } else if (menu.selectedIndex == -1 && !menu.wasScrolling) {
                                if (ScrollableList.scrollX < 0) {
                                    ScrollableList.targetScrollX = 0;
                                } else if (ScrollableList.scrollX > ScrollableList.maxScrollX) {
                                    ScrollableList.targetScrollX = ScrollableList.maxScrollX;
                                } else {
                                    int speed;
                                    int fling;
                                    // The three differences add up to pointerX - dragHistory[2]. A
                                    // sum over 10 gives fling 10 and velocity -1000, scrolling the
                                    // content against the finger's direction; sums within ±10 give
                                    // no fling.
                                    if ((speed = pointerX - menu.dragHistory[0]
                                            + (menu.dragHistory[0] - menu.dragHistory[1])
                                            + (menu.dragHistory[1] - menu.dragHistory[2])) > 10) {
                                        fling = 10;
                                    } else if (speed < -10) {
                                        fling = -10;
                                    } else {
                                        fling = 0;
                                    }
                                    menu.velocity = -fling * 100;
                                }
                            }
                            menu.isDragging = false;
                            menu.holdTicks = 0;
                            releasePending = false;
                        }
                        // In this branch the list consumes the frame's presses and held keys, so
                        // the screen below does not act on them.
                        clearKeyPresses();
                        clearKeyStates();
                    }
                }
            }
            // The screen's onEnter runs each frame unless suspended, and handleInput runs even
            // while a dialog or the list is open.
            if (!isSuspended) {
                currentScreen.onEnter();
            }
            currentScreen.handleInput();
        }
        long now = System.currentTimeMillis();
        // Once resetTime has passed the schedule is cleared. A positive resetMode sets
        // resetPending, which the check below acts on in this same update.
        if (DataStore.resetScheduled && now > DataStore.resetTime) {
            DataStore.resetScheduled = false;
            try {
                if (DataStore.resetMode > 0) {
                    World.getInstance();
                    instance.requestReset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A positive messageType also serves as a frame countdown, and the guide hides when it
        // reaches 0.
        if (CursorGuide.messageType > 0 && (CursorGuide.messageType -= 1) == 0) {
            CursorGuide.hide();
        }
        if (resetPending) {
            stop();
        }
        // serviceRepaints blocks until the queued paint has run, so each update finishes with its
        // frame drawn.
        GameCanvas.instance.repaint();
        GameCanvas.instance.serviceRepaints();
    }

    /**
     * Starts a possible tap. The press point is kept for the 10 px tap test, and lastInputTime
     * feeds isInputIdle.
     */
    public final void pointerPressed(int x, int y) {
        pointerDown = true;
        isTap = true;
        lastInputTime = System.currentTimeMillis();
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Drops the layer, drift and centre images. drawBackground then uses the flat fill and
     * updateDrift does nothing until setBackground runs again.
     */
    public static void releaseBackground() {
        backgroundLayers = null;
        driftImage = null;
        centerImage = null;
    }

    /**
     * World coordinates with inclusive edges, plus 30 px of slack below the view. With the camera
     * at (0, 0) and a 240x320 view, y up to 350 counts.
     */
    public static boolean isInView(int x, int y) {
        if (x >= World.cameraX && x <= World.cameraX + World.viewWidth && y >= World.cameraY
                && y <= World.cameraY + World.viewHeight + 30) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors handleKey. It clears the held flag and, for softkeys, fire, digits, '*' and '#',
     * sets the latched flag; the negative direction codes other than fire do not latch.
     */
    public final void handleKeyReleased(int keyCode) {
        lastKey = 0;
        switch (keyCode) {
            case -39:
            case -2:
                keyState[8] = false;
                return;
            case -38:
            case -1:
                keyState[2] = false;
                return;
            case -22:
            case -7:
                keyState[13] = false;
                latched[13] = true;
                return;
            case -21:
            case -6:
                keyState[12] = false;
                latched[12] = true;
                return;
            case -5:
            case 10:
                keyState[5] = false;
                latched[5] = true;
                return;
            case -4:
                keyState[6] = false;
                return;
            case -3:
                keyState[4] = false;
                return;
            case 35:
                keyState[11] = false;
                latched[11] = true;
                return;
            case 42:
                keyState[10] = false;
                latched[10] = true;
                return;
            case 48:
                keyState[0] = false;
                latched[0] = true;
                return;
            case 49:
                // Digits 1-6 and 8 are released only on the game screen with the HUD up and no
                // active message, the same guard as on press but without the isFrozen test.
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[1] = false;
                    latched[1] = true;
                }
                return;
            case 50:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[2] = false;
                    latched[2] = true;
                }
                return;
            case 51:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[3] = false;
                    latched[3] = true;
                }
                return;
            case 52:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[4] = false;
                    latched[4] = true;
                }
                return;
            case 53:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[5] = false;
                    latched[5] = true;
                }
                return;
            case 54:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[6] = false;
                    latched[6] = true;
                }
                return;
            case 55:
                keyState[7] = false;
                latched[7] = true;
                return;
            case 56:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[8] = false;
                    latched[8] = true;
                }
                return;
            case 57:
                keyState[9] = false;
                latched[9] = true;
                return;
            default:
                return;
        }
    }

    /**
     * Like isPointerInArea but with the pointer moved into the tracker's space by adding its
     * position.
     */
    public static boolean isPointerIn(int x, int y, int width, int height, PositionTracker offset) {
        int px = pointerX + offset.posX;
        int py = offset.posY + pointerY;
        if (!pointerDown && !releasePending || px < x || px > x + width || py < y || py > y + height) {
            return false;
        }
        return true;
    }

    public static boolean isPointerInRect(int x, int y, int width, int height) {
        if (!pointerDown && !releasePending || pointerX < x || pointerX > x + width || pointerY < y
                || pointerY > y + height) {
            return false;
        }
        return true;
    }

    /**
     * Records printable codes (digits, codes 65..122, newline, backspace, carriage return and
     * space) in lastKey. An open dialog then takes the key and clears lastKey; otherwise the
     * screen sees the raw code before it is mapped to flags.
     */
    public final void handleKey(int keyCode) {
        lastInputTime = System.currentTimeMillis();
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
                || keyCode == 13 || keyCode == 32) {
            lastKey = keyCode;
        }
        if (activeDialog != null) {
            activeDialog.handleKey(keyCode);
            lastKey = 0;
            return;
        }
        currentScreen.onKey(keyCode);
        // Negative device codes share indices with digits 2, 4, 5, 6 and 8, and with 12 and 13, so
        // either source sets the same flags.
        switch (keyCode) {
            case -39:
            case -2:
                keyState[8] = true;
                keyPressed[8] = true;
                return;
            case -38:
            case -1:
                keyState[2] = true;
                keyPressed[2] = true;
                return;
            case -22:
            case -7:
                keyState[13] = true;
                keyPressed[13] = true;
                return;
            case -21:
            case -6:
                keyState[12] = true;
                keyPressed[12] = true;
                return;
            case -5:
            case 10:
                keyState[5] = true;
                keyPressed[5] = true;
                return;
            case -4:
                keyState[6] = true;
                keyPressed[6] = true;
                return;
            case -3:
                keyState[4] = true;
                keyPressed[4] = true;
                return;
            case 35:
                keyState[11] = true;
                keyPressed[11] = true;
                return;
            case 42:
                keyState[10] = true;
                keyPressed[10] = true;
                return;
            case 48:
                keyState[0] = true;
                keyPressed[0] = true;
                return;
            case 49:
                // Game digits count only on the game screen with the HUD up and no active message.
                // Digits 2, 4, 5, 6 and 8 are also ignored while World.isFrozen.
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[1] = true;
                    keyPressed[1] = true;
                }
                return;
            case 50:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active
                        && !World.isFrozen) {
                    keyState[2] = true;
                    keyPressed[2] = true;
                }
                return;
            case 51:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active) {
                    keyState[3] = true;
                    keyPressed[3] = true;
                }
                return;
            case 52:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active
                        && !World.isFrozen) {
                    keyState[4] = true;
                    keyPressed[4] = true;
                }
                return;
            case 53:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active
                        && !World.isFrozen) {
                    keyState[5] = true;
                    keyPressed[5] = true;
                }
                return;
            case 54:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active
                        && !World.isFrozen) {
                    keyState[6] = true;
                    keyPressed[6] = true;
                }
                return;
            case 55:
                keyState[7] = true;
                keyPressed[7] = true;
                return;
            case 56:
                if (currentScreen == World.gameScreen && hasHud && !MessageController.getInstance().active
                        && !World.isFrozen) {
                    keyState[8] = true;
                    keyPressed[8] = true;
                }
                return;
            case 57:
                keyState[9] = true;
                keyPressed[9] = true;
                return;
            default:
                return;
        }
    }

    // What the server sends: 1 a message, 2 the account's characters, 3 entering the game (or a
    // map node); the scene's messages go to World (the list is in Connection.java).
    public final void process(Packet packet) {
        try {
            // Command 1 shows the text as a plain message and clears suspension.
            if (packet.command == 1) {
                isSuspended = false;
                showMessage(packet.input.readUTF());
            } else if (packet.command == 2) {
                BoardScreen.getInstance().process(packet);
            } else if (packet.command == 3) {
                // The reads must follow the server's field order exactly: int id, UTF name, short
                // level, two ints for position, short node, byte tileset, byte background, two
                // ints for health, short look, byte zone and byte class.
                Unit2 player = Unit2.getInstance();
                // The id is also copied into priority.
                player.id = player.priority = packet.input.readInt();
                player.label = packet.input.readUTF();
                player.level = packet.input.readShort();
                player.posX = packet.input.readInt();
                player.posY = packet.input.readInt();
                AssetTables.currentNode = packet.input.readShort();
                AssetTables.tileset = packet.input.readByte();
                FieldHolder.currentBackground = packet.input.readByte();
                player.health = packet.input.readInt();
                player.maxHealth = packet.input.readInt();
                player.look = packet.input.readShort();
                World.zoneId = AssetTables.channel = packet.input.readByte();
                (player.stats = new GameResources()).characterClass = packet.input.readByte();
                player.walking = false;
                // Old objects are cleared before the game screen is entered. On an IOException the
                // fields read so far keep their new values and the screen is not entered.
                World.resetObjects();
                isSuspended = false;
                resetScreens();
                World.gameScreen.enter();
            } else {
                World.getInstance().process(packet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void start() {}

    /**
     * The release stays pending until the popup list or clearKeyPresses consumes it. The pointer
     * tests above keep reporting hits until then.
     */
    public final void pointerReleased(int x, int y) {
        pointerDown = false;
        releasePending = true;
        GameView.pressedSoftKey = -1;
        pointerX = x;
        pointerY = y;
    }

    /**
     * True once 800 ms or more have passed since the last press or key.
     */
    public static boolean isInputIdle() {
        if (System.currentTimeMillis() - lastInputTime >= 800L) {
            return true;
        }
        return false;
    }

    /**
     * A single OK button placed at screenWidth / 2 - 35, screenHeight - 50, whose action id
     * returns to this instance's setItem.
     */
    public static void showPopup(String message, int actionId) {
        dialogManager.show(message, null,
                new ScreenWidget(StringTable2.okText, instance, actionId, screenWidth / 2 - 35, screenHeight - 50),
                null);
        activeDialog = dialogManager;
    }

    /**
     * Draws only live effects inside the view, centred on their positions. The frame index is 0..4
     * because updateEffects frees a slot at 5.
     */
    public final void drawEffects(ScaledGraphics g) {
        if (!isLowMemory) {
            for (int i = 0; i < 2; i++) {
                if (effectFrames[i] != -1 && isInView(effectX[i], effectY[i])) {
                    g.drawImage(effectImages[i][effectFrames[i]], effectX[i], effectY[i], 3);
                }
            }
        }
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /**
     * Like showMessage but with the close label and a spinner.
     */
    public static void showLockedMessage(String message) {
        dialogManager.show(message, null, new ScreenWidget(StringTable2.closeText, instance, 8882, null), null);
        activeDialog = dialogManager;
        dialogManager.hasSpinner = true;
    }

    public static void showMessage(String message) {
        dialogManager.show(message, null, new ScreenWidget(StringTable2.okText, instance, 8882, null), null);
        activeDialog = dialogManager;
    }

    /**
     * Three frame images shared by two marker slots, both starting free. Nothing is allocated in
     * low-memory mode.
     */
    private static void loadMarkers() {
        if (!isLowMemory) {
            markerImages = new Image[3];
            for (int i = 0; i < 3; i++) {
                markerImages[i] = loadImage(HexXorDecoder.decode("") + i + HexXorDecoder.decode(""));
            }
            markerX = new int[2];
            markerY = new int[2];
            markerStates = new int[2];
            markerStates[0] = markerStates[1] = -1;
        }
    }

    /**
     * The middle widget repeats the yes action with an empty label.
     */
    public static void showDialog(String message, int yesAction, Object yesData, int noAction, Object noData) {
        dialogManager.show(message, new ScreenWidget(StringTable2.yesText, instance, yesAction, yesData),
                new ScreenWidget("", instance, yesAction, yesData),
                new ScreenWidget(StringTable2.noText, instance, noAction, noData));
        activeDialog = dialogManager;
    }

    /**
     * Slot 0 is used when free, otherwise slot 1. When both are busy the call returns false and no
     * marker starts.
     */
    public static boolean spawnMarker(int x, int y) {
        if (isLowMemory) {
            return false;
        }
        int slot;
        if (markerStates[0] == -1) {
            slot = 0;
        } else {
            slot = 1;
        }
        if (markerStates[slot] != -1) {
            return false;
        }
        markerStates[slot] = 0;
        markerX[slot] = x;
        markerY[slot] = y;
        return true;
    }

    // A hit marker plays its three images, one a tick, then its slot is free again.
    public static void updateMarkers() {
        // The low-memory test sits in the loop condition because the marker arrays are left
        // unallocated in that mode.
        for (int i = 0; !isLowMemory && i < 2; i++) {
            if (markerStates[i] != -1 && (markerStates[i] += 1) >= 3) {
                markerStates[i] = -1;
            }
        }
    }

    public static void drawMarkers(ScaledGraphics g) {
        for (int i = 0; !isLowMemory && i < 2; i++) {
            // A null frame image skips the draw but not the animation.
            if (markerStates[i] != -1 && markerImages[markerStates[i]] != null) {
                g.drawImage(markerImages[markerStates[i]], markerX[i], markerY[i], 3);
            }
        }
    }

    /**
     * A countdown of N keeps the flash for N + 1 calls. N = 3 goes 2, 1, 0, -1 and ends on the
     * fourth.
     */
    public static void updateFlash() {
        if (isFlashing && (flashCountdown -= 1) < 0) {
            isFlashing = false;
        }
    }

    /**
     * Also drops any pending release, so a tap consumed here is not seen again.
     */
    public static void clearKeyPresses() {
        for (int i = 0; i < 14; i++) {
            keyPressed[i] = false;
        }
        releasePending = false;
    }

    public static void updateDrift() {
        if (!isLowMemory && driftImage != null) {
            for (int i = 0; i < driftX.length; i++) {
                // each drifting image moves at its own pace
                if (tick % ((i + 2) << 3) == 0) {
                    driftX[i] += 1;
                    if (driftX[i] > World.viewWidth + (ScaledGraphics.getWidth(driftImage) >> 1)) {
                        driftX[i] = -(ScaledGraphics.getWidth(driftImage) >> 1);
                    }
                }
            }
        }
    }

    /**
     * Converts the screen pointer to world coordinates by adding the camera position, then applies
     * the inclusive test.
     */
    public static boolean isPointerInWorldRect(int x, int y, int width, int height) {
        int px = pointerX + World.cameraX;
        int py = World.cameraY + pointerY;
        if (!pointerDown && !releasePending || px < x || px > x + width || py < y || py > y + height) {
            return false;
        }
        return true;
    }

    /**
     * Restores 500-character input limits, undoing the 6-character limit set for action 88836, and
     * closes any dialog. The menus must already exist (see initResources).
     */
    public static void resetScreens() {
        simpleMenu.input.maxLength = 500;
        optionsMenu.firstField.maxLength = 500;
        optionsMenu.secondField.maxLength = 500;
        activeDialog = null;
    }

    /**
     * Returns null when the image cannot be read. Only IOException is caught, so other errors
     * reach the caller.
     */
    public static Image loadImage(String name) {
        String path = new StringBuffer("").append(ScaledGraphics.imagePath).append(name).toString();
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (IOException e) {
            return image;
        }
        return image;
    }

    /**
     * Returns to the server menu and clears players, world objects and lists, then reapplies the
     * current background. An exception is printed and skips the remaining steps.
     */
    public final void stop() {
        resetPending = false;
        serverMenuScreen.enter();
        try {
            Player.resetAll();
            World.resetObjects();
            World.resetEffects();
            resetScreens();
            CursorGuide.hide();
            World.setNeedsRefresh(true);
            World.cameraX = 100;
            setBackground(FieldHolder.currentBackground);
            World.characters.removeAllElements();
            World.items.removeAllElements();
            World.effects.removeAllElements();
            World.messages.removeAllElements();
            Player.selected = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void pointerDragged(int x, int y) {
        // A move of 10 px or more from the press on either axis ends the tap.
        if (GameMath.abs(x - pressX) >= 10 || GameMath.abs(y - pressY) >= 10) {
            isTap = false;
        }
        pointerX = x;
        pointerY = y;
        // The index advances before writing, so the first drag fills slot 1 and the fifth
        // overwrites slot 0.
        if ((historyIndex += 1) > 3) {
            historyIndex = 0;
        }
        dragTrail[historyIndex] = new Bounds(x, y);
    }

    /**
     * A wait dialog with no buttons and a spinner. Its delayTicks is set before show.
     */
    public static void showWaitScreen() {
        dialogManager.delayTicks = 500;
        dialogManager.show(StringTable2.waitText, null, null, null);
        activeDialog = dialogManager;
        dialogManager.hasSpinner = true;
    }

    /**
     * Packs the value and text into one vector because a widget carries a single data object.
     * Action 8883 unpacks them in setItem.
     */
    public final void showMenu(String okLabel, String cancelLabel, short value, String text, String message) {
        SyncVector data;
        (data = new SyncVector()).addElement(new Short(value));
        data.addElement(text);
        dialogManager.show(message, new ScreenWidget(okLabel, this, 8883, data), null,
                new ScreenWidget(cancelLabel, this, 8882, null));
        activeDialog = dialogManager;
    }

    public static void clearKeyStates() {
        for (int i = 0; i < 14; i++) {
            keyState[i] = false;
        }
    }

    /**
     * Edges are inclusive, so x 10 and width 20 accept pointer x 10..30. The test is false unless
     * the pointer is down or a release is still pending.
     */
    public static boolean isPointerInArea(int x, int y, int width, int height) {
        if (!pointerDown && !releasePending || pointerX < x || pointerX > x + width || pointerY < y
                || pointerY > y + height) {
            return false;
        }
        return true;
    }

    /**
     * Handles the action ids carried by widgets whose owner is this object. Most cases read the
     * input fields, clear dialogs with resetScreens and send a packet through Connection; unknown
     * ids do nothing.
     */
    public final void setItem(int actionId, Object data) {
        switch (actionId) {
            // Logs in with the two options fields. 16081 does the same with mode byte 1 in place
            // of 0.
            case 1608:
                Connection.getInstance().login(optionsMenu.firstField.getText(),
                        optionsMenu.secondField.getText(), (byte) 0);
                resetScreens();
                return;
            case 1700:
                Connection.getInstance().sendTextRequest((short) 100, simpleMenu.input.getText(), World.zoneId);
                resetScreens();
                return;
            case 8881:
                // Passes the string attached by showConfirm and closes the dialog.
                TextUtil.handleConfirm((String) data);
                activeDialog = null;
                return;
            case 8882:
                activeDialog = null;
                return;
            case 8883: {
                // Unpacks the value and text packed by the five-argument showMenu.
                short value = ((Short) ((SyncVector) data).elementAt(0)).shortValue();
                TextUtil.handleMenuChoice((String) ((SyncVector) data).elementAt(1), value);
                activeDialog = null;
                return;
            }
            case 8884:
                resetScreens();
                serverMenuScreen.enter();
                return;
            case 8885:
                GameMidlet.instance.notifyDestroyed();
                return;
            case 8887: {
                resetScreens();
                int value = ((Integer) data).intValue();
                Connection.getInstance().requestInfo(value);
                return;
            }
            case 8888: {
                int value = ((Integer) data).intValue();
                Connection connection = Connection.getInstance();
                Packet packet = null;
                // Packets follow a fixed pattern: create, write the fields, send, and close in
                // finally so the buffer is released after a failed send too.
                try {
                    packet = new Packet((byte) 81);
                    packet.output.writeInt(value);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
                resetScreens();
                return;
            }
            case 8889: {
                String text = (String) data;
                resetScreens();
                Connection.getInstance().sendString(text);
                return;
            }
            case 8890:
                resetScreens();
                Connection.getInstance().sendOption(((Integer) data).intValue());
                return;
            case 16081:
                Connection.getInstance().login(optionsMenu.firstField.getText(),
                        optionsMenu.secondField.getText(), (byte) 1);
                resetScreens();
                return;
            case 88810: {
                int value = ((Integer) data).intValue();
                resetScreens();
                Connection.getInstance().sendInt(value);
                return;
            }
            case 88811:
                resetScreens();
                Connection.getInstance().requestList();
                return;
            case 88812: {
                Unit2 player = (Unit2) data;
                resetScreens();
                Connection connection = Connection.getInstance();
                int id = player.id;
                Packet packet = null;
                try {
                    packet = new Packet((byte) 66);
                    packet.output.writeInt(id);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 88813: {
                resetScreens();
                Unit[] units = (Unit[]) data;
                Connection.getInstance().confirmUnits(units);
                return;
            }
            case 88814: {
                Unit[] units = (Unit[]) data;
                resetScreens();
                Connection.getInstance().cancelUnits(units);
                return;
            }
            case 88815:
                World.getInstance();
                World.confirmAction();
                return;
            case 88816: {
                Connection connection = Connection.getInstance();
                String first = optionsMenu.firstField.getText();
                String second = optionsMenu.secondField.getText();
                Packet packet = null;
                try {
                    packet = Connection.createPacket((byte) -99);
                    packet.output.writeUTF(first);
                    packet.output.writeUTF(second);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
                resetScreens();
                return;
            }
            case 88817:
                // Sends the list's selected index for the player's target, or for id 0 with no
                // target.
                if (Player.getMainPlayer().target != null) {
                    Connection.getInstance().sendMenuChoice(Player.getMainPlayer().target.info.id,
                            menuRenderer.selectedIndex, 0);
                    return;
                }
                Connection.getInstance().sendMenuChoice(0, menuRenderer.selectedIndex, 0);
                return;
            case 88818: {
                short value = ((Short) data).shortValue();
                Connection.getInstance().sendText(value, simpleMenu.input.getText());
                resetScreens();
                return;
            }
            case 88819: {
                short value = ((Short) data).shortValue();
                Connection connection = Connection.getInstance();
                Packet packet = null;
                try {
                    packet = new Packet((byte) 34);
                    packet.output.writeShort(value);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
                World.getInstance().onRequestSent();
                return;
            }
            case 88820: {
                // Entry 0 is skipped. With one option or none, the selected index is sent at once;
                // otherwise options 1.. become a sub-list whose items carry the first index for
                // 88821, so {a, b, c} yields items b and c.
                String[] options = (String[]) data;
                if (Player.getMainPlayer().target == null) {
                    return;
                }
                Integer selected = new Integer(menuRenderer.selectedIndex);
                if (options.length <= 1) {
                    Dialogue.create("", 1, Player.getMainPlayer().target);
                    Connection.getInstance().sendMenuChoice(Player.getMainPlayer().target.info.id,
                            selected.intValue(), 0);
                    return;
                }
                SyncVector items = new SyncVector();
                for (int i = 0; i < options.length - 1; i++) {
                    items.addElement(new ScreenWidget(options[i + 1], instance, 88821, selected));
                }
                menuRenderer.setItems(items);
                return;
            }
            case 88821: {
                // Sends the target, the first list index carried as data, and the sub-list index
                // chosen now.
                int value = ((Integer) data).intValue();
                Dialogue.create("", 1, Player.getMainPlayer().target);
                Connection.getInstance().sendMenuChoice(Player.getMainPlayer().target.info.id, value,
                        menuRenderer.selectedIndex);
                return;
            }
            case 88822:
                Dialogue.create("", 1, Player.getMainPlayer().target);
                Connection.getInstance().sendMenuChoice(Player.getMainPlayer().target.info.id,
                        menuRenderer.selectedIndex, 0);
                return;
            case 88823:
                showMessage(StringTable2.action88823Message);
                return;
            case 88824:
                showMessage(StringTable2.action88824Message);
                return;
            case 88825:
                showMessage(StringTable2.action88825Message);
                return;
            case 88826:
                showMessage(StringTable2.action88826Message);
                return;
            case 88827:
                showMessage(StringTable2.action88827Message);
                return;
            case 88828:
                showMessage(StringTable2.action88828Message);
                return;
            case 88829: {
                String text;
                // Empty input is ignored and the prompt stays open. After sending, a wait message
                // with a spinner replaces it.
                if ((text = simpleMenu.input.getText()).equals("")) {
                    return;
                }
                Connection connection = Connection.getInstance();
                int id = ((Integer) data).intValue();
                Packet packet = null;
                try {
                    (packet = Connection.createPacket((byte) -97)).output.writeInt(id);
                    packet.output.writeUTF(text);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
                showLockedMessage(StringTable2.waitText);
                return;
            }
            case 88830: {
                int value = ((Integer) data).intValue();
                resetScreens();
                Connection connection = Connection.getInstance();
                Packet packet = null;
                try {
                    (packet = Connection.createSubPacket((byte) -62)).output.writeInt(value);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 88831: {
                int value = ((Integer) data).intValue();
                resetScreens();
                Connection connection = Connection.getInstance();
                Packet packet = null;
                try {
                    (packet = Connection.createSubPacket((byte) -60)).output.writeInt(value);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 88832: {
                String text = simpleMenu.input.getText();
                resetScreens();
                if (!text.equals("")) {
                    Connection connection = Connection.getInstance();
                    Packet packet = null;
                    try {
                        (packet = Connection.createPacket((byte) -95)).output.writeUTF(text);
                        connection.sender.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        packet.close();
                    }
                    return;
                }
                break;
            }
            case 88833: {
                String text = simpleMenu.input.getText();
                resetScreens();
                if (!text.equals("")) {
                    try {
                        // The amount must lie in 0..gold. Too much shows a message, and a
                        // non-number is dropped silently.
                        int amount = Integer.parseInt(text);
                        if (Player.getMainPlayer().gold >= amount && amount >= 0) {
                            Connection connection = Connection.getInstance();
                            Packet packet = null;
                            try {
                                (packet = Connection.createPacket((byte) -90)).output.writeInt(amount);
                                connection.sender.send(packet);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                packet.close();
                            }
                            return;
                        }
                        MenuScreen.show(StringTable2.amountTooHighText, 20, BitmapFont.buttonFont);
                        return;
                    } catch (Exception e) {
                        // not a number
                        return;
                    }
                }
                break;
            }
            case 88834: {
                String text = simpleMenu.input.getText();
                resetScreens();
                if (!text.equals("")) {
                    try {
                        int amount;
                        // Only positive amounts are sent, and anything else is dropped silently.
                        if ((amount = Integer.parseInt(text)) > 0) {
                            Connection connection = Connection.getInstance();
                            Packet packet = null;
                            try {
                                (packet = Connection.createPacket((byte) -89)).output.writeInt(amount);
                                connection.sender.send(packet);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                packet.close();
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // not a number
                        return;
                    }
                }
                break;
            }
            case 88835: {
                // Data is the unit index as text. The quantity must be at least 1 and below the
                // unit's count, so a count of 5 allows 1..4.
                int index = Integer.parseInt((String) data);
                int quantity;
                try {
                    quantity = Integer.parseInt(simpleMenu.input.getText());
                } catch (NumberFormatException e) {
                    // not a number: the prompt stays
                    return;
                }
                activeDialog = null;
                if (quantity > 0 && quantity < Player.getMainPlayer().units[index].count) {
                    Connection.getInstance().sendQuantity(index, quantity);
                    return;
                }
                showMessage(StringTable2.invalidQuantityText);
                return;
            }
            case 88836:
                // Opens a 6-character prompt whose confirm widget goes to 888361.
                simpleMenu.input.setMaxLength(6);
                simpleMenu.setup(StringTable2.inputPrompt,
                        new ScreenWidget(StringTable2.confirmText, instance, 888361, null), 1);
                return;
            case 88837: {
                String text = simpleMenu.input.getText();
                resetScreens();
                try {
                    Connection connection = Connection.getInstance();
                    int value = Integer.parseInt(text.trim());
                    Packet packet = null;
                    try {
                        (packet = Connection.createPacket((byte) -103)).output.writeInt(value);
                        connection.sender.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        packet.close();
                    }
                    return;
                } catch (Exception e) {
                    // not a number
                    return;
                }
            }
            case 88838: {
                String first = optionsMenu.firstField.getText().trim();
                String second = optionsMenu.secondField.getText().trim();
                resetScreens();
                // Both trimmed fields need 6 or more characters and numeric values of at least
                // 99999. Text "012345" passes the length test but parses to 12345 and gets the
                // too-low message.
                if (first.length() >= 6 && second.length() >= 6) {
                    try {
                        int firstValue = Integer.parseInt(first);
                        int secondValue = Integer.parseInt(second);
                        if (firstValue >= 99999 && secondValue >= 99999) {
                            Connection connection = Connection.getInstance();
                            Packet packet = null;
                            try {
                                (packet = Connection.createPacket((byte) -104)).output.writeInt(firstValue);
                                packet.output.writeInt(secondValue);
                                connection.sender.send(packet);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                packet.close();
                            }
                            return;
                        }
                        showMessage(StringTable2.valueTooLowText);
                        return;
                    } catch (Exception e) {
                        showMessage(StringTable2.invalidInputText);
                        return;
                    }
                }
                showMessage(StringTable2.tooShortText);
                return;
            }
            case 88839: {
                String text = simpleMenu.input.getText();
                resetScreens();
                try {
                    // Checks that the text parses before asking yes/no. The yes action 888391
                    // carries the text, and no closes the dialog.
                    Integer.parseInt(text);
                    showDialog(StringTable2.confirmNumberText, 888391, text, 8882, null);
                    return;
                } catch (Exception e) {
                    MenuScreen.show(StringTable2.invalidNumberText, 20, BitmapFont.buttonFont);
                    return;
                }
            }
            case 88840: {
                Unit2 player = (Unit2) data;
                resetScreens();
                Connection.getInstance().sendTarget(player.id);
                return;
            }
            case 88841: {
                Unit2 player = (Unit2) data;
                resetScreens();
                Connection connection = Connection.getInstance();
                int id = player.id;
                Packet packet = null;
                try {
                    (packet = new Packet((byte) 106)).output.writeInt(id);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 88842: {
                Connection connection = Connection.getInstance();
                Packet packet = null;
                try {
                    packet = Connection.createPacket((byte) -68);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 88843: {
                String text = simpleMenu.input.getText();
                resetScreens();
                if (text.equals("")) {
                    showMessage(StringTable2.emptyTextMessage);
                    return;
                }
                Connection connection = Connection.getInstance();
                Packet packet = null;
                try {
                    (packet = Connection.createPacket((byte) -61)).output.writeByte(World.chatChannel);
                    packet.output.writeUTF(text);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    packet.close();
                }
                return;
            }
            case 888181: {
                short value = ((Short) data).shortValue();
                Connection connection = Connection.getInstance();
                String text = simpleMenu.input.getText();
                Packet packet = null;
                try {
                    (packet = new Packet((byte) 118)).output.writeUTF(text);
                    packet.output.writeShort(value);
                    connection.sender.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    packet.close();
                }
                resetScreens();
                return;
            }
            case 888361: {
                String text = simpleMenu.input.getText();
                resetScreens();
                // Text under 6 characters gets the too-short message, and text that fails to parse
                // the invalid-input message.
                if (text.length() >= 6 && !text.equals("")) {
                    try {
                        Connection connection = Connection.getInstance();
                        int value = Integer.parseInt(text);
                        Packet packet = null;
                        try {
                            (packet = Connection.createPacket((byte) -105)).output.writeInt(value);
                            connection.sender.send(packet);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        } finally {
                            packet.close();
                        }
                        return;
                    } catch (Exception e) {
                        showMessage(StringTable2.invalidInputText);
                        return;
                    }
                }
                showMessage(StringTable2.tooShortText);
                return;
            }
            case 888391:
                try {
                    resetScreens();
                    // Parses the text carried from 88839's confirmation and sends it. A non-number
                    // is dropped.
                    int value = Integer.parseInt((String) data);
                    Connection connection = Connection.getInstance();
                    Packet packet = null;
                    try {
                        (packet = Connection.createPacket((byte) -102)).output.writeInt(value);
                        connection.sender.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        packet.close();
                    }
                    return;
                } catch (Exception e) {
                    // not a number
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Shows a two-button dialog whose widgets the caller built, so their actions go to whatever
     * owner each widget names.
     */
    public static void showChoice(String message, ScreenWidget leftAction, ScreenWidget rightAction) {
        dialogManager.show(message, leftAction, null, rightAction);
        activeDialog = dialogManager;
    }
}
