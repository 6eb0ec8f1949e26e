import javax.microedition.lcdui.Image;

final public class AssetTables {

    public static final void paintGameScreen(Painter graphics) {
        if (isGreaterThan(Game.gameState, constants[143])) {
            ScreenUtil.flipPosition(graphics);
            graphics.translate(focusX + constants[5], focusY + constants[1]);
            graphics.setColor(constants[2]);
            graphics.fillRect(constants[144], constants[144], lastX + constants[1], goalCount);
            graphics.setClip(constants[144], constants[144], lastX + constants[3], goalCount + constants[3]);
            for (int i = constants[2]; isLessThan(i, constants[1]); i++) {
                graphics.setColor(radii[i]);
                graphics.drawRect(i - constants[1], i - constants[1], lastX + constants[1] - (i << constants[5]), goalCount - (i << constants[5]));
            }

            graphics.setClip(constants[2], constants[2], lastX - constants[1], goalCount - constants[6]);
            if (!isAtMost(Painter.scaledWidth(mapImage), lastX) || isGreaterThan(Painter.scaledHeight(mapImage), goalCount)) {
                graphics.translate(-anchorX, -anchorY);
            }

            graphics.drawImage(mapImage, constants[2], constants[2], constants[2]);

            int centreX;
            int centreY;
            int cpTickY;
            for (cpTickY = constants[2]; isLessThan(cpTickY, Level.actors.size()); cpTickY++) {
                Actor character;
                centreX = (character = (Actor) Level.actors.elementAt(cpTickY)).x / constants[0];
                centreY = character.y / constants[0];
                // clamp the marker to the map area
                if (isLessThan(centreX, cameraAccelY)) {
                    centreX = cameraAccelY;
                }

                if (isLessThan(centreY, cameraAccelX)) {
                    centreY = cameraAccelX;
                }

                if (isGreaterThan(centreX, cameraAccelY + lastX)) {
                    centreX = cameraAccelY + lastX;
                }

                if (isGreaterThan(centreY, cameraAccelX + goalCount)) {
                    centreY = cameraAccelX + goalCount;
                }

                if (isLessThan(Game.animTick % constants[10], constants[20])) {
                    graphics.setColor(constants[145]);
                    graphics.fillRect(centreX - constants[1], centreY - constants[1], constants[7], constants[7]);
                    graphics.setColor(isEqual(character.kind, constants[5]) ? constants[146] : (isEqual(character.kind, constants[1]) ? constants[147] : constants[148]));
                    graphics.fillRect(centreX - constants[5], centreY - constants[5], constants[6], constants[6]);
                }
            }

            cpTickY = Player.getInstance().posX / constants[0];
            centreY = Player.getInstance().posY / constants[0];
            graphics.setColor(constants[145]);
            graphics.fillRect(cpTickY - constants[1], centreY - constants[1], constants[7], constants[7]);
            graphics.setColor(constants[149]);
            graphics.fillRect(cpTickY - constants[5], centreY - constants[5], constants[6], constants[6]);
            if (isNonZero(Waypoints.visible ? 1 : 0)) {
                for (centreX = constants[2]; isLessThan(centreX, Waypoints.entryList.size()); centreX++) {
                    int calX = ((Integer) Waypoints.entryList.elementAt(centreX)).intValue() / constants[0];
                    int calY = ((Integer) Waypoints.backlog.elementAt(centreX)).intValue() / constants[0];
                    if (isEqual(Waypoints.errorCount, centreX)) {
                        graphics.setColor(constants[145]);
                        graphics.fillRect(calX - constants[1], calY - constants[1], constants[7], constants[7]);
                    }

                    graphics.setColor(constants[145]);
                    graphics.fillRect(calX - constants[5], calY - constants[5], constants[6], constants[6]);
                }
            }

            for (centreX = constants[2]; isLessThan(centreX, ItemRegistry.items.size()); centreX++) {
                Item item;
                if (isNotNull((item = (Item) ItemRegistry.items.elementAt(centreX)).linked) && notSame(item.linked, Player.getInstance())) {
                    cpTickY = item.linked.posX / constants[0];
                    centreY = item.linked.posY / constants[0];
                    if (isLessThan(cpTickY, cameraAccelY)) {
                        cpTickY = cameraAccelY;
                    }

                    if (isLessThan(centreY, cameraAccelX)) {
                        centreY = cameraAccelX;
                    }

                    if (isGreaterThan(cpTickY, cameraAccelY + lastX)) {
                        cpTickY = cameraAccelY + lastX;
                    }

                    if (isGreaterThan(centreY, cameraAccelX + goalCount)) {
                        centreY = cameraAccelX + goalCount;
                    }

                    if (isLessThan(Game.animTick % constants[10], constants[20])) {
                        graphics.setColor(constants[145]);
                        graphics.fillRect(cpTickY - constants[1], centreY - constants[1], constants[7], constants[7]);
                        graphics.setColor(constants[150]);
                        graphics.fillRect(cpTickY - constants[5], centreY - constants[5], constants[6], constants[6]);
                    }
                }
            }

            ScreenUtil.flipPosition(graphics);
            if (isNonZero(Game.hudVisible ? 1 : 0)) {
                graphics.drawImage(ItemRegistry.worldImage, focusX - constants[5], focusY, constants[2]);
                if (isNonZero(Settings.effectsEnabled ? 1 : 0)) {
                    Fonts.buttonFont.drawText(graphics, StringTable.lookup("") + currentNode, focusX - constants[5], focusY, constants[2], Fonts.hintFont);
                    Fonts.buttonFont.drawText(graphics, StringTable.lookup("") + fillByte, focusX - constants[5], focusY += constants[0], constants[2], Fonts.hintFont);
                    Fonts.buttonFont.drawText(graphics, StringTable.lookup("") + Player.getInstance().posX + "" + Player.getInstance().posY, focusX - constants[5], focusY += constants[0], constants[2], Fonts.hintFont);
                }

            }
        }
    }

    public static SyncVector currentScreen;
    public static boolean active;

    private static int anchorX;

    private static int anchorY;
    private static int cameraAccelX;

    private static int cameraAccelY;
    private static int[] radii;
    private static int[] distance;
    public static int focusX;

    public static int focusY;
    public static int frameCount;

    public static int lastX;
    public static int goalCount;
    public static Image mapImage;
    private static boolean[] flags;
    private static Image[] frameImages2;
    private static Image cursorImage2;
    public static int mapHeight;

    public static String[] labels;

    public static String defaultText;
    public static int animFrame;

    public static byte direction;
    public static byte fillByte;
    public static byte facing;
    public static short currentNode;
    public static boolean dirty;
    private static int[] constants;

    private static boolean notSame(Object o, Object o1) { return o != o1; }
}
