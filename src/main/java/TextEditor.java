/*
 * A single-line text field for game screens, fed by key codes through handleKey and by a per-frame
 * update call. With a full keyboard, keys insert their characters directly. Otherwise digit keys
 * cycle through per-key character tables (multi-tap), and the pending character is committed when
 * update counts pendingTicks down to zero. A pointer release over the field opens a native TextBox
 * through openEditor instead. text, cursor, displayText and scrollOffset are shared state: any
 * change to text or cursor must be followed by updateDisplay and updateScroll so paint draws the
 * right masked text and cursor position.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class TextEditor
  implements EventHandler
{
  // "No key pending" marker for lastKey
  private static final int NO_KEY = -1984;

  /**
   * Index into tapDelays used for every multi-tap press; 2 selects 11 ticks.
   */
  private static int tapDelayIndex = 2;
  // Ticks a multi-tap character stays pending before it is committed
  private static final int tapDelays[] = {
    18, 4, 11, 9, 6, 4, 2
  };
  public int width;
  // Set (and kept in a record) once a letter key code arrives: keys then type their characters as they are
  public static boolean fullKeyboard;
  /**
   * Countdown in update calls; while nonzero, a repeated press of lastKey replaces the character
   * before the cursor instead of inserting one.
   */
  int pendingTicks;
  /**
   * Password mask of text, rebuilt by updateDisplay.
   */
  String displayText;
  int blinkTimer;
  public String prefix = "";
  /**
   * Twelve entries indexed by key code minus '0', so '0'..'9' plus ':' and ';' (mapped from '*'
   * and '#'); an empty entry means the key types nothing.
   */
  private static String[] charTables;
  /**
   * Horizontal text shift in pixels, kept at or below 0 by updateScroll.
   */
  int scrollOffset;
  /**
   * Counts update calls; paint blinks the cursor from it.
   */
  int tick;
  public String title;
  String visibleText;
  static int lineHeight;
  String text;
  // Key that cycles the letter case mode
  private static int caseKey;
  /**
   * Defaults to 500 in the constructor; insertion stops at this length.
   */
  public int maxLength;
  public String defaultText = "";
  // 0 = lower case, 1 = upper case for one letter, 2 = upper case, 3 = last character of the key's table
  private int caseMode;
  private static String[] altCharTables;
  /**
   * Position in the current key's table, reset whenever a character is committed.
   */
  private int cycleIndex;
  private int lastKey;
  public boolean selected;
  /**
   * Insertion index from 0 to text.length(); the character before it is the one multi-tap
   * replaces.
   */
  int cursor;
  public ScreenWidget menu;
  // Other name of menu used by the screens: the same object.
  public ScreenWidget command;
  public boolean focused;
  // 0 = any text, 1 = numeric, 2 = password, 3 = alphanumeric only
  int inputMode;
  public int height;
  public int x;
  public int y;

  static
  {
    lineHeight = 0;
    charTables = new String[] {
      "",
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      "",
      ""
    };
    altCharTables = new String[] {
      "",
      "",
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      HexXorDecoder.decodeHexXor(""),
      "",
      ""
    };
    caseKey = 11;
  }

  public final void setText(String s)
  {
    if (s != null)
    {
      lastKey = NO_KEY;
      pendingTicks = 0;
      cycleIndex = 0;
      text = s;
      visibleText = s;
      updateDisplay();
      cursor = s.length();
      updateScroll();
    }
  }

  // Builds the masked text shown in password mode
  private void updateDisplay()
  {
    if (inputMode == 2)
    {
      displayText = "";
      for (int i = 0; i < text.length(); i++) {
        // Each character becomes (char) 0 in the mask.
        displayText = new StringBuffer().append(displayText).append((char) 0).toString();
      }
      // The newest character stays readable while it is still pending: text "abc", cursor 3 gives
      // two masks then 'c'.
      if ((pendingTicks > 0) && (cursor > 0))
      {
        displayText = new StringBuffer().append(displayText.substring(0, cursor - 1))
          .append(text.charAt(cursor - 1)).append(displayText.substring(cursor, displayText.length())).toString();
      }
    }
  }

  public final void update()
  {
    tick += 1;
    if (pendingTicks > 0)
    {
      pendingTicks -= 1;
      // Commit: a later press of the same key now inserts a new character, and one-letter upper
      // case ends unless the case key itself was the last press.
      if (pendingTicks == 0)
      {
        cycleIndex = 0;
        if ((caseMode == 1) && (lastKey != caseKey)) {
          caseMode = 0;
        }
        lastKey = NO_KEY;
        updateDisplay();
      }
    }

    // While blinkTimer is positive, paint shows the cursor without blinking.
    if (blinkTimer > 0) {
      blinkTimer -= 1;
    }

    if (GameState.releasePending)
    {
      // On the menu screen the field scrolls with the menu, so the hit test shifts y by the menu's
      // scrollY.
      if (GameState.currentScreen == MenuScreen.instance)
      {
        if (MenuScreen.instance == null) {
          MenuScreen.instance = new MenuScreen();
        }
        int scrollY = MenuScreen.instance.menu.scrollY;
        if (!GameState.isPointerOver(x, y - scrollY, width, height))
        {
          focused = false;
          return;
        }
        openEditor();
        return;
      }
      if (GameState.isPointerOver(x, y, width, height))
      {
        openEditor();
        return;
      }
      focused = false;
    }
  }

  /**
   * Returns false when the key changed text, cursor or case mode, and true otherwise, including
   * after deletion by key codes 8, -8 or 204.
   */
  public final boolean handleKey(int ch)
  {
    if ((ch != 8) && (ch != -8) && (ch != 204))
    {
      // Any code from 'A' to 'z' switches to full-keyboard mode for good and writes it to the save
      // record, so the constructor restores it.
      if ((ch >= 'A') && (ch <= 'z') && !fullKeyboard)
      {
        fullKeyboard = true;
        SaveRecord.writeByte(HexXorDecoder.decodeHexXor(""), 1);
      }

      if (fullKeyboard)
      {
        if (ch == '-')
        {
          // A second '-' right after a '-' turns it into '_'; clearing lastKey makes a third press
          // insert a new '-'.
          if ((ch == lastKey) && (cursor > 0) && (text.charAt(cursor - 1) == '-') && (pendingTicks < tapDelays[tapDelayIndex]))
          {
            text = new StringBuffer().append(text.substring(0, cursor - 1)).append('_').append(text.substring(cursor, text.length())).toString();
            visibleText = text;
            updateDisplay();
            updateScroll();
            lastKey = NO_KEY;
            return false;
          }
          lastKey = '-';
        }

        if (ch >= ' ')
        {
          insertChar(ch);
          return false;
        }
      }

      // Case key 11 cycles caseMode 0, 1, 2, 3, 0; pendingTicks of 1 lets the next update clear
      // lastKey while keeping one-letter upper case.
      if (ch == caseKey)
      {
        caseMode += 1;
        if (caseMode > 3) {
          caseMode = 0;
        }
        pendingTicks = 1;
        lastKey = ch;
        return false;
      }

      // '*' and '#' follow the digit keys in the character tables
      if (ch == '*')
      {
        ch = ':';
      }
      if (ch == '#')
      {
        ch = ';';
      }

      // '0' to ';' maps to table indices 0 to 11.
      if ((ch >= '0') && (ch <= ';'))
      {
        // Numeric mode inserts the key code itself without cycling.
        if ((inputMode != 0) && (inputMode != 2) && (inputMode != 3))
        {
          if (inputMode == 1)
          {
            insertChar(ch);
            pendingTicks = 1;
          }
        }
        else
        {
          String[] table;
          // Password and alphanumeric modes read altCharTables.
          if ((inputMode != 2) && (inputMode != 3)) {
            table = charTables;
          } else {
            table = altCharTables;
          }
          if (table[ch - '0'].length() == 0) {
            return true; // the key has no characters (its table is hidden)
          }

          // Same key again: step through its table with wraparound (length 3 gives 0, 1, 2, 0) and
          // overwrite the character before the cursor, restarting the timer.
          if (ch == lastKey)
          {
            cycleIndex = ((cycleIndex + 1) % table[ch - '0'].length());
            char cycleChar = table[ch - '0'].charAt(cycleIndex);
            char newChar;
            if (caseMode == 0)
            {
              newChar = Character.toLowerCase(cycleChar);
            }
            else if (caseMode == 1)
            {
              newChar = Character.toUpperCase(cycleChar);
            }
            else if (caseMode == 2)
            {
              newChar = Character.toUpperCase(cycleChar);
            }
            else
            {
              // Case mode 3 always takes the table's last character, whatever cycleIndex is.
              newChar = table[ch - '0'].charAt(table[ch - '0'].length() - 1);
            }
            String s = new StringBuffer().append(text.substring(0, cursor - 1)).append(newChar).toString();
            if (cursor < text.length()) {
              s = new StringBuffer().append(s).append(text.substring(cursor, text.length())).toString();
            }
            text = s;
            pendingTicks = tapDelays[tapDelayIndex];
            updateDisplay();
          }
          else if (text.length() < maxLength)
          {
            // One-letter upper case is dropped if lastKey still holds a key.
            if ((caseMode == 1) && (lastKey != NO_KEY)) {
              caseMode = 0;
            }
            cycleIndex = 0;
            char cycleChar = table[ch - '0'].charAt(cycleIndex);
            char newChar;
            if (caseMode == 0)
            {
              newChar = Character.toLowerCase(cycleChar);
            }
            else if (caseMode == 1)
            {
              newChar = Character.toUpperCase(cycleChar);
            }
            else if (caseMode == 2)
            {
              newChar = Character.toUpperCase(cycleChar);
            }
            else
            {
              newChar = table[ch - '0'].charAt(table[ch - '0'].length() - 1);
            }
            String s = new StringBuffer().append(text.substring(0, cursor)).append(newChar).toString();
            if (cursor < text.length()) {
              s = new StringBuffer().append(s).append(text.substring(cursor, text.length())).toString();
            }
            text = s;
            pendingTicks = tapDelays[tapDelayIndex];
            cursor += 1;
            updateDisplay();
            updateScroll();
            lastKey = ch;
          }
        }
      }
      else
      {
        cycleIndex = 0;
        lastKey = NO_KEY;
        // 14 and 15 move the cursor left and right; blinkTimer = 10 keeps it visible for 10 ticks
        // after the move.
        if (ch == 14)
        {
          if (cursor > 0) {
            cursor -= 1;
            updateScroll();
            blinkTimer = 10;
            return false;
          }
        }
        else if (ch == 15)
        {
          if (cursor < text.length()) {
            cursor += 1;
            updateScroll();
            blinkTimer = 10;
            return false;
          }
        }
        else
        {
          if (ch == 19)
          {
            deleteChar();
            return false;
          }
          // An unhandled key is recorded in lastKey, so a following digit press counts as a new
          // key.
          lastKey = ch;
        }
      }
      return true;
    }
    deleteChar();
    return true;
  }

  public final void clear()
  {
    throw new UnsupportedOperationException(HexXorDecoder.decodeHexXor(""));
  }

  public final void putValue(String name, String value)
  {
    throw new UnsupportedOperationException(HexXorDecoder.decodeHexXor(""));
  }

  public final void process(Packet packet)
  {
    throw new UnsupportedOperationException(HexXorDecoder.decodeHexXor(""));
  }

  public TextEditor()
  {
    text = "";
    displayText = "";
    visibleText = "";
    cursor = 0;
    tick = 0;
    maxLength = 500;
    scrollOffset = 0;
    lastKey = NO_KEY;
    pendingTicks = 0;
    cycleIndex = 0;
    blinkTimer = 10;
    inputMode = 0;
    caseMode = 0;
    title = "";
    text = "";
    // lineHeight is static, so every editor shares the value set by the last one built.
    lineHeight = Draw.digitFont.lineHeight + 1;
    // Menu action id 1000 reaches setItem, which deletes the character before the cursor.
    menu = new ScreenWidget(Resources.editLabel, this, 1000, null);
    command = menu;
    if (SaveRecord.readByte(HexXorDecoder.decodeHexXor("")) == 1) {
      fullKeyboard = true;
    }
  }

  /**
   * Only id 1000 does anything; other ids are ignored.
   */
  public final void setItem(int id, Object item)
  {
    switch (id)
    {
    case 1000:
      deleteChar();
      break;
    default:
      break;
    }
  }

  /**
   * Removes the character before the cursor: "abc" with cursor 2 becomes "ac" with cursor 1; at
   * cursor 0 nothing changes.
   */
  public final void deleteChar()
  {
    if ((cursor > 0) && (text.length() > 0))
    {
      text = new StringBuffer().append(text.substring(0, cursor - 1)).append(text.substring(cursor, text.length())).toString();
      cursor -= 1;
      updateScroll();
      updateDisplay();
    }
  }

  /**
   * In password and alphanumeric modes only ASCII letters and digits are inserted; all modes
   * respect maxLength.
   */
  private void insertChar(int ch)
  {
    if ((((inputMode != 2) && (inputMode != 3)) ||
      ((ch >= '0') && (ch <= '9')) ||
      ((ch >= 'A') && (ch <= 'Z')) ||
      ((ch >= 'a') && (ch <= 'z'))) &&
      (text.length() < maxLength))
    {
      String s = new StringBuffer().append(text.substring(0, cursor)).append((char)ch).toString();
      if (cursor < text.length()) {
        s = new StringBuffer().append(s).append(text.substring(cursor, text.length())).toString();
      }
      text = s;
      cursor += 1;
      updateDisplay();
      updateScroll();
    }
  }

  public final void paint(ScaledGraphics g)
  {
    g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    boolean hasFocus = focused;
    if (inputMode == 2) {
      visibleText = displayText;
    } else {
      visibleText = text;
    }
    // An empty field shows defaultText instead.
    if (visibleText.equals("")) {
      visibleText = defaultText;
    }
    FrameRenderer.drawClippedFrame(g, hasFocus, x, y, width, height, 4 + scrollOffset + x, y + (height - Draw.digitFont.lineHeight) / 2, visibleText);
    g.setClip(x + 3, y + 1, width - 4, height - 4);
    g.setColor(0);
    // The cursor is hidden while a multi-tap character is pending; otherwise it is solid during
    // blinkTimer, then on for 5 ticks and off for 5.
    if (focused && (pendingTicks == 0) && ((blinkTimer > 0) || (tick / 5 % 2 == 0)))
    {
      g.setColor(0xAAEAAA);
      // The x position is the field's left edge plus 5, plus scrollOffset, plus the width of the
      // text before the cursor, minus 1.
      g.fillRect(5 + scrollOffset + x + Draw.digitFont.measureWidth(visibleText.substring(0, cursor)) - 1,
        y + (height - lineHeight) / 2 + 1, 1, lineHeight);
    }
  }

  public final void draw(ScaledGraphics g)
  {
    paint(g);
  }

  /**
   * Builds a native TextBox preloaded with text; TextInputListener gets this editor and the box to
   * handle OK and Cancel.
   */
  public final void openEditor()
  {
    TextBox editBox = new TextBox(title, "", maxLength, TextField.ANY);
    editBox.addCommand(new Command(Resources.okLabel, Command.OK, 0));
    editBox.addCommand(new Command(HexXorDecoder.decodeHexXor(""), Command.CANCEL, 0));
    editBox.setCommandListener(new TextInputListener(this, editBox));

    try
    {
      // Alphanumeric mode 3 falls through to ANY; a setConstraints failure is only printed, so the
      // box is still shown.
      if (inputMode == 2) {
        editBox.setConstraints(TextField.PASSWORD);
      }
      else if (inputMode == 1) {
        editBox.setConstraints(TextField.NUMERIC);
      }
      else {
        editBox.setConstraints(TextField.ANY);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    editBox.setString(text);
    editBox.setMaxSize(maxLength);
    Display.getDisplay(GameMidlet.instance).setCurrent(editBox);
  }

  public final String getText()
  {
    return text;
  }

  public final void setMaxLength(int len)
  {
    maxLength = len;
  }

  // Keeps the cursor inside the visible part of the field
  private void updateScroll()
  {
    if (inputMode == 2) {
      visibleText = displayText;
    } else {
      visibleText = text;
    }

    // When already scrolled and the text end sits left of width - 17, realign so the text ends at
    // width - 10.
    if ((scrollOffset < 0) &&
      (Draw.digitFont.measureWidth(visibleText) + scrollOffset < width - 4 - 13))
    {
      scrollOffset = width - 10 - Draw.digitFont.measureWidth(visibleText);
    }

    // Cursor left of the visible area: scroll so it sits 40 px in, then clamp to 0.
    if (scrollOffset + Draw.digitFont.measureWidth(visibleText.substring(0, cursor)) <= 0)
    {
      scrollOffset = -Draw.digitFont.measureWidth(visibleText.substring(0, cursor));
      scrollOffset += 40;
    }
    else if (scrollOffset + Draw.digitFont.measureWidth(visibleText.substring(0, cursor)) >= width - 12)
    {
      // Width 100 with 150 px before the cursor gives 100 - 10 - 150 - 8 = -68, drawing the cursor
      // at 86 px inside the field.
      scrollOffset = width - 10 - Draw.digitFont.measureWidth(visibleText.substring(0, cursor)) - 8;
    }

    if (scrollOffset > 0) {
      scrollOffset = 0;
    }
  }

  /**
   * True only for ASCII digits and letters, the same set insertChar accepts in password and
   * alphanumeric modes.
   */
  public static boolean isAcceptedChar(char ch)
  {
    if (((ch >= '0') && (ch <= '9')) || ((ch >= 'A') && (ch <= 'Z')) || ((ch >= 'a') && (ch <= 'z')))
    {
      return true;
    }
    return false;
  }
}
