import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class AssetTables {
   private static byte[][] mapResources;
   public static int energyLevel;
   private static Image currentImage;
   private static Image cursorImage;
   private static Image cursorImage2;
   private static Image animImage;
   private static Image overlayImage;
   private static Image baseImage;
   private static Image altTileImage;
   private static Image[] frameImages;
   private static Image[] frameImages2;
   public static Screen currentScreen;
   public static byte direction;
   public static int focusY;
   public static int mapWidth;
   public static int mapHeight;
   public static int goalCount;
   public static int lastX;
   private static int cameraY;
   private static Object lock;
   public static LookupTable lookup;
   private static int cameraX;
   public static byte tileSize;
   private static int pointerCount;
   private static int columnCount;
   private static int[] constants;
   public static byte facing;
   public static boolean dirty;
   public static char[] charTable;
   public static int frameCount;
   public static int[] tileFlags;
   public static short currentNode;
   public static boolean active;

   public static boolean isWalkable(int code) {
      return notEquals(code, constants[10])
            && notEquals(code, constants[52])
            && notEquals(code, constants[27])
            && notEquals(code, constants[53])
            && notEquals(code, constants[48])
            && notEquals(code, constants[15])
            && notEquals(code, constants[135])
            && notEquals(code, constants[103])
            && notEquals(code, constants[5])
            && notEquals(code, constants[127])
            && !isEqual(code, constants[94])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   public static int getEdgeTile(int code) {
      if (isNonZero(isAllowedCode(code) ? 1 : 0)) {
         switch (code) {
            case 91:
               return constants[33];
            case 92:
               return constants[34];
            case 94:
               return constants[109];
            case 95:
               return constants[111];
            case 96:
               return constants[38];
            case 105:
               return constants[98];
            case 106:
               return constants[99];
            case 107:
               return constants[69];
            case 108:
               return constants[70];
            case 114:
               return constants[81];
            case 115:
               return constants[40];
            case 125:
               return constants[75];
            case 126:
               return constants[76];
            case 127:
               return constants[55];
            case 157:
               return constants[158];
            case 158:
               return constants[159];
            case 159:
               return constants[157];
         }
      }

      return constants[126];
   }

   public static int getCornerTile(int code) {
      if (isNonZero(isAllowedCode(code) ? 1 : 0)) {
         switch (code) {
            case 92:
               return constants[32];
            case 93:
               return constants[33];
            case 95:
               return constants[35];
            case 96:
               return constants[109];
            case 97:
               return constants[111];
            case 106:
               return constants[115];
            case 107:
               return constants[98];
            case 108:
               return constants[99];
            case 109:
               return constants[69];
            case 115:
               return constants[80];
            case 116:
               return constants[81];
            case 126:
               return constants[74];
            case 127:
               return constants[75];
            case 128:
               return constants[76];
            case 158:
               return constants[157];
            case 159:
               return constants[158];
         }
      }

      return constants[126];
   }

   // Draws the visible part of the tile map; special tiles are drawn differently per energyLevel.
   public static final void drawMap(GameGraphics g) {
      for(int column = Viewport.startColumn; isLessThan(column, Viewport.endColumn); ++column) {
         for(int row = Viewport.startRow; isLessThan(row, Viewport.endRow); ++row) {
            int tile = charTable[row * mapWidth + column] - constants[5];
            if (notEquals(getFlag(column, row) & constants[61], constants[61])) {
               if (isEqual(energyLevel, constants[3]) && isEqual(getFlag(column, row) & constants[24], constants[24])) {
                  tile = charTable[(row - constants[5]) * mapWidth + column] - constants[5];
                  if (isEqual(tile, constants[4])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        constants[52] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[7])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        constants[28] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[54])
                     || !notEquals(tile, constants[27])
                     || isEqual(tile, constants[4])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        constants[52] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[16])
                     || !notEquals(tile, constants[140])
                     || isEqual(tile, constants[87])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        constants[136] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(tile, constants[108])
                     || !notEquals(tile, constants[47])
                     || !notEquals(tile, constants[45])
                     || !notEquals(tile, constants[46])
                     || !notEquals(tile, constants[56])
                     || !notEquals(tile, constants[0])
                     || !notEquals(tile, constants[13])) {
                     continue;
                  }

                  if (notEquals(tile, constants[126])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                  } else if (!notEquals(tile, constants[126])) {
                     continue;
                  }
               }

               if (isEqual(energyLevel, constants[5])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108] * (GameEngine.animFrame % constants[3]),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameEngine.animFrame % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        g.drawRegion(
                           currentImage,
                           constants[2],
                           constants[141],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               if (isEqual(energyLevel, constants[1])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108]
                           * (
                              GameEngine.animFrame % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[52])) {
                     g.drawRegion(
                        overlayImage,
                        constants[2],
                        constants[108]
                           * (
                              GameEngine.animFrame % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[101])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        constants[84] * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameEngine.animFrame % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        int above = tileAt(column, row - constants[5]);
                        int frame;
                        if (isEqual(above, constants[79])) {
                           frame = constants[31];
                        } else if (notEquals(above, constants[56])
                           && notEquals(above, constants[57])) {
                           if (isLessThan(above, constants[121])) {
                              frame = constants[46];
                           } else {
                              frame = constants[71];
                           }
                        } else {
                           above = tileAt(column, row - constants[1]);
                           if (isEqual(above, constants[79])) {
                              frame = constants[31];
                           } else if (isLessThan(above, constants[121])) {
                              frame = constants[46];
                           } else {
                              frame = above;
                           }
                        }

                        g.drawRegion(
                           currentImage,
                           constants[2],
                           frame * constants[108],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               if (isEqual(energyLevel, constants[6])) {
                  if (isEqual(getFlag(column, row) & constants[53], constants[53])) {
                     g.drawRegion(
                        animImage,
                        constants[2],
                        constants[108]
                           * (
                              GameEngine.animFrame % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (isEqual(tile, constants[47])) {
                     g.drawRegion(
                        overlayImage,
                        constants[2],
                        constants[108]
                           * (
                              GameEngine.animFrame % constants[20] >> constants[5]
                           ),
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     continue;
                  }

                  if (!notEquals(getFlag(column, row) & constants[24], constants[24])
                     || isEqual(getFlag(column, row) & constants[58], constants[58])) {
                     if (isEqual(getFlag(column, row - constants[5]) & constants[53], constants[53])) {
                        g.drawRegion(
                           animImage,
                           constants[2],
                           constants[108] * (GameEngine.animFrame % constants[3]),
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }

                     if (isEqual(getFlag(column, row - constants[5]) & constants[26], constants[26])) {
                        int aboveTile = tileAt(column, row - constants[5]);
                        if (isEqual(aboveTile, constants[113])) {
                           aboveTile = tileAt(column, row - constants[1]);
                        }

                        if (isEqual(aboveTile, constants[17])) {
                           aboveTile = constants[16];
                        }

                        --aboveTile;
                        g.drawRegion(
                           currentImage,
                           constants[2],
                           aboveTile * constants[108],
                           constants[108],
                           constants[108],
                           constants[2],
                           column * tileSize,
                           row * tileSize,
                           constants[2]
                        );
                        continue;
                     }
                  }
               }

               if (isEqual(getFlag(column, row) & constants[51], constants[51])) {
                  pointerCount = column * tileSize - Viewport.offsetX - Viewport.offsetY;
                  columnCount = Viewport.offsetY + (tileSize - constants[1]) * pointerCount / tileSize;
                  g.drawRegion(
                     currentImage,
                     constants[2],
                     tile * tileSize,
                     constants[108],
                     constants[108],
                     constants[2],
                     Viewport.offsetX + columnCount,
                     row * tileSize,
                     constants[2]
                  );
               } else if (isEqual(getFlag(column, row) & constants[142], constants[142])) {
                  if (notEquals(tile, constants[126])) {
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[5],
                        constants[2],
                        column * tileSize,
                        row * tileSize,
                        constants[2]
                     );
                     g.drawRegion(
                        currentImage,
                        constants[2],
                        tile * tileSize,
                        constants[108],
                        constants[108],
                        constants[2],
                        column * tileSize,
                        row * tileSize + constants[5],
                        constants[2]
                     );
                  }
               } else if (notEquals(tile, constants[126])) {
                  g.drawRegion(
                     currentImage,
                     constants[2],
                     tile * tileSize,
                     constants[108],
                     constants[108],
                     constants[2],
                     column * tileSize,
                     row * tileSize,
                     constants[2]
                  );
               }
            }
         }
      }
   }

   // Blocks for at most ten seconds or until resumeRender() is called.
   public static void pauseRender() {
      active = constants[5] != 0;
      synchronized (lock) {
         try {
            lock.wait(10000L);
         } catch (InterruptedException e) {
         }
      }
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   private static int tileAt(int column, int row) {
      try {
         return charTable[row * mapWidth + column];
      } catch (Exception e) {
         return constants[151];
      }
   }

   public static void reloadFrames() {
      currentImage = null;
      System.gc();
      currentImage = frameImages[energyLevel];
      cursorImage = frameImages2[energyLevel];
   }

   public static final int snapDown(int value) {
      return value / tileSize * tileSize;
   }

   public static void loadResource(int index, InputStream stream) {
      try {
         if (isAtMost(mapResources.length, index)) {
            byte[][] grown = new byte[index + constants[10]][];
            System.arraycopy(mapResources, constants[2], grown, constants[2], mapResources.length);
            mapResources = grown;
         }

         mapResources[index] = new byte[stream.available()];
         stream.read(mapResources[index]);
      } catch (Exception e) {
      }
   }

   public static final void setTileFlag(int x, int y) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] |= constants[142];
   }

   public static void resumeRender() {
      if (isNonZero(active ? 1 : 0)) {
         active = constants[2] != 0;
         synchronized (lock) {
            lock.notifyAll();
         }
      }
   }

   public static final int getTileFlags(int x, int y) {
      try {
         return tileFlags[y / tileSize * mapWidth + x / tileSize];
      } catch (Exception e) {
         return constants[151];
      }
   }

   public static final int alignToTile(int value) {
      return value / tileSize * tileSize;
   }

   public static void loadFrames() {
      for(int index = constants[5]; isLessThan(index, frameImages.length); ++index) {
         frameImages[index] = GameEngine.loadImage(new StringBuffer().append(TextDecoder.decodeHexXor("")).append(index).append(TextDecoder.decodeHexXor("")).toString());
         frameImages2[index] = GameEngine.loadImage(new StringBuffer().append(TextDecoder.decodeHexXor("")).append(index).append(TextDecoder.decodeHexXor("")).toString());
      }
   }

   public static final boolean hasTileFlag(int x, int y, int flag) {
      try {
         if (isEqual(
            tileFlags[y / tileSize * mapWidth + x / tileSize] & flag, flag
         )) {
            return constants[5] != 0;
         } else {
            return constants[2] != 0;
         }
      } catch (Exception e) {
         return constants[2] != 0;
      }
   }

   public static boolean isOpenTile(int code) {
      return notEquals(code, constants[5])
            && notEquals(code, constants[127])
            && !isEqual(code, constants[94])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   public static void releaseCurrentImage() {
      currentImage = null;
      System.gc();
   }

   public static boolean isBlockingTile(int code) {
      return notEquals(code, constants[10])
            && notEquals(code, constants[52])
            && notEquals(code, constants[27])
            && notEquals(code, constants[53])
            && notEquals(code, constants[48])
            && notEquals(code, constants[15])
            && notEquals(code, constants[135])
            && notEquals(code, constants[103])
            && !isEqual(code, constants[155])
         ? constants[2] != 0
         : constants[5] != 0;
   }

   static final void loadTileImages() {
      if (isNull(cursorImage2)) {
         cursorImage2 = GameEngine.loadImage(TextDecoder.decodeHexXor(""));
      }

      if (isNull(animImage)) {
         animImage = GameEngine.loadImage(TextDecoder.decodeHexXor(""));
      }

      if (isNull(overlayImage)) {
         overlayImage = GameEngine.loadImage(TextDecoder.decodeHexXor(""));
      }

      if (isNull(baseImage)) {
         baseImage = GameEngine.loadImage(TextDecoder.decodeHexXor(""));
      }

      if (isNull(altTileImage)) {
         altTileImage = GameEngine.loadImage(TextDecoder.decodeHexXor(""));
      }

      System.gc();
   }

   public static final void clearTileFlag(int x, int y) {
      tileFlags[y / tileSize * mapWidth + x / tileSize] &= constants[152];
   }

   // Map data: one byte width, one byte height, then one byte per tile.
   public static void loadMap() {
      try {
         ByteArrayInputStream bytes = new ByteArrayInputStream(mapResources[currentNode]);
         DataInputStream data;
         mapWidth = (char)(data = new DataInputStream(bytes)).readUnsignedByte();
         mapHeight = (char)data.readUnsignedByte();
         charTable = new char[data.available()];

         for(int index = constants[2]; isLessThan(index, mapWidth * mapHeight); ++index) {
            charTable[index] = (char)data.readUnsignedByte();
         }

         tileFlags = new int[charTable.length];
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public static void updateCamera() {
      cameraX = Player.getInstance().posX / constants[0];
      cameraY = Player.getInstance().posY / constants[0];
      if (isGreaterThan(cameraX, mapWidth * frameCount - lastX / constants[1])) {
         cameraX = mapWidth * frameCount - lastX;
      } else if (isLessThan(cameraX, lastX / constants[1])) {
         cameraX = constants[2];
      } else {
         cameraX -= lastX / constants[1];
      }

      if (isLessThan(cameraY, goalCount / constants[1])) {
         cameraY = constants[2];
      } else {
         cameraY -= goalCount / constants[1];
      }

      if (isGreaterThan(cameraY, mapHeight * frameCount - goalCount)) {
         cameraY = mapHeight * frameCount - goalCount;
      }
   }
}
