/**
 * Drives a start menu that lists play, register, server and reload entries, plus a leading account
 * entry when a name is known. It lays the list out from the screen size and turns key or pointer
 * selection into command ids that setItem handles. The static block loads a saved name and
 * password into shared statics. enter picks a background, sizes the list, builds the shared
 * command widgets once, chooses the label list and restores the saved server choice. onEnter puts
 * the highlighted command on the middle soft key each frame, handleInput moves or dispatches the
 * selection, and render draws the rows from the same index.
 */
public final class ServerMenuScreen extends GameView implements EventHandler {
   private static String[] items;
   private static ScreenWidget playCommand = null;
   private static ScreenWidget registerCommand = null;
   private static ScreenWidget accountCommand = null;
   private static ScreenWidget serverCommand = null;
   private static ScreenWidget reloadCommand = null;
   private static ScreenWidget[][] commandTable = null;
   private int itemX;
   private int listHeight;
   private int itemWidth;
   private int listTop;
   private int selectedIndex;
   /**
    * Held until command 1003 or 10001 moves them into accountName and accountPassword, saves them
    * and resets both to empty; a non-empty pendingName switches the menu to the five-entry layout.
    */
   public static String pendingName = "";
   public static String pendingPassword = "";
   public static String accountName;
   public static String accountPassword;
   /**
    * Filled by initConstants before any other static use. Index 0 is -1, index 1 is 0, index 2 is
    * 2 and index 6 is 1; indexes 19 to 23, 31, 33 and 34 hold command ids.
    */
   private static int[] constants;
   static {
      // Must run first, because the rest of the class reads constants.
      initConstants();
      accountName = SaveRecord.readText(HexXorDecoder.decodeHexXor(""));
	  accountPassword = SaveRecord.readText(HexXorDecoder.decodeHexXor(""));
      // A null from readText becomes an empty string, so later equals and startsWith calls on
      // these fields have a value to work on.
      if (isNull(accountName)) {
         accountName = "";
      }

      if (isNull(accountPassword)) {
         accountPassword = "";
      }

   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean greaterThan(int left, int right) {
      return left > right;
   }

   private static boolean greaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public static boolean hasNoOwnAccount() {
      // The condition binds before ?:, so the result is false for a null name or for a non-empty
      // name without the decoded prefix. It is true for a non-null name that is empty or starts
      // with that prefix.
      return !isNotNull(accountName) || isZero(accountName.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0) && !isTrue(accountName.equals("") ? 1 : 0)?constants[1] != 0:constants[6] != 0;
   }

   // Builds a string of random decimal digits.
   public static String randomDigits() {
      String result = "";

      // Runs for i from 0 to 11, appending twelve values from randomRange(0, 9).
      for(int i = constants[1]; lessThan(i, constants[29]); ++i) {
         String digit = Integer.toString(RandomUtil.randomRange(constants[1], constants[30]));
         result = (new StringBuffer()).append(result).append(digit).toString();
      }

      return result;
   }

   public final void enter() {
      World.scrollY = GameState.screenHeight;
      // setLayoutMode reads menuBackground before it is re-picked below, so the layout follows the
      // previous visit's background unless backgroundType is 2, which forces mode 0.
      if (isEqual(GameState.backgroundType, constants[2])) {
         GameState.setLayoutMode(constants[1]);
      } else {
         GameState.setLayoutMode(Scenery.menuBackground);
      }

      super.enter();
      if (isNotNull(World.current)) {
         World.current = null;
      }

      // Picks a pseudo-random background, mapping two of the values to a fixed one.
      Scenery.menuBackground = (byte)((int)(System.currentTimeMillis() % 9L));
      // Values 5 and 6 are replaced by 4, leaving 0 to 4, 7 and 8. For example, a time whose
      // remainder mod 9 is 6 yields 4.
      if (!notEqual(Scenery.menuBackground, constants[3]) || isEqual(Scenery.menuBackground, constants[4])) {
         Scenery.menuBackground = (byte)constants[5];
      }

      // animTick starts at 100 and is advanced and wrapped in onEnter.
      World.setEnabled(constants[6] != 0);
      World.animTick = constants[7];
      this.itemWidth = constants[8];
      this.listHeight = constants[9];
      // A 128-wide screen, or one at most 208 high, gets the 126×160 list instead of 170×175.
      if (!notEqual(GameState.screenWidth, constants[10]) || lessOrEqual(GameState.screenHeight, constants[11])) {
         this.itemWidth = constants[12];
         this.listHeight = constants[13];
      }

      // Centres the list with integer division. On a 240×320 screen with the large list: itemX =
      // 120 − 85 = 35 and listTop = 160 − 87 = 73.
      this.itemX = GameState.screenWidth / constants[2] - this.itemWidth / constants[2];
      this.listTop = GameState.screenHeight / constants[2] - this.listHeight / constants[2];
      // Screens at most 250 high move the list up by 10 to leave room for the logo drawn above
      // listTop.
      if (lessOrEqual(GameState.screenHeight, constants[14])) {
         this.listTop -= constants[15];
      }

      // The back soft key sends id 8885 to GameState.instance, not to this screen.
      super.rightBar = new ScreenWidget(TextTable.backLabel, GameState.instance, constants[16], null);
      // With pointer input nothing is highlighted at first (−1); with keys only, the first row
      // starts highlighted.
      this.selectedIndex = constants[0];
      if (isZero(GameState.hasPointerEvents?1:0)) {
         this.selectedIndex = constants[1];
      }

      // On pointer screens at least 320 wide, the back key sits 88 pixels right of centre, e.g. x
      // = 248 at width 320.
      if (isTrue(GameState.hasPointerEvents?1:0) && greaterOrEqual(GameState.screenWidth, constants[17])) {
         super.rightBar.x = GameState.screenWidth / constants[2] + constants[18];
      }

      // The menu commands are created once and shared between instances.
      if (isNull(playCommand)) {
         String playCommandLabel;
         // Pointer devices get an empty soft-key label, since rows are tapped directly; key
         // devices show TextTable.defaultText.
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            playCommandLabel = "";
         } else {
            playCommandLabel = TextTable.defaultText;
         }

         playCommand = new ScreenWidget(playCommandLabel, this, constants[19], null);
         String registerCommandLabel;
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            registerCommandLabel = "";
         } else {
            registerCommandLabel = TextTable.defaultText;
         }

         registerCommand = new ScreenWidget(registerCommandLabel, this, constants[20], null);
         String serverCommandLabel;
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            serverCommandLabel = "";
         } else {
            serverCommandLabel = TextTable.defaultText;
         }

