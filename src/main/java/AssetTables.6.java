import javax.microedition.lcdui.Image;

/**
 * Static map state shared by the game: tile flags and indices, the viewport, eased scrolling,
 * region targets and map drawing.
 */
public final class AssetTables {
    public static int mapHeight;
    public static boolean active;
    private static int scrollDeltaX;
    private static Image spareImage;
    public static RegionList regions;
    public static short subState;
    public static String label;
    private static int[] constants;
    private static Image altAnimatedTiles;
    public static char[] row;
    private static int targetScrollY;
    private static int scrollX;
    private static Image markerImage;
    public static int[] tileFlags;
    private static Image tilesImage;
    public static short currentNode;
    private static int scrollY;
    private static int fallbackTile;
    private static int scrollRemainderX;
    public static byte variant;
    public static int mapWidth;
    public static int viewWidth;
    public static int mapPixelWidth;
    public static int theme;
    public static byte tileSize;
    private static int targetScrollX;
    public static int mapX;
    private static int scrollRemainderY;
    private static Image edgeAnimation;
    public static int cellSize;
    private static Image animatedTiles;
    public static int viewHeight;
    public static int mapY;
    public static int mapPixelHeight;
    private static int scrollDeltaY;

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public static void handleStateChange() {
        // Acts only on frames where frameCounter is a multiple of constants[153], and only when
        // currentNode is non-zero and outside the listed ranges and single values.
        if (isZero(GameState.frameCounter % constants[153]) && isNonZero(currentNode)
                && isGreaterThan(currentNode, constants[3])
                && (!isAtLeast(currentNode, constants[51]) || isGreaterThan(currentNode, constants[54]))
                && (!isAtLeast(currentNode, constants[108]) || isGreaterThan(currentNode, constants[127]))
                && isNotEqual(currentNode, constants[27])
                && isNotEqual(currentNode, constants[59]) && isNotEqual(currentNode, constants[60])
                && isNotEqual(currentNode, constants[48])
                && isNotEqual(currentNode, constants[128]) && isNotEqual(currentNode, constants[129])
                && isNotEqual(currentNode, constants[130])
                && isNotEqual(currentNode, constants[92])
                && (!isAtLeast(currentNode, constants[131]) || isGreaterThan(currentNode, constants[132]))
                && isNotEqual(currentNode, constants[133])) {
            if (isAtLeast(currentNode, constants[49]) && !isGreaterThan(currentNode, constants[16])
                    || isAtLeast(currentNode, constants[134]) && !isGreaterThan(currentNode, constants[135])
                    || !isNotEqual(currentNode, constants[136])
                    || isAtLeast(currentNode, constants[137]) && isAtMost(currentNode, constants[90])) {
                return;
            }
            if (!isNotEqual(currentNode, constants[154]) || isEqual(currentNode, constants[57])) {
                return;
            }
            if (!isNotEqual(currentNode, constants[18]) || !isNotEqual(currentNode, constants[87])
                    || isEqual(currentNode, constants[140])) {
                return;
            }
            if (isEqual(currentNode, constants[24])) {
                if (isZero(RandomSource.range(constants[2], constants[20]) % constants[1])) {
                    return;
                }
                return;
            }
        }
    }

    /**
     * Returns the aligned base when the cell already has flag constants[1]. Otherwise it scans
     * candidates from aligned - constants[135] in steps of constants[108] and returns the first
     * one that is strictly positive, below mapPixelHeight and flagged. If none qualifies, it falls
     * back to the aligned base.
     */
    public static int findFreeTile(int startTile, int baseTile) {
        int aligned = alignToTile(baseTile);
        if (isZero(hasTileFlag(startTile, aligned, constants[1]) ? 1 : 0)) {
            int step = constants[2];
            while (isLessThan(step, constants[28])) {
                int candidate;
                if (isPositive(candidate = aligned - constants[135] + step * constants[108])
                        && isLessThan(candidate, mapPixelHeight)
                        && isNonZero(hasTileFlag(startTile, candidate, constants[1]) ? 1 : 0)) {
                    return candidate;
                }
                step++;
                "".length();
                if (null != null) {
                    return (0x1f ^ 3) & ~(0x6a ^ 0x76);
                }
            }
        }
        return aligned;
    }

