/**
 * Screen with a framed title and a list of selectable lines.
 * Confirming stores the index of the selected line and reloads the resources.
 */
public final class GameplayScreen extends GameView
    implements EventHandler {

    /** Line currently highlighted by the user; -1 when none. */
    private int selection = constants[0];

    /** Screen origin coordinates of the panel. */
    private int posX;
    private int posY;

    /** Panel dimensions. */
    private int width;
    private int height;

    /**
     * Advances GameWorld.animTick by 1 per call and wraps it to 100 once it exceeds screenWidth *
     * 3 + 100; for a 240 px wide screen the wrap happens above 820.
     */
    public final void onEnter() {
        if ((GameWorld.animTick += constants[6]) > GameState.screenWidth * constants[32] + constants[7])
            GameWorld.animTick = constants[7];
        super.onEnter();
    }

    /**
     * Draws in layers: a black full-screen fill, the shared layout, the beveled panel, the title
     * pill, one row per language name, the base view, and finally the soft keys on top.
     */
    public final void render(ScaledGraphics g) {
        g.setColor(constants[2]);
        g.fillRect(constants[2], constants[2], GameState.screenWidth, GameState.screenHeight);
        GameState.drawLayout(g);

        UiPainter.drawBeveledBox(posX, posY, width, height, g);

        g.setColor(UiPainter.itemColor);
        // The pill's x is halfWidth minus half the title width minus 12, and its width is the
        // title width plus 22. For a title 80 px wide and halfWidth 120, it starts at x 68 and is
        // 102 px wide, 24 px tall, with corner arcs of 6.
        g.fillRoundRect(GameState.halfWidth - Fonts.digitFont.measureWidth(GameText.gameTitle) / constants[1] - constants[22], posY + constants[23], Fonts.digitFont.measureWidth(GameText.gameTitle) + constants[24], constants[25], constants[4], constants[4]);
        g.setColor(UiPainter.selectedColor);
        g.drawRoundRect(GameState.halfWidth - Fonts.digitFont.measureWidth(GameText.gameTitle) / constants[1] - constants[22], posY + constants[23], Fonts.digitFont.measureWidth(GameText.gameTitle) + constants[24], constants[25], constants[4], constants[4]);

        Fonts.digitFont.drawPlainText(g, GameText.gameTitle, GameState.halfWidth, posY + constants[22], constants[1]);

        String[] lines = GameText.languageNames;

        int textStartY = posY + constants[26];
        // Row i starts at posY + 50 + 35 * i and is (width - 20) wide at posX + 10, which leaves a
        // 10 px margin on each side of the panel.
        for (int i = constants[2]; i < lines.length; i++) {
            g.setColor(UiPainter.itemColor);
            g.fillRect(posX + constants[15], textStartY + i * constants[19], width - constants[27], constants[28]);

            g.setColor(constants[29]);
            g.drawRect(posX + constants[15], textStartY + i * constants[19], width - constants[27], constants[28]);

            // The highlighted row is drawn over the plain row: a selected-colour fill with a
            // 0xa8a8a8 border. A selection of -1 matches no row.
            if (i == selection) {
                g.setColor(UiPainter.selectedColor);
                g.fillRect(posX + constants[15], textStartY + i * constants[19], width - constants[27], constants[28]);

                g.setColor(constants[30]);
                g.drawRect(posX + constants[15], textStartY + i * constants[19], width - constants[27], constants[28]);
            }

            Fonts.largeFont.drawPlainText(g, lines[i], posX + width / constants[1], textStartY + i * constants[19] + constants[31], constants[1]);
        }

        super.render(g);

        UiPainter.drawSoftKeys(g, super.leftBar, super.middleBar, super.rightBar);
    }

    /**
     * Only action 1000 does anything; it is the action id given to the middle soft key in enter().
     */
    public final void setItem(int action, Object data) {
        switch (action) {
            case 1000: {
                GameState.activeDialog = null;
                // Selection 0 gives language 0; any other value, including -1, gives 1. The choice
                // is stored, the text is reloaded, storage and resources are reset, and then the
                // server menu is entered.
                int language = selection == constants[2] ? constants[2] : constants[6];
                GameText.language = language;
                RecordStorage.writeByte(StringCodec.decodeHexXor(""), language);
                GameText.load();
                RecordStorage.deleteAll();
                GameState.initResources();
                GameState.serverMenuScreen.enter();
                break;
            }
        }
    }

    /**
     * This screen does not handle packets; every call throws.
     */
    public final void process(Packet packet) {
        throw new UnsupportedOperationException(StringCodec.decodeHexXor(""));
    }

    public final void enter() {
        GameWorld.scrollY = GameState.screenHeight;
        // The layout uses the menuBackground value from before it is rerolled a few lines below.
        if (GameState.backgroundType == constants[1]) {
            GameState.setLayoutMode(constants[2]);
        }
        else
            GameState.setLayoutMode(GameData.menuBackground);
        super.enter();
        if (GameWorld.current != null)
            GameWorld.current = null;
        // Pseudo-random background from 0 to 8; 5 and 6 are replaced by 4
        if ((GameData.menuBackground = (byte) (System.currentTimeMillis() % 9L)) == constants[3] || GameData.menuBackground == constants[4])
            GameData.menuBackground = (byte) constants[5];
        GameWorld.setActive(constants[6] != 0);
        GameWorld.animTick = constants[7];

        // The default panel is 170 x 175. It shrinks to 126 x 160 when the screen is exactly 128
        // wide or at most 208 tall.
        width = constants[8];
        height = constants[9];

        if (GameState.screenWidth == constants[10] || GameState.screenHeight <= constants[11]) {
            width = constants[12];
            height = constants[13];
        }

        // Centres the panel on the screen. For example, a 240 x 320 screen with the default panel
        // gives posX 35 and posY 72.
        posX = GameState.screenWidth / constants[1] - width / constants[1];
        posY = GameState.screenHeight / constants[1] - height / constants[1];

        // On screens 250 px tall or shorter, the panel is raised a further 10 px.
        if (GameState.screenHeight <= constants[14])
            posY -= constants[15];

        String title = GameState.hasPointerEvents ? "" : GameText.languageSelectLabel;

        // The middle key sends action 1000 back to this screen. On pointer devices it has an empty
        // label, so the key-mode hint is hidden.
        super.middleBar = new ScreenWidget(title, this, constants[16], null);

        super.rightBar = new ScreenWidget(GameText.exitLabel, GameState.instance, constants[17], null);

        // With a pointer, nothing is highlighted until a tap. Without one, the first row starts
        // selected so the keys have something to move.
        selection = constants[0];
        if (!GameState.hasPointerEvents) {
            selection = constants[2];
        }

        // On pointer screens at least 320 wide, the keys are placed at the centre minus 35 and the
        // centre plus 88, both 26 px above the bottom.
        if (GameState.hasPointerEvents && GameState.screenWidth >= constants[18]) {
            super.middleBar.x = GameState.screenWidth / constants[1] - constants[19];
            super.rightBar.x = GameState.screenWidth / constants[1] + constants[20];
            super.middleBar.y = super.rightBar.y = GameState.screenHeight - constants[21];
        }
    }

    public final void handleInput() {
        // Any of the four direction flags toggles the selection between 0 and 1; a selection of -1
        // becomes 0.
        if (GameState.flags[constants[1]] || GameState.flags[constants[5]]
                || GameState.flags[constants[4]] || GameState.flags[constants[31]]) {
            selection = selection == constants[2] ? constants[6] : constants[2];
        }

        // The tap area starts 45 px below posY and is 70 px tall. The row is the offset divided by
        // 35, so a tap 40 px down selects row 1. Confirmation runs right away, and keeps the old
        // selection if the pointer is not down.
        if (GameState.releasePending && GameState.isPointerOver(posX + constants[15], posY + constants[33], width - constants[15], constants[34])) {
            if (GameState.pointerDown) selection = (GameState.pointerY - (posY + constants[33])) / constants[19];
            setItem(constants[16], null);
        }

        super.handleInput();
        // Flags are cleared after the base handler, so each press is acted on in only one frame.
        GameState.resetFlags();
    }

    public final void clear() {
        throw new UnsupportedOperationException(StringCodec.decodeHexXor(""));
    }

    public final void putValue(String key, String value) {
        throw new UnsupportedOperationException(StringCodec.decodeHexXor(""));
    }

    /**
     * Literal values used by this screen, filled once when the class loads.
     */
    private static int[] constants;
    static { initConstants(); }
    private static void initConstants() {
        constants = new int[35];
        constants[0] = -1;
        constants[1] = 2;
        constants[2] = 0;
        constants[3] = 5;
        constants[4] = 6;
        constants[5] = 4;
        constants[6] = 1;

        constants[7] = 100;
        constants[8] = 170;
        constants[9] = 175;
        constants[10] = 128;
        constants[11] = 208;
        constants[12] = 126;
        constants[13] = 160;
        constants[14] = 250;
        constants[15] = 10;
        constants[16] = 1000;
        constants[17] = 8885;
        constants[18] = 320;
        constants[19] = 35;

        constants[20] = 88;
        constants[21] = 26;
        constants[22] = 12;
        constants[23] = 7;
        constants[24] = 22;
        constants[25] = 24;
        constants[26] = 50;

        constants[27] = 20;
        constants[28] = 28;
        constants[29] = 0x574949;
        constants[30] = 0xa8a8a8;

        constants[31] = 8;
        constants[32] = 3;
        constants[33] = 45;
        constants[34] = 70;
    }
}