         serverCommand = new ScreenWidget(serverCommandLabel, this, constants[21], null);
         String accountCommandLabel;
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            accountCommandLabel = "";
         } else {
            accountCommandLabel = TextTable.defaultText;
         }

         accountCommand = new ScreenWidget(accountCommandLabel, this, constants[22], null);
         String reloadCommandLabel;
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            reloadCommandLabel = "";
         } else {
            reloadCommandLabel = TextTable.defaultText;
         }

         reloadCommand = new ScreenWidget(reloadCommandLabel, this, constants[23], null);
         // Row 0 matches the four-entry list (play, register, server, reload) and row 1 the
         // five-entry list led by account, so a row index in items selects the widget at the same
         // index.
         commandTable = new ScreenWidget[][]{{playCommand, registerCommand, serverCommand, reloadCommand}, {accountCommand, playCommand, registerCommand, serverCommand, reloadCommand}};
      }

      // Five entries when a saved name is non-empty or a pending name exists; otherwise four.
      if (isNotNull(accountName) && !isTrue(accountName.equals("") ? 1 : 0) || !isTrue(pendingName.equals("") ? 1 : 0)) {
         items = new String[]{TextTable.accountLabel, TextTable.playLabel, TextTable.registerLabel, TextTable.serverLabel, TextTable.reloadLabel};
      } else {
         items = new String[]{TextTable.playLabel, TextTable.registerLabel, TextTable.serverLabel, TextTable.reloadLabel};
      }

      // Defaults to the first server in StringTable.order, then overrides it with the saved byte
      // if it matches an order value. On the default path host is read at the order value; on a
      // match it is read at loop position i.
      GameState.menuRenderer.selectedIndex = StringTable.order[constants[1]];
      GameMidlet.host = StringTable.hosts[GameState.menuRenderer.selectedIndex];

      for(int i = constants[1]; lessThan(i, StringTable.order.length); ++i) {
         if (isEqual(SaveRecord.readByte(HexXorDecoder.decodeHexXor("")), StringTable.order[i])) {
            GameState.menuRenderer.selectedIndex = StringTable.order[i];
            GameMidlet.host = StringTable.hosts[i];
            // Returning here ends enter, so the step below runs only when no saved server matched.
            return;
         }
      }

      // Creates and saves a random twelve-value digit string under its key only when none is
      // stored yet.
      if (isNull(SaveRecord.readText(HexXorDecoder.decodeHexXor("")))) {
         SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), randomDigits());
      }

   }

   private static void connectAndWait() {
      // Connects only when Connection2 is inactive; the wait screen is shown either way.
      if (isZero(Connection2.getInstance().isActive?1:0)) {
         GameState.connectToServer();
      }

      GameState.showWaitScreen();
   }

   public final void setItem(int commandId, Object source) {
      switch(commandId) {
      case 1000:
         // A name that makes hasNoOwnAccount true and is non-empty (one with the prefix) triggers
         // a confirm dialog offering 10001 or cancel 8882. Otherwise it connects and logs in with
         // an empty name.
         if (isTrue(hasNoOwnAccount()?1:0) && isZero(accountName.equals("") ? 1 : 0)) {
            GameState.showMenu(TextTable.confirmMessage, new ScreenWidget(TextTable.accountLabel, this, constants[31], null), new ScreenWidget(TextTable.cancelLabel, GameState.instance, constants[32], null));
         } else {
            connectAndWait();
            Connection.getInstance().login("", HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""));
         }

         return;
      case 1001:
         // Same check, plus no pending name: the dialog offers 10004. Otherwise the login screen
         // opens directly.
         if (isTrue(hasNoOwnAccount()?1:0) && isZero(accountName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
            GameState.showMenu(TextTable.confirmMessage, new ScreenWidget(TextTable.confirmLabel, this, constants[33], null), new ScreenWidget(TextTable.cancelLabel, GameState.instance, constants[32], null));
         } else {
            GameState.loginScreen.enter();
         }

         return;
      case 1002:
         SyncVector serverItems = new SyncVector();

         for(int i = constants[1]; lessThan(i, StringTable.order.length); ++i) {
            // Each server gets id 20000 + i, labelled through order[i]; the default branch maps
            // the id back.
            serverItems.addElement(new ScreenWidget(StringTable.labels[StringTable.order[i]], this, i + constants[34], null));
         }

         GameState.menuRenderer.setItems(serverItems);
         // Without pointer input, a stored server byte other than −1 preselects that row.
         if (notEqual(SaveRecord.readByte(HexXorDecoder.decodeHexXor("")), constants[0]) && isZero(GameState.hasPointerEvents?1:0)) {
            GameState.menuRenderer.selectedIndex = SaveRecord.readByte(HexXorDecoder.decodeHexXor(""));
         }

         return;
      case 1003:
         connectAndWait();
         // Pending credentials are promoted and saved before the login call, so this login uses
         // them.
         if (isZero(pendingName.equals("") ? 1 : 0)) {
            accountName = pendingName;
            accountPassword = pendingPassword;
            pendingName = "";
            pendingPassword = "";
            SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), accountName);
            SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), accountPassword);
         }

         Connection.getInstance().login(accountName, accountPassword, HexXorDecoder.decodeHexXor(""));
         return;
      case 1004:
         // The remote load result only chooses the popup text; the disconnect and the resource and
         // screen reset happen in both cases.
         boolean reloaded = StringTable.loadRemote();
         Connection2.getInstance().disconnect();
         GameState.initResources();
         GameState.resetScreens();
         String statusText;
         if (isTrue(reloaded?1:0)) {
            statusText = TextTable.reloadDoneText;
         } else {
            statusText = TextTable.reloadFailedText;
         }

         GameState.showPopup(statusText, constants[32]);
         return;
      case 10004:
         // Reached from the register confirm dialog (id 10004 set in case 1001).
         GameState.resetScreens();
         GameState.loginScreen.enter();
         return;
      case 10001:
         connectAndWait();
         // Unlike 1003, login runs before pending credentials are promoted, so it uses the fixed
         // empty name.
         Connection.getInstance().login("", HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""));
         if (isZero(pendingName.equals("") ? 1 : 0)) {
            accountName = pendingName;
            accountPassword = pendingPassword;
            pendingName = "";
            pendingPassword = "";
            SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), accountName);
			SaveRecord.writeText(HexXorDecoder.decodeHexXor(""), accountPassword);
         }

         return;
      default:
         // Ids starting at constants[34] pick a server from the list.
         if (greaterOrEqual(commandId, constants[34]) && lessThan(commandId, constants[34] + StringTable.order.length)) {
            // For example, id 20002 gives serverIndex = order[2]; host, port and code are then
            // read at serverIndex, and order[serverIndex] is saved as the choice.
            int serverIndex = StringTable.order[commandId - constants[34]];
            GameState.instance.useAltServer = constants[1] != 0;
            GameMidlet.host = StringTable.hosts[serverIndex];
            GameMidlet.port = StringTable.ports[serverIndex];
            GameMidlet.gameMode = StringTable.codes[serverIndex];
            SaveRecord.writeByte(HexXorDecoder.decodeHexXor(""), StringTable.order[serverIndex]);
         }

      }
   }

   public final void onEnter() {
      // Uses the same row choice as handleInput and render. A −1 or out-of-range index leaves the
      // middle key unchanged.
      if (isTrue(accountName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
         if (isNonNegative(this.selectedIndex) && lessThan(this.selectedIndex, commandTable[constants[1]].length)) {
            super.middleBar = commandTable[constants[1]][this.selectedIndex];
         }
      } else if (isNonNegative(this.selectedIndex) && lessThan(this.selectedIndex, commandTable[constants[6]].length)) {
         super.middleBar = commandTable[constants[6]][this.selectedIndex];
      }

      // Advances animTick by 1 and wraps to 100 once it passes screenWidth × 3 + 100, e.g. after
      // 820 on a 240-wide screen.
      if (greaterThan(World.animTick = World.animTick + constants[6], GameState.screenWidth * constants[24] + constants[7])) {
         World.animTick = constants[7];
      }

      super.onEnter();
   }

   public final void handleInput() {
      // Buttons 2 or 5 move up; otherwise buttons 8 or 6 move down. Both directions wrap: down
      // past the last row gives 0, and up from 0 or −1 gives the last row.
      if (isZero(GameState.buttonStates[constants[2]]?1:0) && isZero(GameState.buttonStates[constants[5]]?1:0)) {
         if (!isZero(GameState.buttonStates[constants[28]]?1:0) || isTrue(GameState.buttonStates[constants[4]]?1:0)) {
            this.selectedIndex += constants[6];
            if (greaterThan(this.selectedIndex, items.length - constants[6])) {
               this.selectedIndex = constants[1];
            }
         }
      } else {
         this.selectedIndex -= constants[6];
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = items.length - constants[6];
         }
      }

      // The hit box starts 10 right of itemX and 35 below listTop, and is itemWidth − 10 wide and
      // 175 high.
      if (isTrue(GameState.releasePending?1:0) && isTrue(GameState.isPointerOver(this.itemX + constants[15], this.listTop + constants[25], this.itemWidth - constants[15], constants[9])?1:0)) {
         if (isTrue(GameState.hasPointerEvents?1:0)) {
            // Rows are 35 apart, so a tap 80 pixels below listTop + 35 selects row 80 / 35 = 2.
            this.selectedIndex = (GameState.pointerY - (this.listTop + constants[25])) / constants[25];
         }

         if (isTrue(accountName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
            if (isNonNegative(this.selectedIndex) && lessThan(this.selectedIndex, commandTable[constants[1]].length)) {
               commandTable[constants[1]][this.selectedIndex].dispatch();
            }
         } else if (isNonNegative(this.selectedIndex) && lessThan(this.selectedIndex, commandTable[constants[6]].length)) {
            commandTable[constants[6]][this.selectedIndex].dispatch();
         }
      }

      // Input flags are cleared only after both this screen and the base class have read them.
      super.handleInput();
      GameState.resetFlags();
   }

   public final void process(Packet packet) {
   }

   public final void render(ScaledGraphics g) {
      // Paints the whole screen with colour 0 before the layout and logo are drawn.
      g.setColor(constants[1]);
      g.fillRect(constants[1], constants[1], GameState.screenWidth, GameState.screenHeight);
      GameState.drawLayout(g);
      // Centres the logo horizontally and vertically on listTop, above the first row.
      g.drawImage(LoginScreen.logoImage, GameState.halfWidth - LoginScreen.logoImage.getWidth() / constants[2], this.listTop - LoginScreen.logoImage.getHeight() / constants[2], constants[1]);
      // A −1 selection in the menu renderer is reset to 0 before it is used to index
      // StringTable.labels below.
      if (isEqual(GameState.menuRenderer.selectedIndex, constants[0])) {
         GameState.menuRenderer.selectedIndex = constants[1];
      }

      // Rows start 35 below listTop and are 35 apart; each box is itemWidth − 20 wide and 28 high,
      // with text 8 down and centred at itemX + itemWidth / 2.
      int top = this.listTop + constants[25];

      for(int i = constants[1]; lessThan(i, items.length); ++i) {
         g.setColor(FrameRenderer.itemColor);
         g.fillRect(this.itemX + constants[15], top + i * constants[25], this.itemWidth - constants[26], constants[27]);
         FrameRenderer.drawBeveledBorder(this.itemX + constants[15], top + i * constants[25], this.itemWidth - constants[26], constants[27], g);
         if (isEqual(i, this.selectedIndex)) {
            g.setColor(FrameRenderer.selectedColor);
            g.fillRect(this.itemX + constants[15], top + i * constants[25], this.itemWidth - constants[26], constants[27]);
            FrameRenderer.drawBeveledBorder(this.itemX + constants[15], top + i * constants[25], this.itemWidth - constants[26], constants[27], g);
         }

         if (lessThan(i, items.length)) {
            if (isTrue(accountName.equals("") ? 1 : 0) && isTrue(pendingName.equals("") ? 1 : 0)) {
               // In the four-entry layout the server entry is row 2, so the current server label
               // is appended there; in the five-entry layout it is row 3.
               if (isEqual(i, constants[2])) {
                  BitmapFont.largeFont.drawPlainText(g, (new StringBuffer()).append(items[i]).append(StringTable.labels[GameState.menuRenderer.selectedIndex]).toString(), this.itemX + this.itemWidth / constants[2], top + i * constants[25] + constants[28], constants[2]);
               } else {
                  BitmapFont.largeFont.drawPlainText(g, items[i], this.itemX + this.itemWidth / constants[2], top + i * constants[25] + constants[28], constants[2]);
               }
            } else if (isZero(i)) {
               BitmapFont font = BitmapFont.largeFont;
               StringBuffer text = (new StringBuffer()).append(items[i]);
               String suffix;
               // A pending name takes precedence over the saved one, and a saved name with the
               // decoded prefix gets the empty suffix.
               if (isZero(pendingName.equals("") ? 1 : 0)) {
                  suffix = (new StringBuffer()).append("").append(pendingName).toString();
               } else if (isTrue(accountName.startsWith(HexXorDecoder.decodeHexXor("")) ? 1 : 0)) {
                  suffix = "";
               } else {
                  suffix = (new StringBuffer()).append("").append(accountName).toString();
               }

               font.drawPlainText(g, text.append(suffix).toString(), this.itemX + this.itemWidth / constants[2], top + i * constants[25] + constants[28], constants[2]);
            } else if (isEqual(i, constants[24])) {
               BitmapFont.largeFont.drawPlainText(g, (new StringBuffer()).append(items[i]).append(StringTable.labels[GameState.menuRenderer.selectedIndex]).toString(), this.itemX + this.itemWidth / constants[2], top + i * constants[25] + constants[28], constants[2]);
            } else {
               BitmapFont.largeFont.drawPlainText(g, items[i], this.itemX + this.itemWidth / constants[2], top + i * constants[25] + constants[28], constants[2]);
            }
         }
      }

      if (isNull(GameState.activeDialog)) {
         FrameRenderer.drawSoftKeys(g, super.leftBar, super.middleBar, super.rightBar);
      }

      super.render(g);
   }

   public final void clear() {
   }

   public final void putValue(String key, String value) {
   }

   private static void initConstants() {
      // Holds 35 entries, indexes 0 to 34.
      constants = new int[35];
      constants[0] = -1;
      constants[1] = 0;
      constants[2] = 2;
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
      constants[16] = 8885;
      constants[17] = 320;
      constants[18] = 88;
      constants[19] = 1000;
      constants[20] = 1001;
      constants[21] = 1002;
      constants[22] = 1003;
      constants[23] = 1004;
      constants[24] = 3;
      constants[25] = 35;
      constants[26] = 20;
      constants[27] = 28;
      constants[28] = 8;
      constants[29] = 12;
      constants[30] = 9;
      constants[31] = 10001;
      constants[32] = 8882;
      constants[33] = 10004;
      constants[34] = 20000;
   }

   public ServerMenuScreen() {
      // Starts with no highlight and restores the saved server the same way enter does, without
      // the random-digit step.
      this.selectedIndex = constants[0];
      GameState.menuRenderer.selectedIndex = StringTable.order[constants[1]];
      GameMidlet.host = StringTable.hosts[GameState.menuRenderer.selectedIndex];

      for(int i = constants[1]; lessThan(i, StringTable.order.length); ++i) {
         if (isEqual(SaveRecord.readByte(HexXorDecoder.decodeHexXor("")), StringTable.order[i])) {
            GameState.menuRenderer.selectedIndex = StringTable.order[i];
            GameMidlet.host = StringTable.hosts[i];
            return;
         }
      }
   }
}
