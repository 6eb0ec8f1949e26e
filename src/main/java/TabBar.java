public final class TabBar {
  private static int[] constants;
  static TabBar instance;
  public SyncVector items;
  public SyncVector names;
  public int index;
  public static boolean expanded;
  public static boolean visible;
  public static boolean locked;
  public static boolean dirty;
  public final void selectItem(MessageLog log) {
   this.index = this.items.indexOf(log);
  }
  public final void setIndex(int index) {
   this.index = index;
  }
  public final MessageLog current() {
   return (MessageLog)this.items.elementAt(this.index);
  }
  public final void previous() {
   this.index -= 1;
   if (isNegative(this.index)) {
    this.index = this.items.size() - 1;
   }

  }
  public final void next() {
   this.index += 1;
   if (isGreater(this.index, this.items.size() - 1)) {
    this.index = constants[1];
   }

  }
  public static TabBar getInstance() {
   if (isNull(instance)) {
    instance = new TabBar();
   }

   return instance;
  }
  public TabBar() {
   this.items = new SyncVector();
   this.index = constants[1];
   this.names = new SyncVector();
   this.items.addElement(new MessageLog(TextTable.firstTab[constants[1]], constants[1]));
   this.items.addElement(new MessageLog(TextTable.secondTab[constants[1]], constants[0]));
   this.items.addElement(new MessageLog(TextTable.thirdTab[constants[1]], constants[2]));
   this.items.addElement(new MessageLog(TextTable.fourthTab[constants[1]], constants[3]));
   MessageLog log;
   (log = this.findItem(TextTable.thirdTab[constants[1]])).appendText((new StringBuffer()).append(TextTable.thirdTab[constants[0]]).toString());
   log.appendText((new StringBuffer()).append(TextTable.thirdTab[constants[4]]).toString());
   log.appendText((new StringBuffer()).append(TextTable.thirdTab[constants[2]]).toString());
   this.findItem(TextTable.secondTab[constants[1]]).appendText((new StringBuffer()).append(TextTable.secondTab[constants[0]]).toString());
   this.findItem(TextTable.fourthTab[constants[1]]).appendText((new StringBuffer()).append(TextTable.fourthTab[constants[0]]).toString());
   this.findItem(TextTable.firstTab[constants[1]]).appendText((new StringBuffer()).append(TextTable.firstTab[constants[0]]).toString());
  }
  public final void selectLast() {
   this.index = this.items.size() - 1;
  }
  public final void removeName(String name) {
   int i = constants[1];

   while (isLess(i, this.names.size())) {
    if (isNonZero(((String)this.names.elementAt(i)).equals(name) ? 1 : 0)) {
     this.names.removeElementAt(i);
     break;
    }

    ++i;
   }

  }
  public final boolean isMarked(String name) {
   return this.containsName(name);
  }
  public final boolean containsName(String name) {
   int i = constants[1];

   while (isLess(i, this.names.size())) {
    if (isNonZero(((String)this.names.elementAt(i)).equals(name) ? 1 : 0)) {
     return constants[0] != 0;
    }

    ++i;
   }

   return constants[1] != 0;
  }
  public final void addName(String name) {
   int i = constants[1];

   while (isLess(i, this.names.size())) {
    if (isNonZero(((String)this.names.elementAt(i)).equals(name) ? 1 : 0)) {
     return;
    }

    ++i;
   }

   this.names.addElement(name);
  }
  public final MessageLog addItem(String name) {
   MessageLog log = new MessageLog(name, constants[4]);
   if (isZero(Options.tabNoticeDisabled ? 1 : 0)) {
    log.appendText((new StringBuffer()).append(TextTable.newTabNotice).toString());
   }

   this.items.addElement(log);
   return log;
  }
  public final void addMessage(String name, String sender, String text) {
   MessageLog log;
   if (isNull(log = this.findItem(name))) {
    log = this.addItem(name);
   }

   log.appendWrapped(sender, text);
  }
  public final MessageLog findItem(String name) {
   int i = constants[1];

   while (true) {
    MessageLog log;
    do {
     if (!isLess(i, this.items.size())) {
      return null;
     }

     log = (MessageLog)this.items.elementAt(i);
     ++i;
    } while (isZero(log.name.equals(name) ? 1 : 0));

    return log;
   }
  }
  private static boolean isZero(int value) {
   return value == 0;
  }
  private static boolean isNegative(int value) {
   return value < 0;
  }
  private static boolean isNonZero(int value) {
   return value != 0;
  }
  private static boolean isLess(int left, int right) {
   return left < right;
  }
  private static boolean isNull(Object value) {
   return value == null;
  }
  private static boolean isGreater(int left, int right) {
   return left > right;
  }
  static {
   int[] values = new int[5];
   values[0] = 1;
   values[1] = 0;
   values[2] = 3;
   values[3] = 4;
   values[4] = 2;
   constants = values;
  }
}
