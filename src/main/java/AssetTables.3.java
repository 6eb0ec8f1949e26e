import javax.microedition.lcdui.Image;

// Part three of seven of this class. It holds the navigation routine that searches the node
// adjacency graph from the current node, records the route and walks it.
public final class AssetTables {
    public static int startNode;
    public static int selection;
    public static boolean dirty;
    public static boolean visible;
    private static Image backgroundImage;
    public static NodeList nodes;
    public static short lastNode;
    public static Widget widget;
    public static String statusText;
    private static int[] consts;
    public static Image mapImage;
    private static Image frameImage;
    public static char[] chars;
    public static short currentNode;
    private static boolean[] flags;
    public static byte stateCode;
    private static Image[] tileImages;
    public static short[][] adjacency;
    private static int[] distance;
    private static Image overlayImage;
    public static int frame;
    private static short[] previousNode;
    public static int offset;
    public static String[] names;

    // Navigate to the given node using Dijkstra
    public static boolean navigateTo(int target) {
        short currentLoc = currentNode;
        startNode = target;

        // Find path via Dijkstra
        NodeList path;
        if (AssetTables.isNonNegative(currentLoc) && AssetTables.isLessThan(currentLoc, adjacency.length)
                && AssetTables.isNonNegative(target) && AssetTables.isLessThan(target, adjacency.length)
                && AssetTables.isPositive(adjacency[currentLoc].length)) {
            Label playerLabel = Session.findLabel(consts[2]);
            int f_id = consts[2];
            while (AssetTables.isLessThan(f_id, flags.length)) {
                flags[f_id] = consts[5] != 0;
                distance[f_id] = consts[126];
                previousNode[f_id] = (short) consts[126];
                f_id++;
            }
            distance[currentLoc] = consts[2];
            while (true) {
                if (AssetTables.isZero(flags[target] ? 1 : 0)) {
                    // Reconstruct path. Each entry holds the previous node; a set sign bit marks
                    // an entry that also carries a transition to perform.
                    NodeList route = new NodeList();
                    route.addElement(new Integer(target));
                    int cur = target;
                    while (AssetTables.notEquals(cur, currentLoc)) {
                        int packed;
                        if (AssetTables.isNonZero(isBlockingTile(packed = previousNode[cur]) ? 1 : 0)) {
                            if (AssetTables.isNonZero(isBlockingTile(cur) ? 1 : 0)
                                    && AssetTables.notEquals(cur, consts[103])
                                    && AssetTables.notEquals(cur, consts[155])) {
                                int moveType = consts[5];
                                if (AssetTables.isEqual(cur, consts[10])) {
                                    moveType = consts[5];
                                } else if (AssetTables.isEqual(cur, consts[52])) {
                                    moveType = consts[1];
                                } else if (AssetTables.isEqual(cur, consts[27])) {
                                    moveType = consts[6];
                                } else if (AssetTables.isEqual(cur, consts[53])) {
                                    moveType = consts[3];
                                } else if (AssetTables.isEqual(cur, consts[48])) {
                                    moveType = consts[7];
                                } else if (AssetTables.isEqual(cur, consts[15])) {
                                    moveType = consts[8];
                                } else if (AssetTables.isEqual(cur, consts[135])) {
                                    moveType = consts[28];
                                }
                                packed = packed | 0x80000000 | consts[160] | moveType << consts[45] & consts[161];
                            } else if (AssetTables.isEqual(cur, consts[104])) {
                                packed = packed | 0x80000000 | consts[162] | consts[163];
                            }
                        } else if (AssetTables.isNonZero(isOpenTile(packed) ? 1 : 0)) {
                            if (AssetTables.isNonZero(isOpenTile(cur) ? 1 : 0)) {
                                int transition = consts[2];
                                if (AssetTables.isEqual(cur, consts[5])) {
                                    transition = consts[2];
                                } else if (AssetTables.isEqual(cur, consts[127])) {
                                    transition = consts[5];
                                } else if (AssetTables.isEqual(cur, consts[94])) {
                                    transition = consts[1];
                                }
                                packed = packed | 0x80000000 | consts[164] | transition << consts[45] & consts[161];
                            } else if (AssetTables.isNotNull(playerLabel)
                                    && AssetTables.isEqual(cur, playerLabel.offsetY)) {
                                int moveType = Scene.portalBase;
                                packed = packed | 0x80000000 | consts[165] | moveType << consts[45] & consts[161]
                                        | consts[166];
                            } else {
                                switch (cur) {
                                    case 80:
                                        packed = packed | 0x80000000 | consts[167] | consts[119];
                                        break;
                                    case 91:
                                        packed = packed | 0x80000000 | consts[163] | consts[119];
                                        break;
                                    case 94:
                                        packed = packed | 0x80000000 | consts[163] | consts[123];
                                        break;
                                    case 98: {
                                        int moveType = Scene.portalBase + consts[1];
                                        packed = packed | 0x80000000 | consts[165] | moveType << consts[45] & consts[161];
                                        break;
                                    }
                                    case 104: {
                                        int moveType = Scene.portalBase + consts[1];
                                        packed = packed | 0x80000000 | consts[165] | moveType << consts[45] & consts[161]
                                                | consts[119];
                                        break;
                                    }
                                    case 105:
                                        packed = packed | 0x80000000 | consts[163] | consts[166];
                                        break;
                                    case 113: {
                                        int moveType = Scene.portalBase + consts[6];
                                        packed = packed | 0x80000000 | consts[165] | moveType << consts[45] & consts[161];
                                        break;
                                    }
                                    case 114:
                                        packed = packed | 0x80000000 | consts[163] | consts[124];
                                        break;
                                    case 125:
                                        packed = packed | 0x80000000 | consts[163] | consts[168];
                                        break;
                                    case 139:
                                        packed = packed | 0x80000000 | consts[162] | consts[163];
                                        break;
                                    case 157:
                                        packed = packed | 0x80000000 | consts[163] | consts[169];
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        route.addElement(new Integer(packed));
                        cur = previousNode[cur];
                    }

                    // Reverse path
                    NodeList reversed = new NodeList();
                    int i = route.size() - consts[5];
                    while (AssetTables.isNonNegative(i)) {
                        reversed.addElement(route.elementAt(i));
                        i--;
                    }
                    path = reversed;
                    break;
                }

                // Extract minimum
                int bestDist = consts[126];
                int u = consts[126];
                int v = consts[2];
                while (AssetTables.isLessThan(v, adjacency.length)) {
                    if (AssetTables.isNonZero(flags[v] ? 1 : 0) && AssetTables.notEquals(distance[v], consts[126])
                            && (!AssetTables.isAtLeast(distance[v], bestDist)
                                    || AssetTables.isEqual(bestDist, consts[126]))) {
                        bestDist = distance[v];
                        u = (short) v;
                    }
                    v++;
                }

                if (AssetTables.isEqual(u, consts[126])) {
                    // no path
                    path = null;
                    break;
                }
                flags[u] = consts[2] != 0;
                int isSpecial = isOpenTile(u) ? 1 : 0;

                short[] neighbors = adjacency[u];
                int ei = consts[2];
                while (AssetTables.isLessThan(ei, neighbors.length)) {
                    short nb = neighbors[ei];
                    if (AssetTables.isNonZero(flags[nb] ? 1 : 0)) {
                        int conditionVal;
                        if (AssetTables.isNonZero(Session.getInstance().showsIcon ? 1 : 0)) {
                            int gatePlayerLevel = Session.getInstance().level;
                            if ((!AssetTables.notEquals(nb, consts[5]) || !AssetTables.notEquals(nb, consts[127])
                                    || AssetTables.isEqual(nb, consts[94]))
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[8])) {
                                conditionVal = consts[2];
                            } else if ((!AssetTables.notEquals(nb, consts[10])
                                    || !AssetTables.notEquals(nb, consts[53])
                                    || AssetTables.isEqual(nb, consts[135]))
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[52])) {
                                conditionVal = consts[2];
                            } else if (AssetTables.isEqual(nb, consts[48])
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[170])) {
                                conditionVal = consts[2];
                            } else if (AssetTables.isEqual(nb, consts[15])
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[59])) {
                                conditionVal = consts[2];
                            } else if (AssetTables.isEqual(nb, consts[52])
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[48])) {
                                conditionVal = consts[2];
                            } else if (AssetTables.isEqual(nb, consts[28])
                                    && AssetTables.isLessThan(gatePlayerLevel, consts[4])) {
                                conditionVal = consts[2];
                            } else {
                                conditionVal = consts[5];
                            }
                        } else {
                            conditionVal = consts[5];
                        }

                        if (AssetTables.isNonZero(conditionVal)
                                && (!AssetTables.isNonZero(isSpecial)
                                        || !AssetTables.isNonZero(isOpenTile(nb) ? 1 : 0)
                                        || AssetTables.isAtLeast(Session.getInstance().level, consts[9]))
                                && (!AssetTables.notEquals(distance[nb], consts[126])
                                        || AssetTables.isGreaterThan(distance[nb], distance[u] + consts[5]))) {
                            distance[nb] = distance[u] + consts[5];
                            previousNode[nb] = (short) u;
                        }
                    }
                    ei++;
                }

                // Extra links that are not part of the adjacency table
                if (AssetTables.isNonZero(isSpecial) && AssetTables.isNotNull(playerLabel)
                        && AssetTables.isNonZero(flags[playerLabel.offsetY] ? 1 : 0)
                        && (!AssetTables.notEquals(distance[playerLabel.offsetY], consts[126])
                                || AssetTables.isGreaterThan(distance[playerLabel.offsetY],
                                        distance[u] + consts[5]))) {
                    distance[playerLabel.offsetY] = distance[u] + consts[5];
                    previousNode[playerLabel.offsetY] = (short) u;
                }

                if (AssetTables.isNonZero(Session.extraLinkOpen ? 1 : 0)
                        && (!AssetTables.notEquals(distance[consts[155]], consts[126])
                                || AssetTables.isGreaterThan(distance[consts[155]], distance[u] + consts[5]))) {
                    distance[consts[155]] = distance[u] + consts[5];
                    previousNode[consts[155]] = (short) u;
                    if (AssetTables.isNonZero(isSpecial)) {
                        int portalNode;
                        if (AssetTables.isNonZero(Scene.altPortal ? 1 : 0)) {
                            portalNode = consts[39];
                        } else {
                            portalNode = consts[114];
                        }
                        short portalTarget = (short) portalNode;
                        if (!AssetTables.notEquals(distance[portalTarget], consts[126])
                                || AssetTables.isGreaterThan(distance[portalTarget], distance[u] + consts[5])) {
                            distance[portalTarget] = distance[u] + consts[5];
                            previousNode[portalTarget] = (short) u;
                        }
                    }
                }

                if (AssetTables.isNonZero(Session.sideLinkOpen ? 1 : 0)
                        && (!AssetTables.notEquals(distance[consts[103]], consts[126])
                                || AssetTables.isGreaterThan(distance[consts[103]], distance[u] + consts[5]))) {
                    distance[consts[103]] = distance[u] + consts[5];
                    previousNode[consts[103]] = (short) u;
                }
            }
        } else {
            path = null;
        }

        // Execute the path
        if (AssetTables.isNull(path)) {
            MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
            GameLoop.paused = consts[5] != 0;
            return consts[2] != 0;
        }

        dirty = consts[5] != 0;

        try {
            int stepNode = currentNode;
            int pi2 = consts[5];
            while (AssetTables.isLessThan(pi2, path.size()) && AssetTables.isNonZero(dirty ? 1 : 0)
                    && AssetTables.isEqual(stepNode, currentNode)) {
                int entry = ((Integer) path.elementAt(pi2 - consts[5])).intValue();
                stepNode = ((Integer) path.elementAt(pi2)).intValue() & consts[148];
                if (AssetTables.isNegative(entry)) {
                    int transitionKind = entry >> consts[108] & consts[76];
                    int firstParam = entry >> consts[45] & consts[4];
                    int secondParam = entry >> consts[51] & consts[4];
                    Scene.applyTransition(transitionKind, firstParam, secondParam);
                } else if (AssetTables.isAtLeast(entry, consts[85]) && !AssetTables.isGreaterThan(entry, consts[103])
                        || !AssetTables.isEqual(stepNode, consts[103])) {
                    if (AssetTables.isAtLeast(entry, consts[172]) && !AssetTables.isGreaterThan(entry, consts[173])
                            || !AssetTables.isEqual(stepNode, consts[155])) {
                        if (AssetTables.isNonZero(entry) && AssetTables.notEquals(entry, consts[136])
                                && AssetTables.notEquals(entry, consts[36])) {
                            // Walk to it: find which neighbour of the current node is the next step
                            int neighborIndex = consts[126];
                            int k = consts[2];
                            while (AssetTables.isLessThan(k, adjacency[entry].length)) {
                                if (AssetTables.isEqual(adjacency[entry][k], stepNode)) {
                                    neighborIndex = k;
                                    break;
                                }
                                k++;
                            }
                            if (AssetTables.isEqual(neighborIndex, consts[126])) {
                                MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
                                GameLoop.paused = consts[5] != 0;
                                return consts[2] != 0;
                            }
                            Thread.sleep(Settings.stepDelay);
                            advanceNode(neighborIndex);
                        } else {
                            // Talk to NPC
                            Npc npc;
                            if (AssetTables.isNotNull(npc = (Npc) Scene.npcs.elementAt(consts[2]))
                                    && AssetTables.notEquals(npc.status, consts[4])) {
                                Session.walkTo(npc.tileX, npc.tileY);
                                Session.getInstance().focusTarget = npc;
                                Actions.getInstance().selectTarget(npc.unitInfo.id);
                                Actions.getInstance().approach(npc.unitInfo.id, consts[2], consts[2]);
                                Actions.getInstance().interact(npc.unitInfo.id, consts[2]);
                            }
                        }
                    } else {
                        if (AssetTables.isPositive(Session.getInstance().direction)) {
                            MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
                            return consts[2] != 0;
                        }
                        Unit unit;
                        if (!AssetTables.isNotNull(unit = Session.findUnit(consts[174]))
                                || AssetTables.notEquals(unit.state.typeId, consts[174])) {
                            if (AssetTables.isNonZero(Session.fallbackTravel ? 1 : 0)
                                    && AssetTables.isAtLeast(Session.getInstance().progress, consts[45])) {
                                Actions.getInstance().sendCommand(consts[14], consts[121], consts[1]);
                                Travel.begin();
                                return consts[2] != 0;
                            }
                            MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
                            return consts[2] != 0;
                        }
                        System.out.println(TextCodec.decodeHexXor(""));
                        Actions.getInstance().request(unit.level);
                    }
                } else {
                    if (AssetTables.isPositive(Session.getInstance().direction)) {
                        MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
                        return consts[2] != 0;
                    }
                    Unit unit;
                    if (!AssetTables.isNotNull(unit = Session.findUnit(consts[171]))
                            || AssetTables.notEquals(unit.state.typeId, consts[171])) {
                        if (AssetTables.isNonZero(Session.altFallbackTravel ? 1 : 0)
                                && AssetTables.isAtLeast(Session.getInstance().progress, consts[45])) {
                            Actions.getInstance().sendCommand(consts[14], consts[170], consts[1]);
                            Travel.begin();
                            return consts[2] != 0;
                        }
                        MessageLog.addEntry(TextCodec.decodeHexXor(""), consts[18], Fonts.buttonFont);
                        return consts[2] != 0;
                    }
                    System.out.println(TextCodec.decodeHexXor(""));
                    Actions.getInstance().request(unit.level);
                }

                if (AssetTables.notEquals(currentNode, stepNode)) {
                    pauseRender();
                } else {
                    Thread.sleep(100L);
                }
                pi2++;
            }
        } catch (Exception e_3) {
            e_3.printStackTrace();
            return consts[2] != 0;
        }
        dirty = consts[2] != 0;
        if (AssetTables.isEqual(currentNode, target)) {
            return consts[5] != 0;
        }
        return consts[2] != 0;
    }
}
