/**
 * Keeps a static list of SaveRecord entries, at most one per item id, and turns them into report
 * text. register parses a record and replaces the entry with the same id or appends it; unregister
 * removes by id. writeReport, writeDetails and nextStatus choose their message from each entry's
 * isReady and isDue flags and send it with Client.sendMessage or return it, while buildList
 * returns rows. cursor is the shared position for nextStatus's rotation between calls.
 */
public final class Roster {
    private static SyncVector entries = new SyncVector();
    public static int cursor = -1;

    public static void register(ItemRecord item, String status) {
        // When parse yields null the list is left as it was, including any existing entry for that
        // item.
        SaveRecord e = SaveRecord.parse(item, status);
        if (e == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            // Replacing in place keeps the entry's position, so buildList numbering and the
            // nextStatus cursor stay put.
            if (((SaveRecord) entries.elementAt(i)).item.id == item.id) {
                entries.setElementAt(e, i);
                return;
            }
        }
        entries.addElement(e);
    }

    public static void unregister(ItemRecord item) {
        for (int i = 0; i < entries.size(); i++) {
            if (((SaveRecord) entries.elementAt(i)).item.id == item.id) {
                // register allows only one entry per id, so stopping at the first match removes
                // all of them.
                entries.removeElementAt(i);
                return;
            }
        }
    }

    public static boolean anyReady() {
        for (int i = 0; i < entries.size(); i++) {
            // Only isDue is tested here; isReady is not consulted.
            if (((SaveRecord) entries.elementAt(i)).isDue()) {
                return true;
            }
        }
        return false;
    }

