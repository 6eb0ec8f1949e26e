/**
 * Bot task that reads order lines from the server and repeats the current order
 * until the counter in the line is reached.
 */
public final class BotController extends Task2 {
    /** Current step of the state machine */
    private static int state;
    /** First counter value read from the order line */
    private static int reportedProgress;
    /** Second counter value read from the order line */
    private static int reportedGoal;
    /** Current progress counter */
    private static int progress;
    /** Number of finished runs */
    private static int count;
    /** Target value for the progress counter */
    private static int threshold;
    /** Number of retried runs */
    private static int retryCount;
    /** Number of started runs */
    private static int cycle;
    /** Order being processed */
    private static ItemRecord currentOrder;
    /** Prefix of progress messages */
    private static String prefix;
    /** Message that requests a stop */
    private static String stopMessage;
    /** Set when the current run should be restarted */
    private static boolean retryFlag;
    /** Set when the order could not be processed */
    private static boolean errorFlag;
    /** Set when a stop was requested */
    private static boolean stopRequested;
    /** Set when the pending target came from the stored units */
    private static boolean targetFromStorage;
    /** Set when the repeated item use before a run is skipped */
    private static boolean itemUseDisabled;
    /** Unit waiting to be handled */
    private static Unit pendingSelection;
    /** Unit waiting to be fetched */
    private static Unit pendingTarget;
    /** Time of the last move towards another player */
    private long lastSendTime;
    public static boolean enabled;
    /** Second order used by the order with state 4 */
    private static ItemRecord altOrder;
    private static int[] constants;

    static {
        initConstants();
        reportedProgress = constants[1];
        reportedGoal = constants[1];
        state = constants[0];
        cycle = constants[5];
        retryCount = constants[5];
        progress = constants[5];
        threshold = constants[5];
        targetFromStorage = isNonZero(constants[1]);
        retryFlag = isNonZero(constants[1]);
        errorFlag = isNonZero(constants[1]);
        stopRequested = isNonZero(constants[1]);
        prefix = StringCodec.decodeHexXor("");
        stopMessage = StringCodec.decodeHexXor("");
    }

    /** Resets bot to initial state. */
    public final void reset() {
        super.reset();
        state = constants[0];
        cycle = constants[1];
        retryCount = constants[1];
        pendingSelection = null;
        pendingTarget = null;
        retryFlag = isNonZero(constants[1]);
        errorFlag = isNonZero(constants[1]);
        stopRequested = isNonZero(constants[1]);
    }

