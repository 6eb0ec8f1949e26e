import javax.microedition.lcdui.Image;

public final class TileMap {

	private static int[] constants;
	private static int fallbackTile;
	public static char[] charTable;
	public static int[] tileFlags;
	public static Image mapImage;
	private static Image cursorImage;
	private static Image overlayImage;
	public static LookupTable lookup;
	public static byte direction;
	public static byte tileSize;
	public static byte facing;
	public static int mapWidth, mapHeight;
	public static int frameCount;
	public static boolean dirty;
	public static int imageWidth;
	public static int delayTicks;
	public static short currentNode;

	public static void renderMapLayer(int p_value) {
		delayTicks = mapHeight * tileSize;
		imageWidth = mapWidth * tileSize;

        try {
            // Flag every tile according to its code and the map type
            for (int i = constants[2]; isLess(i, mapWidth * mapHeight); i++) {
                if (isNotNull(lookup) && isNotNull(lookup.get(String.valueOf(i)))) {
                    tileFlags[i] |= constants[1];
                }
                if (isEqual(p_value, constants[3])) {
                    if (!isNotEqual(charTable[i], constants[5]) || !isNotEqual(charTable[i], constants[1]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[9]) || !isNotEqual(charTable[i], constants[10]) || !isNotEqual(charTable[i], constants[11]) || !isNotEqual(charTable[i], constants[12]) || !isNotEqual(charTable[i], constants[13]) || !isNotEqual(charTable[i], constants[14]) || !isNotEqual(charTable[i], constants[15]) || !isNotEqual(charTable[i], constants[16]) || !isNotEqual(charTable[i], constants[17]) || isEqual(charTable[i], constants[18])) {
                        tileFlags[i] |= constants[1];
                    }
                    if (!isNotEqual(charTable[i], constants[9]) || isEqual(charTable[i], constants[19])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!isNotEqual(charTable[i], constants[10]) || isEqual(charTable[i], constants[0])) {
                        tileFlags[i] |= constants[20];
                    }
                    if (!isNotEqual(charTable[i], constants[13]) || isEqual(charTable[i], constants[14])) {
                        tileFlags[i] |= constants[21];
                    }
                    if (!isNotEqual(charTable[i], constants[22]) || isEqual(charTable[i], constants[23])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(charTable[i], constants[25])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                }
                if (isEqual(p_value, constants[5])) {
                    if (isEqual(charTable[i], constants[27])) {
                        fallbackTile = charTable[i] - constants[5];
                    }
                    if (!isNotEqual(charTable[i], constants[5]) || !isNotEqual(charTable[i], constants[1]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[28]) || !isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[31]) || !isNotEqual(charTable[i], constants[32]) || !isNotEqual(charTable[i], constants[33]) || !isNotEqual(charTable[i], constants[34]) || !isNotEqual(charTable[i], constants[35]) || !isNotEqual(charTable[i], constants[36]) || !isNotEqual(charTable[i], constants[37]) || !isNotEqual(charTable[i], constants[38]) || !isNotEqual(charTable[i], constants[39]) || !isNotEqual(charTable[i], constants[40]) || !isNotEqual(charTable[i], constants[41]) || !isNotEqual(charTable[i], constants[42]) || !isNotEqual(charTable[i], constants[43]) || isEqual(charTable[i], constants[44])) {
                        tileFlags[i] |= constants[1];
                    }
                    if (!isNotEqual(charTable[i], constants[1]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[45]) || !isNotEqual(charTable[i], constants[46]) || !isNotEqual(charTable[i], constants[27]) || !isNotEqual(charTable[i], constants[47]) || !isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[48]) || !isNotEqual(charTable[i], constants[49]) || isEqual(charTable[i], constants[44])) {
                        tileFlags[i] |= constants[26];
                    }
                    if (!isNotEqual(charTable[i], constants[20]) || !isNotEqual(charTable[i], constants[9]) || !isNotEqual(charTable[i], constants[10]) || !isNotEqual(charTable[i], constants[0]) || !isNotEqual(charTable[i], constants[13]) || !isNotEqual(charTable[i], constants[14]) || isEqual(charTable[i], constants[50])) {
                        tileFlags[i] |= constants[51];
                    }
                    if (isEqual(charTable[i], constants[52])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(charTable[i], constants[54])) {
                        tileFlags[i] |= constants[55];
                    }
                    if (!isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[48]) || isEqual(charTable[i], constants[44])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[49]) || isEqual(charTable[i], constants[44])) {
                        tileFlags[i] |= constants[20];
                    }
                    if (isEqual(charTable[i], constants[56])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(charTable[i], constants[57])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(charTable[i], constants[28])) {
                        tileFlags[i] |= constants[21];
                    }
                    if (!isNotEqual(charTable[i], constants[53]) || !isNotEqual(charTable[i], constants[59]) || isEqual(charTable[i], constants[60])) {
                        tileFlags[i] |= constants[61];
                    }
                }
                if (isEqual(p_value, constants[1])) {
                    if (!isNotEqual(charTable[i], constants[27]) || !isNotEqual(charTable[i], constants[62]) || isEqual(charTable[i], constants[63])) {
                        fallbackTile = charTable[i] - constants[5];
                    }
                    if (!isNotEqual(charTable[i], constants[5]) || !isNotEqual(charTable[i], constants[1]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[28]) || !isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[31]) || !isNotEqual(charTable[i], constants[44]) || !isNotEqual(charTable[i], constants[36]) || !isNotEqual(charTable[i], constants[22]) || !isNotEqual(charTable[i], constants[23]) || !isNotEqual(charTable[i], constants[25]) || !isNotEqual(charTable[i], constants[11]) || !isNotEqual(charTable[i], constants[64]) || !isNotEqual(charTable[i], constants[65]) || !isNotEqual(charTable[i], constants[39]) || !isNotEqual(charTable[i], constants[66]) || !isNotEqual(charTable[i], constants[67]) || !isNotEqual(charTable[i], constants[68]) || !isNotEqual(charTable[i], constants[62]) || !isNotEqual(charTable[i], constants[69]) || !isNotEqual(charTable[i], constants[70]) || !isNotEqual(charTable[i], constants[71]) || !isNotEqual(charTable[i], constants[72]) || !isNotEqual(charTable[i], constants[73]) || !isNotEqual(charTable[i], constants[40]) || !isNotEqual(charTable[i], constants[41]) || !isNotEqual(charTable[i], constants[74]) || !isNotEqual(charTable[i], constants[75]) || !isNotEqual(charTable[i], constants[76]) || !isNotEqual(charTable[i], constants[77]) || isEqual(charTable[i], constants[78])) {
                        tileFlags[i] |= constants[1];
                    }
                    if (!isNotEqual(charTable[i], constants[5]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[45]) || !isNotEqual(charTable[i], constants[46]) || !isNotEqual(charTable[i], constants[27]) || !isNotEqual(charTable[i], constants[47]) || !isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[48]) || !isNotEqual(charTable[i], constants[49]) || !isNotEqual(charTable[i], constants[79]) || !isNotEqual(charTable[i], constants[70]) || !isNotEqual(charTable[i], constants[63]) || !isNotEqual(charTable[i], constants[72]) || !isNotEqual(charTable[i], constants[73]) || !isNotEqual(charTable[i], constants[80]) || !isNotEqual(charTable[i], constants[81]) || !isNotEqual(charTable[i], constants[40]) || !isNotEqual(charTable[i], constants[76]) || !isNotEqual(charTable[i], constants[77]) || isEqual(charTable[i], constants[78])) {
                        tileFlags[i] |= constants[26];
                    }
                    if (!isNotEqual(charTable[i], constants[20]) || !isNotEqual(charTable[i], constants[9]) || !isNotEqual(charTable[i], constants[10]) || !isNotEqual(charTable[i], constants[0]) || !isNotEqual(charTable[i], constants[13]) || !isNotEqual(charTable[i], constants[14]) || !isNotEqual(charTable[i], constants[50]) || isEqual(charTable[i], constants[82])) {
                        tileFlags[i] |= constants[51];
                    }
                    if (isEqual(charTable[i], constants[52])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(charTable[i], constants[54])) {
                        tileFlags[i] |= constants[55];
                    }
                    if (!isNotEqual(charTable[i], constants[44]) || !isNotEqual(charTable[i], constants[30]) || !isNotEqual(charTable[i], constants[48]) || !isNotEqual(charTable[i], constants[76]) || !isNotEqual(charTable[i], constants[78]) || isEqual(charTable[i], constants[83])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!isNotEqual(charTable[i], constants[44]) || !isNotEqual(charTable[i], constants[29]) || !isNotEqual(charTable[i], constants[49]) || !isNotEqual(charTable[i], constants[76]) || !isNotEqual(charTable[i], constants[77]) || isEqual(charTable[i], constants[84])) {
                        tileFlags[i] |= constants[20];
                    }
                    if (isEqual(charTable[i], constants[56])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(charTable[i], constants[85])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(charTable[i], constants[57])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(charTable[i], constants[28])) {
                        tileFlags[i] |= constants[21];
                    }
                    if (!isNotEqual(charTable[i], constants[53]) || !isNotEqual(charTable[i], constants[59]) || isEqual(charTable[i], constants[60])) {
                        tileFlags[i] |= constants[61];
                    }
                    if (!isNotEqual(charTable[i], constants[44]) || isEqual(charTable[i], constants[76])) {
                        tileFlags[i] |= constants[86];
                    }
                }
                if (isEqual(p_value, constants[6])) {
                    if (!isNotEqual(charTable[i], constants[0]) || !isNotEqual(charTable[i], constants[87]) || !isNotEqual(charTable[i], constants[88]) || !isNotEqual(charTable[i], constants[40]) || isEqual(charTable[i], constants[55])) {
                        fallbackTile = charTable[i] - constants[5];
                    }
                    if (!isNotEqual(charTable[i], constants[70]) || isEqual(charTable[i], constants[71])) {
                        fallbackTile = charTable[i];
                    }
                    if (!isNotEqual(charTable[i], constants[5]) || !isNotEqual(charTable[i], constants[1]) || !isNotEqual(charTable[i], constants[6]) || !isNotEqual(charTable[i], constants[3]) || !isNotEqual(charTable[i], constants[7]) || !isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[28]) || !isNotEqual(charTable[i], constants[19]) || !isNotEqual(charTable[i], constants[14]) || !isNotEqual(charTable[i], constants[52]) || !isNotEqual(charTable[i], constants[15]) || !isNotEqual(charTable[i], constants[87]) || !isNotEqual(charTable[i], constants[89]) || !isNotEqual(charTable[i], constants[90]) || !isNotEqual(charTable[i], constants[91]) || !isNotEqual(charTable[i], constants[92]) || !isNotEqual(charTable[i], constants[93]) || !isNotEqual(charTable[i], constants[94]) || !isNotEqual(charTable[i], constants[65]) || !isNotEqual(charTable[i], constants[95]) || !isNotEqual(charTable[i], constants[96]) || !isNotEqual(charTable[i], constants[97]) || !isNotEqual(charTable[i], constants[32]) || !isNotEqual(charTable[i], constants[35]) || !isNotEqual(charTable[i], constants[38]) || !isNotEqual(charTable[i], constants[39]) || !isNotEqual(charTable[i], constants[98]) || !isNotEqual(charTable[i], constants[99]) || !isNotEqual(charTable[i], constants[63]) || !isNotEqual(charTable[i], constants[73]) || !isNotEqual(charTable[i], constants[41]) || !isNotEqual(charTable[i], constants[42]) || !isNotEqual(charTable[i], constants[100]) || !isNotEqual(charTable[i], constants[74]) || !isNotEqual(charTable[i], constants[75]) || !isNotEqual(charTable[i], constants[77]) || !isNotEqual(charTable[i], constants[78]) || !isNotEqual(charTable[i], constants[83]) || !isNotEqual(charTable[i], constants[101]) || !isNotEqual(charTable[i], constants[102]) || !isNotEqual(charTable[i], constants[103]) || !isNotEqual(charTable[i], constants[104]) || isEqual(charTable[i], constants[105])) {
                        tileFlags[i] |= constants[1];
                    }
                    if (!isNotEqual(charTable[i], constants[106]) || !isNotEqual(charTable[i], constants[40]) || !isNotEqual(charTable[i], constants[107]) || !isNotEqual(charTable[i], constants[16]) || !isNotEqual(charTable[i], constants[0]) || !isNotEqual(charTable[i], constants[4]) || !isNotEqual(charTable[i], constants[51]) || !isNotEqual(charTable[i], constants[17]) || !isNotEqual(charTable[i], constants[10]) || isEqual(charTable[i], constants[9])) {
                        tileFlags[i] |= constants[26];
                    }
                    if (isEqual(charTable[i], constants[47])) {
                        tileFlags[i] |= constants[53];
                    }
                    if (isEqual(charTable[i], constants[108])) {
                        tileFlags[i] |= constants[55];
                    }
                    if (!isNotEqual(charTable[i], constants[8]) || !isNotEqual(charTable[i], constants[4]) || !isNotEqual(charTable[i], constants[87]) || !isNotEqual(charTable[i], constants[109]) || !isNotEqual(charTable[i], constants[38]) || !isNotEqual(charTable[i], constants[98]) || !isNotEqual(charTable[i], constants[63]) || !isNotEqual(charTable[i], constants[107]) || !isNotEqual(charTable[i], constants[74]) || !isNotEqual(charTable[i], constants[103]) || isEqual(charTable[i], constants[110])) {
                        tileFlags[i] |= constants[3];
                    }
                    if (!isNotEqual(charTable[i], constants[28]) || !isNotEqual(charTable[i], constants[51]) || !isNotEqual(charTable[i], constants[87]) || !isNotEqual(charTable[i], constants[111]) || !isNotEqual(charTable[i], constants[39]) || !isNotEqual(charTable[i], constants[99]) || !isNotEqual(charTable[i], constants[63]) || !isNotEqual(charTable[i], constants[106]) || !isNotEqual(charTable[i], constants[75]) || !isNotEqual(charTable[i], constants[104]) || isEqual(charTable[i], constants[112])) {
                        tileFlags[i] |= constants[20];
                    }
                    if (isEqual(charTable[i], constants[113])) {
                        tileFlags[i] |= constants[24];
                        if (isEqual(tileFlags[i - mapWidth] & constants[26], constants[26])) {
                            tileFlags[i] |= constants[26];
                        }
                    }
                    if (isEqual(charTable[i], constants[60])) {
                        tileFlags[i] |= constants[58];
                    }
                    if (isEqual(charTable[i], constants[52])) {
                        tileFlags[i] |= constants[21];
                    }
                    if (!isNotEqual(charTable[i], constants[59]) || !isNotEqual(charTable[i], constants[62]) || !isNotEqual(charTable[i], constants[114]) || !isNotEqual(charTable[i], constants[115]) || !isNotEqual(charTable[i], constants[116]) || isEqual(charTable[i], constants[59])) {
                        tileFlags[i] |= constants[61];
                    }
                    if (!isNotEqual(charTable[i], constants[87]) || !isNotEqual(charTable[i], constants[63]) || isEqual(charTable[i], constants[92])) {
                        tileFlags[i] |= constants[86];
                    }
                    if (!isNotEqual(charTable[i], constants[64]) || !isNotEqual(charTable[i], constants[71]) || isEqual(charTable[i], constants[117])) {
                        tileFlags[i] |= constants[118];
                    }
                    if (isEqual(charTable[i], constants[73])) {
                        tileFlags[i] |= constants[119];
                    }
                    if (isEqual(charTable[i], constants[105])) {
                        tileFlags[i] |= constants[120];
                    }
                    if (!isNotEqual(charTable[i], constants[121]) || isEqual(charTable[i], constants[122])) {
                        tileFlags[i] |= constants[123];
                    }
                    if (isEqual(charTable[i], constants[71])) {
                        tileFlags[i] |= constants[124];
                    }
                    if (isEqual(charTable[i], constants[117])) {
                        tileFlags[i] |= constants[125];
                    }
                }
			}
            // Pre-render the whole tile layer into one image
            mapImage = Image.createImage(mapWidth * frameCount * ScaledGraphics.scale, mapHeight * frameCount * ScaledGraphics.scale);
			ScaledGraphics uScaledGraphics = new ScaledGraphics(mapImage.getGraphics());
			uScaledGraphics.setColor(constants[2]);
			uScaledGraphics.fillRect(constants[2], constants[2], mapWidth * frameCount, mapHeight * frameCount);
			int u = constants[2], v;
			for (int i = u; isLess(i, mapWidth); i++) {
				for (int j = constants[2]; isLess(j, mapHeight); j++) {
					if (isNotEqual(v = charTable[j * mapWidth + i] - constants[5], constants[126])) {
						uScaledGraphics.drawRegion(cursorImage, constants[2], v * frameCount, frameCount, frameCount, constants[2], i * frameCount, j * frameCount, constants[2]);
					}
				}
			}
			if (!isNonZero(GameState.isLowMemory ? 1 : 0)) return;
			// Queue effects depending on the current node
			if (!isNegative(currentNode) || !isGreater(currentNode, constants[3]) || isGreaterOrEqual(currentNode, constants[51]) && !isGreater(currentNode, constants[54]) || isGreaterOrEqual(currentNode, constants[108]) && !isGreater(currentNode, constants[127]) || !isNotEqual(currentNode, constants[27]) || !isNotEqual(currentNode, constants[59]) || !isNotEqual(currentNode, constants[60]) || !isNotEqual(currentNode, constants[48]) || !isNotEqual(currentNode, constants[128]) || !isNotEqual(currentNode, constants[129]) || !isNotEqual(currentNode, constants[130]) || !isNotEqual(currentNode, constants[92]) || isGreaterOrEqual(currentNode, constants[131]) && !isGreater(currentNode, constants[132]) || isEqual(currentNode, constants[133])) {
				EffectManager.updateQueue.addElement(new ParticleEffect((byte) constants[5], constants[10]));
			}
			if ((isGreaterOrEqual(currentNode, constants[49]) && !isGreater(currentNode, constants[16])) || (isGreaterOrEqual(currentNode, constants[134]) && !isGreater(currentNode, constants[135])) || !isNotEqual(currentNode, constants[136]) || (isGreaterOrEqual(currentNode, constants[137]) && isLessOrEqual(currentNode, constants[90]))) {
				EffectManager.updateQueue.addElement(new ParticleEffect((byte) constants[6], MathUtil.randomRange(constants[138], constants[139])));
			}
			return;
        } catch (Exception e) {
            System.out.println(HexXorDecoder.decodeHexXor(""));
            e.printStackTrace();
            GameMidlet app = GameMidlet.goas;
            GameCanvas.running = constants[2] != 0;
            System.gc();
            app.notifyDestroyed();
            return;
        }
	}

}