    public static void writeReport(String name) {
        SyncVector ready = new SyncVector();
        for (int i = 0; i < entries.size(); i++) {
            SaveRecord e = (SaveRecord) entries.elementAt(i);
            if (e.isReady()) {
                ready.addElement(e);
            }
        }
        // At most two ready entries are named: one gives three messages about it, two or more name
        // only the first two and ignore the rest.
        if (ready.size() > 0) {
            if (ready.size() == 1) {
                SaveRecord only = (SaveRecord) ready.firstElement();
                Client.sendMessage(name, StringDecoder.decodeHexXor(""));
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(only.item.name).toString());
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(only.name).append(StringDecoder.decodeHexXor("")).append(only.name).append(StringDecoder.decodeHexXor("")).toString());
            } else {
                SaveRecord a = (SaveRecord) ready.elementAt(0);
                SaveRecord b = (SaveRecord) ready.elementAt(1);
                Client.sendMessage(name, StringDecoder.decodeHexXor(""));
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(a.item.name).append(StringDecoder.decodeHexXor("")).append(b.item.name).toString());
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(a.name).append(StringDecoder.decodeHexXor("")).append(b.name).append(StringDecoder.decodeHexXor("")).append(a.name).append(StringDecoder.decodeHexXor("")).append(b.name).append("").toString());
            }
        }
        // One extra message goes out if any entry is due, and the closing message is sent even
        // when the list is empty.
        if (anyReady()) {
            Client.sendMessage(name, StringDecoder.decodeHexXor(""));
        }
        Client.sendMessage(name, StringDecoder.decodeHexXor(""));
    }

    public static void writeDetails(String name) {
        for (int i = 0; i < entries.size(); i++) {
            SaveRecord e = (SaveRecord) entries.elementAt(i);
            // Entries whose item has no unit found by Unit2.findUnit are skipped.
            if (Unit2.findUnit(e.item.id) == null) {
                continue;
            }
            boolean ready = e.isReady();
            boolean due = e.isDue();
            // An entry that is both ready and due gets the combined line; one that is neither
            // sends nothing.
            if (ready && due) {
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.item.name).append(StringDecoder.decodeHexXor("")).append(e.score).append("").append(e.attempts).append(StringDecoder.decodeHexXor("")).append(e.coins).append("").append(e.lives).append(StringDecoder.decodeHexXor("")).append(e.countOverGoal()).append(StringDecoder.decodeHexXor("")).toString());
            } else if (ready) {
                Client.sendMessage(name, new StringBuffer().append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.item.name).append(StringDecoder.decodeHexXor("")).append(e.score).append("").append(e.attempts).append(StringDecoder.decodeHexXor("")).append(e.countOverGoal()).append(StringDecoder.decodeHexXor("")).toString());
            } else if (due) {
                StringBuffer sb = new StringBuffer().append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.item.name).append(StringDecoder.decodeHexXor("")).append(e.coins).append("").append(e.lives).append(StringDecoder.decodeHexXor(""));
                // Entries still left before the limit is reached
                int left = 0;
                // left is limit minus the current unit count, and only while lives > 0: limit 5
                // and count 3 give 2, a count of 5 or more gives 0.
                if (e.lives > 0) {
                    if (Unit2.countById(e.item.id) < e.limit) {
                        left = e.limit - Unit2.countById(e.item.id);
                    }
                }
                Client.sendMessage(name, sb.append(left).toString());
            }
        }
    }

    public static SaveRecord findByName(String name) {
        for (int i = 0; i < entries.size(); i++) {
            SaveRecord e = (SaveRecord) entries.elementAt(i);
            // The first entry whose name equals the argument exactly is returned, or null.
            if (e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    public static String nextStatus() {
        if (entries.size() == 0) {
            return "";
        }
        // An out-of-range cursor, such as the initial -1 or one left past the end after
        // unregister, restarts at 0. Because the cursor moves before each read, 3 entries are then
        // checked as 1, 2, 0.
        if (cursor >= entries.size() || cursor < 0) {
            cursor = 0;
        }
        // Cycle once round the entries, starting after the last one shown
        int start = cursor;
        do {
            cursor = (cursor + 1) % entries.size();
            SaveRecord e = (SaveRecord) entries.elementAt(cursor);
            boolean ready = e.isReady();
            boolean due = e.isDue();
            if (ready && due) {
                return new StringBuffer().append(Unit2.getInstance().label).append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.score).append("").append(e.attempts).append(StringDecoder.decodeHexXor("")).append(e.coins).append("").append(e.lives).append(StringDecoder.decodeHexXor("")).toString();
            } else if (ready) {
                return new StringBuffer().append(Unit2.getInstance().label).append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.score).append("").append(e.attempts).append(StringDecoder.decodeHexXor("")).toString();
            } else if (due) {
                return new StringBuffer().append(Unit2.getInstance().label).append(StringDecoder.decodeHexXor("")).append(e.name).append(" ").append(e.coins).append("").append(e.lives).append(StringDecoder.decodeHexXor("")).toString();
            }
        } while (cursor != start);
        return "";
    }

    public static SyncVector buildList() {
        SyncVector rows = new SyncVector();
        for (int i = 0; i < entries.size(); i++) {
            SaveRecord e = (SaveRecord) entries.elementAt(i);
            // Each entry's first row starts with its list index; the coin and score rows follow
            // only when lives or attempts are above zero.
            rows.addElement(new StringBuffer().append(i).append("").append(e.item.name).append(StringDecoder.decodeHexXor("")).append(e.name).toString());
            if (e.lives > 0) {
                rows.addElement(new StringBuffer().append(StringDecoder.decodeHexXor("")).append(e.coins).append("").append(e.lives).append(StringDecoder.decodeHexXor("")).append(e.limit).toString());
            }
            if (e.attempts > 0) {
                rows.addElement(new StringBuffer().append(StringDecoder.decodeHexXor("")).append(e.score).append("").append(e.attempts).append(StringDecoder.decodeHexXor("")).append(e.goal).toString());
            }
        }
        return rows;
    }

    public static SaveRecord find(short id) {
        for (int i = 0; i < entries.size(); i++) {
            SaveRecord e = (SaveRecord) entries.elementAt(i);
            // The short id is compared by value with the item id; the first match wins.
            if (e.item.id == id) {
                return e;
            }
        }
        return null;
    }
}