    /** Returns current status as formatted string. */
    public final String toString() {
        if (isEqual(state, constants[6])) {
            return StringCodec.decodeHexXor("")
                    + reportedProgress
                    + ""
                    + reportedGoal
                    + StringCodec.decodeHexXor("")
                    + count
                    + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[8])) {
            return StringCodec.decodeHexXor("")
                    + reportedProgress + ""
                    + reportedGoal + StringCodec.decodeHexXor("")
                    + count + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[3])) {
            return StringCodec.decodeHexXor("")
                    + reportedProgress
                    + ""
                    + reportedGoal
                    + StringCodec.decodeHexXor("")
                    + count
                    + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[4])) {
            return StringCodec.decodeHexXor("")
                    + reportedProgress + ""
                    + reportedGoal
                    + StringCodec.decodeHexXor("")
                    + count + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[2])) {
            return StringCodec.decodeHexXor("")
                    + count + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[9])) {
            return StringCodec.decodeHexXor("")
                    + reportedGoal
                    + StringCodec.decodeHexXor("")
                    + count + StringCodec.decodeHexXor("");
        } else if (isEqual(state, constants[10])) {
            return StringCodec.decodeHexXor("")
                    + progress + ""
                    + reportedGoal + StringCodec.decodeHexXor("")
                    + count + StringCodec.decodeHexXor("");
        } else {
            return StringCodec.decodeHexXor("");
        }
    }

    /** Handles a chat message; always returns true. */
    public static boolean handleMessage(String message) {
        // every line is tested for hidden markers; hidden (empty here) they are found nowhere
        if (isZero(prefix.length())) {
            return isNonZero(constants[6]);
        }
        if (isNonZero(message.equals(stopMessage) ? 1 : 0)) {
            stopRequested = isNonZero(constants[6]);
            return isNonZero(constants[6]);
        }
        if (isNonZero(message.startsWith(prefix) ? 1 : 0)) {
            if (isAtLeast(state, constants[4])
                    && isNotEqual(state, constants[9])) {
                if (isEqual(state, constants[4])) {
                    PacketSender.getInstance().sendLabel(Player.getInstance().label);
                    SoundPlayer.playBeep();

                    for (int i = constants[1]; isLess(i, Player
                            .getInstance().units.length); i++) {
                        Unit unit;
                        if (isNotNull(unit = Player
                                .getInstance().units[i])
                                && isEqual(
                                unit.target,
                                constants[18])
                                && (isEqual(
                                Player.getInstance().units[i].item.id,
                                constants[19])
                                || isEqual(
                                Player.getInstance().units[i].item.id,
                                constants[20]))) {
                            PacketSender.getInstance().sendUnit(unit);
                            SoundPlayer.playBeep();

                            PacketSender.getInstance().sendLabel(
                                    Player.getInstance().label);
                            SoundPlayer.playBeep();

                            break;
                        }
                    }

                    retryFlag = isNonZero(constants[6]);
                } else {
                    retryFlag = isNonZero(constants[6]);
                }
            } else {
                progress = threshold;
            }
        }

        if (isNonZero(message.startsWith(StringCodec.decodeHexXor("")) ? 1 : 0)) {
            itemUseDisabled = isNonZero(constants[6]);
        }

        if (isNotEqual(
                message.indexOf(StringCodec.decodeHexXor("")),
                constants[5])
                && isEqual(state, constants[9])) {
            message = message.substring(message.indexOf(StringCodec.decodeHexXor(""))
                    + constants[4], message.indexOf(constants[13]));

            Game.showMessage(StringCodec.decodeHexXor("")
                    + message + StringCodec.decodeHexXor("")
                    + threshold);

            try {
                progress = Integer.parseInt(message);
            } catch (NumberFormatException e) {
            }
        }

        if (isNotEqual(
                message.indexOf(StringCodec.decodeHexXor("")),
                constants[5])
                && isEqual(state, constants[10])) {
            message = message.substring(message.indexOf(StringCodec.decodeHexXor("")) + constants[10],
                    message.indexOf(constants[13]));

            Game.showMessage(StringCodec.decodeHexXor("")
                    + message + StringCodec.decodeHexXor("")
                    + threshold);

            try {
                progress = Integer.parseInt(message);
            } catch (NumberFormatException e) {
            }

            if (isLess(progress, threshold)) {
                Dispatcher.pendingSender.cancel();
                Connection.getInstance().sendConfirm();
            }
        }

        if (isNotEqual(
                message.indexOf(StringCodec.decodeHexXor("")),
                constants[5])
                && isEqual(state, constants[2])) {
            message = message.substring(message
                    .indexOf(StringCodec.decodeHexXor("")) + constants[12], message.indexOf(constants[13]));

            Game.showMessage(StringCodec.decodeHexXor("")
                    + message
                    + StringCodec.decodeHexXor("") + threshold
                    + StringCodec.decodeHexXor(""));

            try {
                progress = Integer.parseInt(message);
            } catch (NumberFormatException e) {
            }

            if (isLess(progress, threshold)) {
                Dispatcher.pendingSender.cancel();
                Connection.getInstance().sendConfirm();
            }
        }

        if (isNotEqual(
                message.indexOf(StringCodec.decodeHexXor("")),
                constants[5])
                && isLess(state, constants[4])) {
            System.out.println(StringCodec.decodeHexXor(""));

            String value = message.substring(message.indexOf(StringCodec.decodeHexXor(""))
                    + constants[11], message.indexOf(constants[13]));

            try {
                reportedProgress = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return isNonZero(constants[6]);
            }
        }

        return isNonZero(constants[6]);
    }

    /** Processes a line of server response. */
    public static void processLine(String line) {
        System.out.println(StringCodec.decodeHexXor("")
                + String.valueOf(line));

        if (isNonNegative(state)) {
            System.out.println("");

            if (!isZero(line.startsWith("") ? 1 : 0)
                    || isNonZero(line.startsWith(StringCodec
                    .decodeHexXor("")) ? 1 : 0)) {
                System.out.println("");
                currentOrder = null;
                retryFlag = isNonZero(constants[1]);
                state = constants[5];
                SoundPlayer.stopSound();
            }

            if (isNonZero(line.startsWith(StringCodec
                    .decodeHexXor("")) ? 1 : 0)
                    && isEqual(state, constants[2])) {
                state = constants[0];
            }

            return;
        }

        // the end marker: hidden (empty here), it is found nowhere
        String marker = StringCodec.decodeHexXor("");
        if (isNonZero(marker.length()) && isNonZero(line.startsWith(marker) ? 1 : 0)) {
            state = constants[0];
            SoundPlayer.stopSound();
            return;
        }

        if (isEqual(state, constants[0])) {
            System.out.println("");
            if (isNonZero(line.startsWith(StringCodec
                    .decodeHexXor("")) ? 1 : 0)) {
                System.out.println("");
                currentOrder = null;
                state = constants[5];
                SoundPlayer.stopSound();
                return;
            }
        }

        System.out.println("");
        retryFlag = isNonZero(constants[1]);
        String[] parts = BotMain.split(line, "\n");

        System.out.println(StringCodec.decodeHexXor("")
                + parts[constants[1]]);

        if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.themeIndex)) {
            Player.firstOption = isNonZero(constants[6]);
            Player.haloEnabled = isNonZero(constants[1]);
            Player.thirdOption = isNonZero(constants[1]);

            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[6];
        } else if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.modeIndex)) {
            Player.firstOption = isNonZero(constants[6]);
            Player.haloEnabled = isNonZero(constants[6]);
            Player.thirdOption = isNonZero(constants[1]);

            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[8];
        } else if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.sizeIndex)) {
            Player.firstOption = isNonZero(constants[6]);
            Player.haloEnabled = isNonZero(constants[1]);
            Player.thirdOption = isNonZero(constants[6]);

            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[3];
        } else if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.speedIndex)) {
            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[4];
        } else if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.qualityIndex)) {
            String[] names = BotMain.split(BotMain.reportNames, "");

            for (int i = constants[1]; isLess(i, names.length); i++) {
                BotMain.sendMessage(names[i], StringCodec.decodeHexXor(""));
            }

            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[2];
        } else if (isNonZero(parts[constants[1]]
                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)
                && isZero(OptionsScreen.volumeIndex)) {
            Player.firstOption = isNonZero(constants[6]);
            Player.haloEnabled = isNonZero(constants[6]);
            Player.thirdOption = isNonZero(constants[6]);

            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            state = constants[9];
        } else if (isZero(parts[constants[1]].equals(StringCodec.decodeHexXor("")) ? 1 : 0)) {
            state = constants[1];
        } else {
            for (int i = constants[1]; isLess(i, Player
                    .getInstance().units.length); i++) {
                Unit unit;
                if (isNotNull(unit = Player.getInstance().units[i])
                        && isEqual(
                        unit.item.mode,
                        constants[7])
                        && isAtMost(
                        unit.item.id,
                        constants[3])) {
                    PacketSender.getInstance().sendFlag(
                            unit.index,
                            constants[6]);
                }
            }

            if (isNonZero(OptionsScreen.colorIndex)) {
                if (isEqual(OptionsScreen.colorIndex,
                        constants[8])) {
                    BotMain.finish();
                } else {
                    state = constants[1];
                }
            } else {
                String[] names = BotMain.split(BotMain.reportNames, "");

                for (int i = constants[1]; isLess(i, names.length); i++) {
                    BotMain.sendMessage(names[i], StringCodec.decodeHexXor(""));
                }

                state = constants[10];
            }
        }

        if (isNonZero(state)) {
            int nameOffset = constants[11];
            if (isLess(state, constants[4])) {
                if (isNonZero(parts[constants[6]]
                        .startsWith(StringCodec.decodeHexXor("")) ? 1 : 0)
                        && isNonZero(parts[constants[8]]
                        .startsWith(StringCodec.decodeHexXor("")) ? 1 : 0)) {
                    Player.sneaking = isNonZero(constants[1]);

                    String label = parts[constants[6]]
                            .substring(nameOffset,
                                    parts[constants[6]]
                                            .length());
                    String data = parts[constants[8]]
                            .substring(constants[12])
                            .trim();
                    int slashPos = data.indexOf(constants[13]);
                    String progressText = data.substring(
                            constants[1], slashPos);
                    String goalText = data.substring(slashPos
                            + constants[6],
                            data.indexOf(constants[14]));

                    try {
                        reportedProgress = progress = Integer.parseInt(progressText);
                        reportedGoal = threshold = Integer.parseInt(goalText);
                        System.out.println(StringCodec.decodeHexXor("") + label
                                + StringCodec.decodeHexXor("")
                                + Player.getInstance().shopGroup);
                        if (isNull(
                                currentOrder = OrderTable.findByName(
                                        label,
                                        (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }
                        System.out.println(StringCodec.decodeHexXor("") + currentOrder.id
                                + StringCodec.decodeHexXor("")
                                + currentOrder.mode
                                + StringCodec.decodeHexXor("")
                                + currentOrder.name
                                + StringCodec.decodeHexXor("") + progressText
                                + StringCodec.decodeHexXor("") + goalText);

                        if (isAtLeast(parts.length, constants[4])
                                && isNonZero(parts[constants[3]]
                                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)) {
                            retryFlag = isNonZero(constants[6]);
                        }
                    } catch (Exception e) {
                        Game.showMessage(StringCodec
                                .decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                    }
                } else {
                    Game.showMessage(StringCodec
                            .decodeHexXor(""));
                    errorFlag = isNonZero(constants[6]);
                }
            } else if (isEqual(state, constants[4])) {
                if (isNonZero(parts[constants[6]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)
                        && isNonZero(parts[constants[8]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)) {
                    Player.sneaking = isNonZero(constants[6]);
                    Player.questMode = constants[4];
                    String label = parts[constants[6]]
                            .substring(
                                    nameOffset,
                                    parts[constants[6]]
                                            .length());
                    String data = parts[constants[8]]
                            .substring(
                                    constants[15])
                            .trim();
                    int slashPos = data.indexOf(constants[13]);
                    String progressText = data.substring(
                            constants[1], slashPos);
                    String goalText = data.substring(slashPos
                            + constants[6],
                            data.indexOf(constants[14]));

                    try {
                        reportedProgress = progress = Integer.parseInt(progressText);
                        reportedGoal = threshold = Integer.parseInt(goalText);
                        System.out.println(StringCodec.decodeHexXor("") + label
                                + StringCodec.decodeHexXor("")
                                + Player.getInstance().shopGroup);
                        if (isNull(
                                currentOrder = OrderTable.findByName(
                                        label,
                                        (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }
                        if (isNull(
                                altOrder = OrderTable.findByName(
                                        StringCodec.decodeHexXor(""),
                                        (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }
                        System.out.println(StringCodec.decodeHexXor("") + currentOrder.id
                                + StringCodec.decodeHexXor("")
                                + currentOrder.mode
                                + StringCodec.decodeHexXor("")
                                + currentOrder.name
                                + StringCodec.decodeHexXor("") + progressText
                                + StringCodec.decodeHexXor("") + goalText);
                        if (isAtLeast(parts.length, constants[4])
                                && isNonZero(parts[constants[3]]
                                .equals(StringCodec.decodeHexXor("")) ? 1 : 0)) {
                            retryFlag = isNonZero(constants[6]);
                        }
                    } catch (Exception e) {
                        Game.showMessage(StringCodec
                                .decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                    }
                } else {
                    Game.showMessage(StringCodec.decodeHexXor(""));
                    errorFlag = isNonZero(constants[6]);
                }
            } else if (isEqual(state, constants[2])) {
                Player.sneaking = isNonZero(constants[1]);
                if (isNonZero(parts[constants[6]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)
                        && isNonZero(parts[constants[8]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)) {
                    String label = parts[constants[6]]
                            .substring(
                                    nameOffset,
                                    parts[constants[6]]
                                            .length());
                    String data = parts[constants[8]]
                            .substring(
                                    constants[16])
                            .trim();
                    int slashPos = data.indexOf(constants[13]);
                    String progressText = data.substring(
                            constants[1], slashPos);
                    String goalText = data.substring(slashPos
                            + constants[6],
                            data.indexOf(constants[14]));

                    try {
                        progress = Integer.parseInt(progressText);
                        threshold = Integer.parseInt(goalText);
                        System.out.println(StringCodec.decodeHexXor("") + label
                                + StringCodec.decodeHexXor("")
                                + Player.getInstance().shopGroup);
                        if (isNull(
                                currentOrder = OrderTable.findByName(
                                        label,
                                        (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }
                        System.out.println(StringCodec.decodeHexXor("")
                                + currentOrder.id
                                + StringCodec.decodeHexXor("")
                                + currentOrder.mode
                                + StringCodec.decodeHexXor("")
                                + currentOrder.name
                                + StringCodec.decodeHexXor("") + progressText
                                + StringCodec.decodeHexXor("") + goalText);
                        if (isAtLeast(parts.length, constants[4])
                                && isNonZero(parts[constants[3]]
                                .equals(StringCodec
                                        .decodeHexXor("")) ? 1 : 0)) {
                            retryFlag = isNonZero(constants[6]);
                        } else {
                            BotMain.orderHelper.flush();
                        }
                    } catch (Exception e) {
                        Game.showMessage(StringCodec
                                .decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                    }
                } else {
                    Game.showMessage(StringCodec
                            .decodeHexXor(""));
                    errorFlag = isNonZero(constants[6]);
                }
            } else if (isEqual(state, constants[9])) {
                if (isNonZero(parts[constants[6]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)
                        && isNonZero(parts[constants[8]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)) {
                    Player.sneaking = isNonZero(constants[1]);
                    String label = parts[constants[6]]
                            .substring(
                                    nameOffset,
                                    parts[constants[6]]
                                            .length());
                    String data = parts[constants[8]]
                            .substring(
                                    constants[9])
                            .trim();
                    int slashPos = data.indexOf(constants[13]);
                    String progressText = data.substring(
                            constants[1], slashPos);
                    String goalText = data.substring(slashPos
                            + constants[6],
                            data.indexOf(constants[14]));

                    try {
                        reportedProgress = progress = Integer.parseInt(progressText);
                        reportedGoal = threshold = Integer.parseInt(goalText);
                        System.out.println(StringCodec.decodeHexXor("") + label
                                + StringCodec.decodeHexXor("")
                                + Player.getInstance().shopGroup);

                        if (isNull(currentOrder = OrderTable.findByName(label,
                                (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }

                        System.out.println(StringCodec
                                .decodeHexXor("") + reportedProgress
                                + StringCodec.decodeHexXor("") + reportedGoal
                                + StringCodec.decodeHexXor("")
                                + currentOrder.id
                                + StringCodec.decodeHexXor("")
                                + currentOrder.mode
                                + StringCodec.decodeHexXor("")
                                + currentOrder.name
                                + StringCodec.decodeHexXor("") + progressText
                                + StringCodec.decodeHexXor("") + goalText);

                        if (isAtLeast(parts.length,
                                constants[4])
                                && isNonZero(parts[constants[3]]
                                .equals(StringCodec
                                        .decodeHexXor("")) ? 1 : 0)) {
                            retryFlag = isNonZero(constants[6]);
                        }
                    } catch (Exception e) {
                        Game.showMessage(StringCodec
                                .decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                    }
                } else {
                    Game.showMessage(StringCodec.decodeHexXor(""));
                    errorFlag = isNonZero(constants[6]);
                }
            } else if (isEqual(state, constants[10])) {
                if (isNonZero(parts[constants[6]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)
                        && isNonZero(parts[constants[8]]
                        .startsWith(StringCodec
                                .decodeHexXor("")) ? 1 : 0)) {
                    Player.sneaking = isNonZero(constants[1]);
                    String label = parts[constants[6]]
                            .substring(nameOffset,
                                    parts[constants[6]]
                                            .length());
                    String data = parts[constants[8]]
                            .substring(
                                    constants[17])
                            .trim();
                    int slashPos = data.indexOf(constants[13]);
                    String progressText = data.substring(
                            constants[1], slashPos);
                    String goalText = data.substring(slashPos
                            + constants[6],
                            data.indexOf(constants[14]));

                    try {
                        reportedProgress = progress = Integer.parseInt(progressText);
                        reportedGoal = threshold = Integer.parseInt(goalText);
                        System.out.println(StringCodec
                                .decodeHexXor("") + label
                                + StringCodec.decodeHexXor("")
                                + Player.getInstance().shopGroup);

                        if (isNull(currentOrder = OrderTable.findByName(label,
                                (byte) Player.getInstance().shopGroup))) {
                            throw new Exception();
                        }

                        System.out.println(StringCodec
                                .decodeHexXor("")
                                + currentOrder.id
                                + StringCodec.decodeHexXor("")
                                + currentOrder.mode
                                + StringCodec.decodeHexXor("")
                                + currentOrder.name
                                + StringCodec.decodeHexXor("") + progressText
                                + StringCodec.decodeHexXor("") + goalText);

                        if (isAtLeast(parts.length,
                                constants[4])
                                && isNonZero(parts[constants[3]]
                                .equals(StringCodec
                                        .decodeHexXor("")) ? 1 : 0)) {
                            retryFlag = isNonZero(constants[6]);
                        }
                    } catch (Exception e) {
                        Game.showMessage(StringCodec.decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                    }
                } else {
                    Game.showMessage(StringCodec
                            .decodeHexXor(""));
                    errorFlag = isNonZero(constants[6]);
                }
            }

            if (isNotNull(currentOrder) && isGreater(currentOrder.slot, Player.getInstance().level)) {
                state = constants[1];
            }
        }

        SoundPlayer.stopSound();
    }

    /** Runs one step of the bot for the current state. */
    protected final void tick() {
        if (isNonZero(Task2.isDead() ? 1 : 0)) {
            Task2.revive(isNonZero(constants[1]));
        } else if (isNonZero(stopRequested ? 1 : 0)) {
            Game.showMessage(StringCodec.decodeHexXor(""));
            if (isNotNull(nextTask)
                    && isZero(nextTask instanceof BotController ? 1 : 0)) {
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    BotMain.restart();
                    return;
                }

                BotMain.restart();
            } else {
                BotMain.finish();
            }
        } else if (isPositive(state)
                && isZero(retryFlag ? 1 : 0)
                && isZero(errorFlag ? 1 : 0)) {
            if (isLess(state, constants[4])) {
                if (isNotNull(Player.getInstance().wornItems[currentOrder.mode])
                        && isEqual(
                        Player.getInstance().wornItems[currentOrder.mode].item.id,
                        currentOrder.id)) {
                    int cellIndex = -1;
                    if (isPositive(BotMain.orderNode)) {
                        cellIndex = BotMain.orderNode;
                    } else {
                        Label label = Player
                                .findLabel(constants[1]);
                        if (isNotNull(label)) {
                            cellIndex = label.node;
                        }
                    }

                    int index = cellIndex;
                    short node = (short) cellIndex;

                    if (isNotPositive(index)) {
                        Game.showMessage(StringCodec
                                .decodeHexXor(""));
                        errorFlag = isNonZero(constants[6]);
                        return;
                    }

                    if (isNotEqual(MapNavigator.currentNode, node)) {
                        scheduleMove(node, BotMain.orderFill,
                                constants[5],
                                constants[5]);
                    } else if (isLess(progress, threshold)) {
                        int flags;
                        if (isEqual(state, constants[8])) {
                            flags = constants[3];
                        } else if (isEqual(state, constants[3])) {
                            flags = constants[2];
                        } else {
                            flags = constants[6];
                        }

                        hunt(constants[5], flags);
                        setTargetIndex(constants[5]);
                    } else {
                        retryFlag = isNonZero(constants[6]);
                        Task2.clearQueue();
                    }
                } else {
                    if (isNonZero(prepareTarget() ? 1 : 0)) {
                        Game.showMessage(StringCodec.decodeHexXor("")
                                + currentOrder.name);
                        errorFlag = isNonZero(constants[6]);
                    }
                }
            } else {
                if (isEqual(state, constants[4])
                        && isZero(OptionsScreen.speedIndex)) {
                    if (isNotNull(Player.getInstance().wornItems[currentOrder.mode])
                            && isEqual(
                            Player.getInstance().wornItems[currentOrder.mode].item.id,
                            currentOrder.id)) {
                        int unitIndex = Player.slotValue(altOrder.id);
                        if (isNegative(unitIndex)) {
                            processAltOrder();
                        } else if (isLess(progress, threshold)) {
                            Unit unit;
                            if (isEqual(
                                    (unit = Player.getInstance().units[unitIndex]).target,
                                    constants[18])) {
                                PacketSender.getInstance().sendUnit(unit);
                                SoundPlayer.playBeep();

                                PacketSender.getInstance().sendLabel(
                                        Player.getInstance().label);
                                SoundPlayer.playBeep();
                            }

                            dispatchUnit(unit,
                                    constants[18]);
                        }
                    } else {
                        if (isNonZero(prepareTarget() ? 1 : 0)) {
                            Game.showMessage(StringCodec
                                    .decodeHexXor("")
                                    + currentOrder.name);
                            errorFlag = isNonZero(constants[6]);
                        }
                    }
                }

                if (isEqual(state, constants[2])
                        && isZero(OptionsScreen.qualityIndex)) {
                    String[] names = BotMain.split(BotMain.reportNames, "");

                    for (int i = constants[1]; isLess(i, names.length); i++) {
                        if (!isNotNull(names[i])
                                || isZero(names[i].length())) {
                            Game.showMessage(StringCodec
                                    .decodeHexXor(""));
                            errorFlag = isNonZero(constants[6]);
                            return;
                        }

                        if (isNotNull(Player.getInstance().wornItems[currentOrder.mode])
                                && isEqual(
                                Player.getInstance().wornItems[currentOrder.mode].item.id,
                                currentOrder.id)) {
                            if (isLess(progress, threshold)) {
                                BotMain.orderHelper.process();
                            }
                        } else if (isNonZero(prepareTarget() ? 1 : 0)) {
                            Game.showMessage(StringCodec
                                    .decodeHexXor("")
                                    + currentOrder.name);
                            errorFlag = isNonZero(constants[6]);
                        }
                    }
                }

                if (isEqual(state, constants[9])
                        && isZero(OptionsScreen.volumeIndex)) {
                    if (isNotNull(Player.getInstance().wornItems[currentOrder.mode])
                            && isEqual(
                            Player.getInstance().wornItems[currentOrder.mode].item.id,
                            currentOrder.id)) {
                        int cellIndex = -1;
                        if (isPositive(SettingsScreen.maxLevel)) {
                            cellIndex = SettingsScreen.maxLevel;
                        } else {
                            Label label = Player
                                    .findLabel(constants[1]);
                            if (isNotNull(label)) {
                                cellIndex = label.node;
                            }
                        }

                        int index = cellIndex;
                        short node = (short) cellIndex;

                        if (isNotPositive(index)) {
                            Game.showMessage(StringCodec
                                    .decodeHexXor(""));
                            errorFlag = isNonZero(constants[6]);
                            return;
                        }

                        if (isNotEqual(MapNavigator.currentNode, node)) {
                            scheduleMove(node,
                                    SettingsScreen.bonus,
                                    constants[5],
                                    constants[5]);
                            return;
                        } else if (isLess(progress, threshold)) {
                            int flags = encodeFlags(Player.firstOption,
                                    Player.haloEnabled, Player.thirdOption);
                            hunt(constants[5],
                                    flags);
                            setTargetIndex(constants[5]);
                            return;
                        } else {
                            retryFlag = isNonZero(constants[6]);
                            Task2.clearQueue();
                        }
                    } else {
                        if (isNonZero(prepareTarget() ? 1 : 0)) {
                            Game.showMessage(StringCodec
                                    .decodeHexXor("")
                                    + currentOrder.name);
                            errorFlag = isNonZero(constants[6]);
                        }
                    }
                }

                if (isEqual(state, constants[10])) {
                    if (isZero(OptionsScreen.colorIndex)) {
                        if (isNotNull(Player.getInstance().wornItems[currentOrder.mode])
                                && isEqual(
                                Player.getInstance().wornItems[currentOrder.mode].item.id,
                                currentOrder.id)) {
                            if (isNotEqual(MapNavigator.currentNode, SettingsScreen.timeLimit)) {
                                scheduleMove(SettingsScreen.timeLimit,
                                        SettingsScreen.lives,
                                        constants[5],
                                        constants[5]);
                            } else if (isLess(progress, threshold)) {
                                for (int i = constants[1]; isLess(i, World.units
                                        .size()); i++) {
                                    Unit2 opponent = (Unit2) World.units
                                            .elementAt(i);

                                    if (isAtMost(
                                            Player.getInstance().level
                                                    - constants[11],
                                            opponent.level)
                                            && isAtMost(
                                            opponent.level,
                                            Player.getInstance().level
                                                    + constants[11])
                                            && isPositive(opponent.health)) {
                                        if (isNonNegative(compareLong(System
                                                .currentTimeMillis()
                                                - lastSendTime, 1500L))) {
                                            Player.moveToPosition(
                                                    opponent.posX, opponent.posY);
                                            lastSendTime = System
                                                    .currentTimeMillis();
                                        }

                                        if (isNotEqual(Player.getInstance().team,
                                                constants[3])) {
                                            PacketSender.getInstance().setFightMode(
                                                    constants[3]);
                                        }

                                        Unit firstUnit;
                                        if (isAtLeast(Player.getInstance().direction,
                                                constants[2])
                                                && isNotNull(firstUnit = Player
                                                .findUnit(constants[27]))
                                                && isEqual(
                                                firstUnit.item.id,
                                                constants[27])) {
                                            PacketSender.getInstance().useItem(
                                                    firstUnit.index);
                                        }

                                        Task2.selectedActors.removeAllElements();
                                        Task2.selectedUnits.removeAllElements();
                                        Task2.selectedUnits.addElement(opponent);

                                        PacketSender.getInstance().selectSkill(Task2.pendingEffect.definition.code);
                                        PacketSender.getInstance().sendSelection(
                                                Task2.selectedActors,
                                                Task2.selectedUnits,
                                                constants[8]);

                                        if (isNonNegative(compareLong(System
                                                .currentTimeMillis()
                                                - Task2.pendingEffect.startTime,
                                                Task2.pendingEffect.duration + 50L))) {
                                            Task2.pendingEffect.startTime = System
                                                    .currentTimeMillis();
                                            Task2.pendingEffect.visible = isNonZero(constants[6]);

                                            if (isZero(BotMain.muteEffects ? 1 : 0)) {
                                                Player.getInstance().showEffect(
                                                        World.skillEffects[Task2.pendingEffect.definition.code],
                                                        constants[1]);
                                            }
                                        }
                                    }
                                }
                            } else {
                                retryFlag = isNonZero(constants[6]);
                                Task2.clearQueue();
                            }
                        } else {
                            if (isNonZero(prepareTarget() ? 1 : 0)) {
                                Game.showMessage(StringCodec
                                        .decodeHexXor("")
                                        + currentOrder.name);
                                errorFlag = isNonZero(constants[6]);
                            }
                        }
                    } else {
                        state = constants[1];
                    }
                }
            }
        } else {
            if (isZero(MapNavigator.isOpenTile(MapNavigator.currentNode) ? 1 : 0)) {
                scheduleMove(BotMain.homeNode, constants[0],
                        constants[5], constants[5]);
                return;
            }

            if (isEqual(state, constants[0])) {
                System.out.println(StringCodec.decodeHexXor(""));

                Game.showMessage(StringCodec
                        .decodeHexXor("")
                        + (cycle + constants[6]));

                if (isPositive(Player
                        .slotValue(constants[28]))
                        && isZero(itemUseDisabled ? 1 : 0)) {
                    for (int i = constants[1]; isLess(i,
                            constants[2]); i++) {
                        PacketSender.getInstance().useItem(
                                Player.slotValue(constants[28]));
                    }
                }

                if (isNegative(Player.slotValue(constants[29]))
                        && isNegative(Player.slotValue(constants[30]))) {
                    if (isAtLeast(Player.getInstance().waveCount,
                            constants[31])) {
                        PacketSender.getInstance().buy(
                                constants[16],
                                constants[6],
                                constants[6]);
                    } else {
                        PacketSender.getInstance().buy(
                                constants[17],
                                constants[9],
                                constants[6]);
                    }
                }

                Game.placeUnits(constants[8],
                        constants[6],
                        constants[9]);
                SoundPlayer.playClick();
            } else if (isEqual(state, constants[5])) {
                System.out.println(StringCodec.decodeHexXor(""));

                Game.showMessage(StringCodec.decodeHexXor("")
                        + (cycle + constants[6]));

                if (isPositive(Player.slotValue(constants[28]))
                        && isZero(itemUseDisabled ? 1 : 0)) {
                    for (int i = constants[1]; isLess(i,
                            constants[2]); i++) {
                        PacketSender.getInstance().useItem(
                                Player.slotValue(constants[28]));
                    }
                }

                if (isNegative(Player.slotValue(constants[29]))
                        && isNegative(Player.slotValue(constants[30]))) {
                    if (isAtLeast(Player.getInstance().waveCount, constants[31])) {
                        PacketSender.getInstance().buy(
                                constants[16],
                                constants[6],
                                constants[6]);
                    } else {
                        PacketSender.getInstance().buy(
                                constants[17],
                                constants[9],
                                constants[6]);
                    }
                }

                Game.placeUnits(constants[8],
                        constants[6],
                        constants[1]);
                refreshUnits();

                SoundPlayer.playClick();
            } else if (isZero(state)) {
                System.out.println(StringCodec.decodeHexXor(""));

                Game.showMessage(StringCodec.decodeHexXor("")
                        + (cycle + constants[6]));

                Game.placeUnits(constants[8],
                        constants[6],
                        constants[8]);
                Game.setPhase(constants[8]);
                PacketSender.getInstance().sendStop(constants[4]);
                SoundPlayer.playClick();

                cycle += constants[6];

                state = constants[5];
            } else if (!isZero(errorFlag ? 1 : 0)
                    || isNonZero(retryFlag ? 1 : 0)) {
                if (isNotNull(pendingSelection)) {
                    if (isNotEqual(pendingSelection.phase, constants[2])) {
                        System.out.println(StringCodec
                                .decodeHexXor("")
                                + pendingSelection.item.name
                                + StringCodec.decodeHexXor("")
                                + pendingSelection.index);

                        PacketSender.getInstance().useItem(pendingSelection.index);
                        SoundPlayer.playBeep();

                        pendingSelection = null;
                    } else {
                        if (isLess(
                                Player.getInstance().wornItems[pendingSelection.item.mode].target,
                                constants[12])) {
                            System.out.println(StringCodec.decodeHexXor("")
                                    + pendingSelection.item.mode);
                        }

                        pendingSelection = null;
                    }
                } else {
                    if (isNotNull(pendingTarget)) {
                        if (isZero(targetFromStorage ? 1 : 0)) {
                            pendingTarget = null;
                        } else if (isEqual(pendingTarget.phase,
                                constants[3])) {
                            System.out.println(StringCodec
                                    .decodeHexXor("")
                                    + pendingTarget.item.name
                                    + StringCodec.decodeHexXor(""));

                            Game.placeUnits(constants[2],
                                    constants[1],
                                    constants[1]);

                            if (isPositive(Player.freeStoragePlaces())) {
                                PacketSender.getInstance().sendTarget(pendingTarget.phase);
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                }
                            } else {
                                pendingTarget = null;
                            }
                        } else {
                            pendingTarget = null;
                        }
                    } else {
                        if (isNonZero(retryFlag ? 1 : 0)) {
                            if (isNotPositive(Player.freeItemPlaces())) {
                                Game.showMessage(StringCodec.decodeHexXor(""));
                                return;
                            }

                            System.out.println(StringCodec.decodeHexXor(""));

                            if (isEqual(Player.getInstance().team,
                                    constants[3])) {
                                PacketSender.getInstance().setFightMode(
                                        constants[1]);
                            }

                            Game.showMessage(StringCodec
                                    .decodeHexXor("")
                                    + (cycle + constants[6]));

                            Game.placeUnits(constants[8],
                                    constants[6],
                                    constants[6]);
                            refreshUnits();

                            SoundPlayer.playClick();

                            cycle += constants[6];
                            retryCount += constants[6];
                            count += constants[6];
                        } else {
                            if (isNotNull(nextTask) && isZero(nextTask instanceof BotController ? 1 : 0)) {
                                try {
                                    Thread.sleep(5000L);
                                } catch (InterruptedException e) {
                                }

                                BotMain.restart();
                            }
                        }
                    }
                }
            }
        }
    }

    /** Takes the current order's unit from the matching list; returns true only when the order's slot is too high. */
    private boolean processOrder() {
        if (isAtLeast(currentOrder.slot, constants[21])) {
            return isNonZero(constants[6]);
        }

        if (isZero(MapNavigator.isOpenTile(MapNavigator.currentNode) ? 1 : 0)) {
            scheduleMove(BotMain.homeNode, constants[0],
                    constants[5], constants[5]);
            return isNonZero(constants[1]);
        } else {
            System.out.println(StringCodec.decodeHexXor("") + currentOrder.name);

            Unit[] units = selectUnitList(currentOrder.mode, Player.getInstance().shopGroup);

            if (isEqual(currentOrder.mode,
                    constants[6])) {
                Game.placeUnits(constants[1],
                        constants[1],
                        constants[1]);
            } else if (isEqual(currentOrder.mode, constants[18])) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[4]);
            } else if (isEqual(currentOrder.mode,
                    constants[9])) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[3]);
            } else if (isEqual(currentOrder.mode,
                    constants[4])) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[8]);
            } else if (isEqual(currentOrder.mode,
                    constants[8])) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[6]);
            } else if (isZero(currentOrder.mode)) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[1]);
            } else if (isEqual(currentOrder.mode,
                    constants[17])) {
                Game.placeUnits(constants[8],
                        constants[1],
                        constants[3]);
            } else if (isEqual(currentOrder.mode,
                    constants[10])) {
                Game.placeUnits(constants[8],
                        constants[1],
                        constants[8]);
            } else if (isEqual(currentOrder.mode,
                    constants[2])) {
                Game.placeUnits(constants[8],
                        constants[1],
                        constants[6]);
            } else if (isEqual(currentOrder.mode,
                    constants[3])) {
                Game.placeUnits(constants[8],
                        constants[1],
                        constants[1]);
            }

            if (isNull(units)) {
                SoundPlayer.playClick();
                units = selectUnitList(currentOrder.mode, Player.getInstance().shopGroup);
            }

            if (isNotNull(units)) {
                Unit pending = null;
                int i = constants[1];
                while (isLess(i, units.length)) {
                    if (!isEqual(units[i].item.id, currentOrder.id)) {
                        i++;
                    } else {
                        pending = units[i];
                        break;
                    }
                }
                if (isNotNull(pending)) {
                    PacketSender.getInstance().buy(pending.phase, pending.index,
                            constants[6]);
                    SoundPlayer.playAlert();
                }
            } else {
                System.out.println(StringCodec.decodeHexXor("")
                        + currentOrder.mode);
            }

            return isNonZero(constants[1]);
        }
    }

    /** Takes the alternative order's unit from the matching list; always returns false. */
    private boolean processAltOrder() {
        if (isZero(MapNavigator.isOpenTile(MapNavigator.currentNode) ? 1 : 0)) {
            scheduleMove(BotMain.homeNode, constants[0],
                    constants[5], constants[5]);
            return isNonZero(constants[1]);
        } else {
            System.out.println(StringCodec.decodeHexXor("") + altOrder.name);

            Unit[] units = selectUnitList(altOrder.mode, Player.getInstance().shopGroup);

            if (isEqual(altOrder.mode, constants[18])) {
                Game.placeUnits(constants[6],
                        constants[1],
                        constants[4]);
            }

            if (isNull(units)) {
                SoundPlayer.playClick();
                units = selectUnitList(altOrder.mode, Player.getInstance().shopGroup);
            }

            if (isNotNull(units)) {
                Unit pending = null;
                int i = constants[1];
                while (isLess(i, units.length)) {
                    if (!isEqual(units[i].item.id, altOrder.id)) {
                        i++;
                    } else {
                        pending = units[i];
                        break;
                    }
                }
                if (isNotNull(pending)) {
                    PacketSender.getInstance().buy(pending.phase, pending.index,
                            constants[6]);
                    SoundPlayer.playAlert();
                }
            } else {
                System.out.println(StringCodec.decodeHexXor("") + altOrder.mode);
            }

            return isNonZero(constants[1]);
        }
    }

    /** Looks up the unit for the current order and fetches it when needed; returns processOrder's result when none is found. */
    private boolean prepareTarget() {
        if (isNull(pendingTarget)) {
            if (isNull(pendingTarget = Player.findUnit(currentOrder.id))) {
                if (isNull(pendingTarget = Player.findStoredUnit(currentOrder.id))) {
                    return processOrder();
                }
                System.out.println(StringCodec.decodeHexXor("") + pendingTarget.phase
                        + StringCodec.decodeHexXor("") + pendingTarget.index);
                targetFromStorage = isNonZero(constants[6]);
            } else {
                System.out.println(StringCodec.decodeHexXor("") + pendingTarget.phase
                        + StringCodec.decodeHexXor("") + pendingTarget.index);
            }
            return isNonZero(constants[1]);
        }

        if (isEqual(pendingTarget.phase, constants[4])) {
            Game.placeUnits(constants[2], constants[1], constants[1]);
            if (isPositive(Player.freeItemPlaces())) {
                PacketSender.getInstance().sendUse(pendingTarget.index);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    return isNonZero(constants[1]);
                }
            }
        } else {
            if (isNull(pendingSelection)) {
                pendingSelection = Player.getInstance().wornItems[currentOrder.mode];
            }
            if (isNotNull(pendingSelection)) {
                System.out.println(StringCodec.decodeHexXor("") + pendingSelection.phase
                        + StringCodec.decodeHexXor("") + pendingSelection.index);
            }
            if (isNonNegative(pendingTarget.target)) {
                PacketSender.getInstance().useItem(pendingTarget.index);
                SoundPlayer.playBeep();
            }
        }
        return isNonZero(constants[1]);
    }

    /** Dispatches unit to location based on unit type and configuration. */
    private void dispatchUnit(Unit unit, int mode) {
        int width = constants[1];
        int height = constants[1];

        if (isNonZero(unit.isOverdue() ? 1 : 0)) {
            width = Game.baseWidths[unit.target] / constants[3];
            height = Game.baseHeights[unit.target];
        } else if (isNonZero(unit.isAlerting() ? 1 : 0)) {
            width = Game.altWidths[unit.target] / constants[3];
            height = Game.altHeights[unit.target];
        } else if (isNonZero(unit.isActive() ? 1 : 0)) {
            width = Game.wideWidths[unit.target] / constants[3];
            height = Game.wideHeights[unit.target];
        }

        if (isAtMost(width << constants[6],
                Player.freeWidth())
                && isAtMost(height << constants[6],
                Player.getInstance().viewHeight)
                && isLess(unit.target, constants[18])) {
            if (isNotEqual(MapNavigator.currentNode,
                    constants[22])) {
                if (isZero(MapNavigator.isWalkable(MapNavigator.currentNode) ? 1 : 0)
                        && isLess(Player.getInstance().level, constants[23])) {
                    Task2.clearQueue();
                }

                scheduleMove(
                        constants[22],
                        constants[0],
                        constants[5],
                        constants[5]);
            } else {
                int commandType = unit.target;

                Game.selectGroup().select(constants[11]);
                Game.selectedUnit = unit;

                for (int batch = constants[1]; isNotPositive(batch)
                        && isEqual(unit.target, commandType); batch++) {
                    Game.unitBuffer = new Unit[constants[24]];

                    int entryCount = constants[1];
                    int usedWidth = constants[1];

                    for (int i = constants[1]; isLess(i, Player
                            .getInstance().units.length)
                            && isLess(usedWidth, width); i++) {
                        Unit other = Player.getInstance().units[i];

                        if (isEqual(
                                unit.target,
                                constants[9])
                                && isZero(OptionsScreen.languageIndex)) {
                            if (isNegative(Player.slotValue(constants[25]))) {
                                if (isAtLeast(Player.getInstance().waveCount, constants[11])) {
                                    PacketSender.getInstance().buy(
                                            constants[16],
                                            constants[26],
                                            constants[6]);
                                    SoundPlayer.playAlert();
                                } else {
                                    Game.showMessage(StringCodec
                                            .decodeHexXor(""));
                                }
                            } else {
                                Game.unitBuffer[constants[8]] =
                                        findUnitByType(constants[25]);
                            }
                        }

                        if (isEqual(unit.target,
                                constants[10])
                                && isZero(OptionsScreen.stepIndex)) {
                            if (isNegative(Player.slotValue(constants[25]))) {
                                if (isAtLeast(Player.getInstance().waveCount, constants[11])) {
                                    PacketSender.getInstance().buy(
                                            constants[16],
                                            constants[26],
                                            constants[6]);
                                    SoundPlayer.playAlert();
                                } else {
                                    Game.showMessage(StringCodec
                                            .decodeHexXor(""));
                                }
                            } else {
                                Game.unitBuffer[constants[9]] =
                                        findUnitByType(constants[25]);
                            }
                        }

                        if (isNotNull(other)
                                && isEqual(other.item.mode, constants[7])
                                   && isAtMost(other.item.id, constants[9])) {
                            Player.getInstance().units[i] = null;

                            Game.unitBuffer[entryCount++] = other;
                            usedWidth += Game.baseWidths[other.item.id];
                        }
                    }

                    do {
                        try {
                            Thread.sleep(1500L);
                        } catch (InterruptedException e) {
                        }
                        PacketSender.getInstance().sendList(unit,
                                Game.unitBuffer);
                        PacketSender.getInstance().sendLabel(
                                Player.getInstance().label);
                        SoundPlayer.playBeep();
                    } while (!isNull(Game.unitBuffer[constants[1]]));
                }
                Game.selectedUnit = null;
            }
        } else {
            int cellIndex = -1;
            if (isPositive(BotMain.orderNode)) {
                cellIndex = BotMain.orderNode;
            } else {
                Label label = Player
                        .findLabel(constants[1]);
                if (isNotNull(label)) {
                    cellIndex = label.node;
                }
            }

            int index = cellIndex;
            short node = (short) cellIndex;

            if (isNotPositive(index)) {
                Game.showMessage(StringCodec
                        .decodeHexXor(""));
                errorFlag = isNonZero(constants[6]);
                return;
            }

            if (isEqual(MapNavigator.currentNode, node)) {
                Player.questMode = constants[2];
                BotMain.autoRun = isNonZero(constants[1]);
                Player.firstOption = isNonZero(constants[1]);
                Player.haloEnabled = isNonZero(constants[1]);
                Player.thirdOption = isNonZero(constants[1]);

                setTargetIndex(constants[0]);
                hunt(constants[5],
                        constants[6]);
            } else {
                scheduleMove(node, BotMain.orderFill,
                        constants[5],
                        constants[5]);
                Player.sneaking = isNonZero(constants[6]);
            }
        }
    }

    /** Finds the first unit with the fixed mode and id checked below; the argument is not used. */
    private static Unit findUnitByType(int type) {
        for (int i = constants[1]; isLess(i, Player
                .getInstance().units.length); i++) {
            Unit unit = Player.getInstance().units[i];

            if (isNotNull(unit) && isEqual(unit.item.mode, constants[32])
                    && isEqual(unit.item.id, constants[25])) {
                return unit;
            }
        }

        return null;
    }

    /** Updates task targets after game state changes. */
    public final void updateTargets() {
        super.updateTargets();

        if (isNotNull(pendingTarget)) {
            if (isEqual(pendingTarget.phase, constants[2])) {
                pendingTarget = Player
                        .getInstance().wornItems[pendingTarget.item.mode];
            } else if (isEqual(pendingTarget.phase,
                    constants[3])) {
                pendingTarget = Player
                        .getInstance().units[pendingTarget.index];
            } else if (isEqual(pendingTarget.phase,
                    constants[4])) {
                pendingTarget = Player.getInstance().storedItems[pendingTarget.index];
            } else {
                System.out.println(StringCodec.decodeHexXor(""));
            }
        }

        if (isNotNull(pendingSelection)) {
            if (isEqual(pendingSelection.phase,
                    constants[2])) {
                pendingSelection = Player
                        .getInstance().wornItems[pendingSelection.item.mode];
            } else if (isEqual(pendingSelection.phase,
                    constants[3])) {
                pendingSelection = Player
                        .getInstance().units[pendingSelection.index];
            } else {
                System.out.println(StringCodec.decodeHexXor(""));
            }
        }
    }

    /** Initializes internal constants array. */
    private static void initConstants() {
        constants = new int[33];
        constants[0] = -2;
        constants[1] = 0;
        constants[2] = 5;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = -1;
        constants[6] = 1;
        constants[7] = 26;
        constants[8] = 2;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 10;
        constants[12] = 12;
        constants[13] = 47;
        constants[14] = 32;
        constants[15] = 11;
        constants[16] = 14;
        constants[17] = 9;
        constants[18] = 8;
        constants[19] = 126;
        constants[20] = 127;
        constants[21] = 50;
        constants[22] = 22;
        constants[23] = 42;
        constants[24] = 18;
        constants[25] = 242;
        constants[26] = 23;
        constants[27] = 257;
        constants[28] = 705;
        constants[29] = 35;
        constants[30] = 37;
        constants[31] = 20;
        constants[32] = 28;
    }

    private static int compareLong(long a, long b) {
        return a < b ? -1 : a != b ? 1 : 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNotPositive(int a) {
        return a <= 0;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /** Selects every unit whose state mode and target are high enough. */
    private static void refreshUnits() {
        for (int i = constants[1]; isLess(i, Player
                .getInstance().units.length); i++) {
            Unit unit;

            if (isNotNull(unit = Player
                    .getInstance().units[i])
                    && isAtLeast(unit.item.mode,
                    constants[11])
                    && isAtLeast(unit.target,
                            constants[12])) {
                PacketSender.getInstance().useItem(
                        unit.index);
            }
        }
    }

    /** Selects the appropriate unit list based on order mode. */
    private static Unit[] selectUnitList(int mode, int group) {
        switch (mode) {
            case 0:
                return isEqual(group, constants[6]) ? Game.shopKind0Group1 : Game.shopKind0;
            case 1:
                return Game.shopKind1;
            case 2:
                return isEqual(group, constants[6]) ? Game.shopKind2Group1 : Game.shopKind2;
            case 3:
                return Game.shopKind3;
            case 4:
                return isEqual(group, constants[6]) ? Game.shopKind4Group1 : Game.shopKind4;
            case 5:
                return Game.shopKind5;
            case 6:
                return isEqual(group, constants[6]) ? Game.shopKind6Group1 : Game.shopKind6;
            case 7:
                return Game.shopKind7;
            case 8:
                return isEqual(group, constants[6]) ? Game.shopKind8Group1 : Game.shopKind8;
            case 9:
                return Game.shopKind9;
            default:
                return null;
        }
    }
}