    // Flags of the cell at (x, y); a cell outside the map yields a fixed default.
    private static int getFlag(int x, int y) {
        try {
            // x is not range-checked here. An x past the row end but inside the array reads the
            // start of the next row instead of taking the default.
            return tileFlags[y * mapWidth + x];
        } catch (Exception exception) {
            "".length();
            // Reached for a negative or too-large index, or when tileFlags is unset.
            return constants[151];
        }
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    // Eases the scroll position towards its target in fixed point.
    public static void updateScroll() {
        // Scrolls when the map is at least as wide or at least as tall as the view. Both axes then
        // ease, even if only one of them overflows.
        if (!isLessThan(mapWidth * cellSize, viewWidth) || isAtLeast(mapHeight * cellSize, viewHeight)) {
            if (isNotEqual(scrollX, targetScrollX)) {
                // The shifted difference accumulates in the remainder. Whole steps are taken out
                // by the right shift and the fraction is kept by the mask, so small gaps still
                // close over later frames.
                scrollDeltaX = targetScrollX - scrollX << constants[1];
                scrollRemainderX += scrollDeltaX;
                // The arithmetic shift floors, so negative accumulations move by whole steps
                // towards the target as well.
                scrollX += scrollRemainderX >> constants[3];
                scrollRemainderX &= constants[4];
            }
            if (isNotEqual(scrollY, targetScrollY)) {
                scrollDeltaY = targetScrollY - scrollY << constants[1];
                scrollRemainderY += scrollDeltaY;
                scrollY += scrollRemainderY >> constants[3];
                scrollRemainderY &= constants[4];
            }
        }
    }

    // Draws the visible cells, then the animated strip below the last map row.
    public static final void drawMap(ScaledGraphics graphics) {
        if (isZero(GameState.mapHidden ? 1 : 0)) {
            int tileX = World.firstCol;
            while (isLessThan(tileX, World.endCol)) {
                int tileY = World.firstRow;
                while (isLessThan(tileY, World.endRow)) {
                    Image animated;
                    // Theme constants[3] swaps in the alternate animated sheet. The same theme
                    // also suppresses the edge strip below.
                    if (isEqual(theme, constants[3])) {
                        animated = altAnimatedTiles;
                        "".length();
                        if ("   ".length() == 0) {
                            return;
                        }
                    } else {
                        animated = animatedTiles;
                    }
                    // Layers per cell: marker, then animated frame, then static tile. A later
                    // layer paints over an earlier one.
                    if (isEqual(getFlag(tileX, tileY) & constants[58], constants[58])) {
                        graphics.drawCell(markerImage, tileX, tileY, constants[2]);
                    }
                    if (isEqual(getFlag(tileX, tileY) & constants[24], constants[24])) {
                        graphics.drawRegion(animated, constants[2],
                                (GameState.frameCounter % constants[20] >> constants[1]) * constants[108],
                                constants[108], constants[108],
                                constants[2], tileX * tileSize, tileY * tileSize, constants[2]);
                    }
                    if (isEqual(getFlag(tileX, tileY) & constants[61], constants[61])) {
                        graphics.drawRegion(tilesImage, constants[2],
                                (row[tileY * mapWidth + tileX] - constants[5]) * tileSize,
                                constants[108], constants[108],
                                constants[2], tileX * tileSize, tileY * tileSize, constants[2]);
                    }
                    tileY++;
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                tileX++;
                "".length();
                if ((0x3a ^ 0x3e) == "   ".length()) {
                    return;
                }
            }
            // The strip is drawn only when the visible rows reach the last map row, so it is never
            // drawn mid-map.
            if (isNotEqual(theme, constants[3]) && isNonZero(GameState.edgeEnabled ? 1 : 0)
                    && isNonZero(GameState.edgeLoaded ? 1 : 0)
                    && isAtLeast(World.endRow, mapHeight - constants[1])) {
                int edgeX = World.firstCol;
                while (isLessThan(edgeX, World.endCol)) {
                    int lastRow = mapHeight - constants[1];
                    // The last row's tile is repeated below the map, at offsets constants[5]
                    // through constants[3].
                    int tileIndex = row[lastRow * mapWidth + edgeX] - constants[5];
                    if (isEqual(getFlag(edgeX, lastRow) & constants[53], constants[53])) {
                        int offset = constants[5];
                        while (isAtMost(offset, constants[3])) {
                            graphics.drawRegion(edgeAnimation, constants[2],
                                    constants[108] * (GameState.frameCounter % constants[3]),
                                    constants[108], constants[108],
                                    constants[2], edgeX * tileSize, (lastRow + offset) * tileSize, constants[2]);
                            offset++;
                            "".length();
                            if ("   ".length() <= " ".length()) {
                                return;
                            }
                        }
                    } else {
                        if (isEqual(currentNode, constants[24])) {
                            // fallbackTile is static and keeps its last value between frames. It
                            // changes only while currentNode equals constants[24].
                            fallbackTile = constants[81];
                        }
                        if (!isNotEqual(getFlag(edgeX, lastRow) & constants[1], constants[1])
                                || isEqual(getFlag(edgeX, lastRow) & constants[24], constants[24])) {
                            tileIndex = fallbackTile;
                        }
                        // A negative index skips the column rather than drawing outside the sheet.
                        if (isNonNegative(tileIndex)) {
                            int offset = constants[5];
                            while (isAtMost(offset, constants[3])) {
                                graphics.drawRegion(tilesImage, constants[2], tileIndex * tileSize,
                                        constants[108], constants[108], constants[2], edgeX * tileSize,
                                        (lastRow + offset) * tileSize, constants[2]);
                                offset++;
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                        }
                    }
                    edgeX++;
                    "".length();
                    if (-"  ".length() > 0) {
                        return;
                    }
                }
            }
        }
    }

    public static void startBackgroundTask(int index) {
        // Preparation runs on the caller's thread before the worker starts. The call returns
        // without waiting for the task.
        GameState.prepareBackgroundWork();
        new Thread(new BackgroundTask(index)).start();
    }

    // Picks a spot just outside the region and sends the player there.
    public static void moveToRegion(int index) {
        Region region;
        // The default target is the region's top-left corner. It is kept when none of the branches
        // below match.
        int targetX = (region = (Region) regions.elementAt(index)).x1;
        int targetY = region.y1;
        // For regions off the top edge and clear of the bottom margin, the target goes beside the
        // region, on the side nearer the map's horizontal centre.
        if (isNonZero(region.y1) && isLessThan(region.y2, mapPixelHeight - constants[108])) {
            if (isAtMost(region.x2, mapPixelWidth / constants[1])) {
                targetX = region.x2 + constants[0];
                targetY = region.y2;
                "".length();
                if ("   ".length() == 0) {
                    return;
                }
            } else if (isAtLeast(region.x1, mapPixelWidth / constants[1])) {
                targetX = region.x1 - constants[0];
                targetY = region.y2;
                "".length();
                if ("   ".length() < "  ".length()) {
                    return;
                }
            }
        } else if (isAtMost(region.y2, mapPixelHeight / constants[1])) {
            targetX = (region.x2 + region.x1) / constants[1];
            targetY = region.y2 + constants[108];
            "".length();
            if ("   ".length() == (0x2d ^ 0x50 ^ (0xcd ^ 0xb4))) {
                return;
            }
        } else if (isAtLeast(region.y1, mapPixelHeight / constants[1])) {
            targetX = (region.x2 + region.x1) / constants[1] + constants[108];
            targetY = region.y2 - constants[135];
        }
        // Nodes constants[80], constants[81] and constants[40] jump to the target. All others walk
        // there.
        if (isNotEqual(currentNode, constants[80]) && isNotEqual(currentNode, constants[81])
                && isNotEqual(currentNode, constants[40])) {
            Navigator.walkTo(targetX, targetY);
            "".length();
            "".length();
            if (null != null) {
                return;
            }
        } else {
            Navigator.jumpTo(targetX, targetY);
        }
        // Blocks the calling thread for half a second before the screen refresh.
        Delay.pause(500L);
        ScreenManager.getInstance().refresh();
    }

    public static void setViewport(int newMapX, int newMapY, int newViewWidth, int newViewHeight) {
        // Values are stored as given, with no clamping against the map size.
        AssetTables.viewWidth = newViewWidth;
        AssetTables.viewHeight = newViewHeight;
        AssetTables.mapX = newMapX;
        AssetTables.mapY = newMapY;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    public static void startBackgroundJob(int index) {
        GameState.prepareBackgroundWork();
        new Thread(new ListIndexTask(index)).start();
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
}
