/*
 * Models a record tied to an ItemRecord, with a phase code, a list of Slot2 entries and a
 * millisecond age. Its yes-or-no questions compare phase or item.mode against a static table of
 * codes filled once at class load. copy() builds a new Unit that shares the ItemRecord but holds
 * new Slot2 objects, and advanceTo() works on such a copy, shifting each entry's index by a
 * per-type multiple of the change in target. getTier maps item.slot into a band that
 * isTargetReached compares with target, while formatAge and formatDate turn ageMillis into text
 * with labels from StringTable2.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Unit
{
  /**
   * Compared against table codes by isDone, isRetired, isStarted, isHidden, isLocked, isBlocked
   * and isOpen.
   */
  public int phase;
  
  public int slot;
  
  public int index;
  
  public int count;
  
  public int frames;
  
  /**
   * Tier code that isTargetReached compares with getTier(); advanceTo replaces it and uses the
   * difference to move entry indexes.
   */
  public int target;
  
  public boolean active;
  
  /**
   * Predicates return constants[1] != 0, which is true since slot 1 is one, on a match and
   * constants[0] != 0 otherwise.
   */
  private static int[] constants;
  
  public Frame stats;

  static
  {
    initConstants();
  }

  private static void initConstants()
  {
    constants = new int[40];
    constants[0] = (0x54 ^ 0x34) & ~(0x69 ^ 0x9);
    constants[1] = " ".length();
    constants[2] = 128 + 58 - 144 + 155 ^ 187 + 102 - 272 + 178;
    constants[3] = 0x2F ^ 0x28;
    constants[4] = 0x11 ^ 0x48 ^ (0x12 ^ 0x43);
    constants[5] = 0x77 ^ 0x7E;
    constants[6] = 0xA1 ^ 0xB2;
    constants[7] = 0x9B ^ 0x91;
    constants[8] = 0x58 ^ 0x53;
    constants[9] = 45 + 111 - 17 + 0 ^ 58 + 94 - 79 + 62;
    constants[10] = 2 ^ 0xF;
    constants[11] = 0xBC ^ 0xB2 ^ (0x1D ^ 0x9) & ~(0x28 ^ 0x3C);
    constants[12] = 0x3F ^ 0x29 ^ (0xA6 ^ 0xBF);
    constants[13] = 0x43 ^ 0x52;
    constants[14] = 0x73 ^ 0x61;
    constants[15] = 143 + 9 - 96 + 105 ^ 121 + 85 - 179 + 154;
    constants[16] = 0x45 ^ 0x50;
    constants[17] = 0x93 ^ 0x85;
    constants[18] = 0x3E ^ 0x51 ^ (0x31 ^ 0x49);
    constants[19] = 0x56 ^ 0x4E;
    constants[20] = 0x44 ^ 0x5D;
    constants[21] = 0x47 ^ 0x5D;
    constants[22] = 0x34 ^ 0x24;
    constants[23] = "   ".length();
    constants[24] = 108 + 144 - 105 + 3;
    constants[25] = 0x36 ^ 0x39 ^ (0xAD ^ 0xA7);
    constants[26] = 0x48 ^ 0x6F ^ (0x41 ^ 0x7B);
    constants[27] = 0x9C ^ 0xBD;
    constants[28] = 0xE3 ^ 0xC1;
    constants[29] = "  ".length();
    constants[30] = 0x8A ^ 0x81 ^ (0x3F ^ 0x30);
    constants[31] = 17 + 42 - 10 + 84 ^ 138 + 130 - 148 + 42;
    constants[32] = 0x2F ^ 0x59 ^ (0xF2 ^ 0x9F);
    constants[33] = 0x18 ^ 0x35 ^ (0x8B ^ 0xBA);
    constants[34] = 0x63 ^ 0x46 ^ (0x4A ^ 0x4F);
    constants[35] = 0x43 ^ 0x36 ^ (0x10 ^ 0x4D);
    constants[36] = 114 + 121 - 233 + 175 ^ 108 + 75 - 106 + 54;
    constants[37] = 0x70 ^ 0x1E ^ (0x51 ^ 0x3);
    constants[38] = 0xCE ^ 0x9F ^ (0x7F ^ 0x7B);
    constants[39] = -" ".length();
  }

  /**
   * May be null, and copy, advanceTo and getBonus all check that before iterating.
   */
  public SyncVector entries;

  public int weight;

  public int mode;

  public int gear;

  public int width;

  private static boolean isZero(int n)
  {
    return n == 0;
  }

  private static boolean isLess(int a, int b)
  {
    return a < b;
  }

  public ItemRecord item;

  /**
   * Readable here because the static block runs at class initialization, before any instance
   * initializer.
   */
  public boolean selected = constants[0] != 0;

  public boolean dirty;

  /**
   * Tests item.slot against the bounds constants[15], [35], [36] and [37] in turn and returns the
   * code of the first band it falls in, or constants[22] when no test passes. item must be set,
   * since item.slot is read without a null check.
   */
  public final int getTier()
  {
    if (isPositive(item.slot) && isLess(item.slot, constants[15]))
      return constants[30];
    if ((isAtLeast(item.slot, constants[15])) && (isLess(item.slot, constants[35])))
      return constants[4];
    if ((isAtLeast(item.slot, constants[35])) && (isLess(item.slot, constants[36])))
      return constants[9];
    if ((isAtLeast(item.slot, constants[36])) && (isLess(item.slot, constants[37])))
    {
      return constants[11];
    }
    return constants[22];
  }

  private static boolean isNonZero(int n) {
    return n != 0;
  }

  /**
   * True when item.mode lies in the closed range constants[26] to constants[27]; reset() depends
   * on it.
   */
  public final boolean isWaiting()
  {
    if ((isAtMost(constants[26], item.mode)) && (isAtMost(item.mode, constants[27])))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  public long lastSeen;

  public long ageMillis;

  /**
   * Returns -1, 0 or 1 like a comparator, so isNotPositive(result) means a <= b and
   * isNonNegative(result) means a >= b.
   */
  private static int compareMillis(long a, long b)
  {
    return a < b ? -1 : a == b ? 0 : 1;
  }

  /**
   * True exactly when phase equals constants[3] or constants[5].
   */
  public final boolean isDone()
  {
    if ((notEquals(phase, constants[3])) && (!isEqual(phase, constants[5])))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  private static boolean notEquals(int a, int b)
  {
    return a != b;
  }

  private static boolean isNotPositive(int n)
  {
    return n <= 0;
  }

  /**
   * True when item.mode is between zero and constants[12], with both ends included.
   */
  public final boolean isReady()
  {
    if ((isNonNegative(item.mode)) && (isAtMost(item.mode, constants[12])))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  private static boolean isPositive(int n)
  {
    return n > 0;
  }

  /**
   * Recomputes the tier from item.slot on every call, so a changed slot is seen at once.
   */
  public final boolean isTargetReached()
  {
    if (isEqual(getTier(), target))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  private static boolean isNonNegative(int n)
  {
    return n >= 0;
  }

  private static boolean isNotNull(Object a) {
    return a != null;
  }

  /**
   * True when phase matches any of the eighteen listed codes, among them constants[28], the code
   * isLocked checks.
   */
  public final boolean isRetired()
  {
    if ((notEquals(phase, constants[15])) && (notEquals(phase, constants[16])) && (notEquals(phase, constants[17])) && (notEquals(phase, constants[18])) && (notEquals(phase, constants[19])) && (notEquals(phase, constants[20])) && (notEquals(phase, constants[21])) && (notEquals(phase, constants[32])) && (notEquals(phase, constants[33])) && (notEquals(phase, constants[26])) && (notEquals(phase, constants[22])) && (notEquals(phase, constants[13])) && (notEquals(phase, constants[14])) && (notEquals(phase, constants[6])) && (notEquals(phase, constants[29])) && (notEquals(phase, constants[2])) && (notEquals(phase, constants[4])) && (!isEqual(phase, constants[28])))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  public final boolean isStarted()
  {
    if (isEqual(phase, constants[34]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  /**
   * Compares item.mode, not phase, with constants[1], which is one.
   */
  public final boolean isActive()
  {
    if (isEqual(item.mode, constants[1]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  public final boolean isHidden()
  {
    if (isEqual(phase, constants[11]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  /**
   * Turning each boolean into 0 or 1 and testing for zero makes this a negated OR. The result is
   * true when at least one of isRetired, isHidden, isBlocked, isStarted or isLocked holds, and
   * false only when all five are false.
   */
  public final boolean isComplete()
  {
    if ((isZero(isRetired() ? 1 : 0)) && (isZero(isHidden() ? 1 : 0)) && (isZero(isBlocked() ? 1 : 0)) && (isZero(isStarted() ? 1 : 0)) && (!isNonZero(isLocked() ? 1 : 0)))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  /**
   * The entry list and its Slot2 objects are new, but item and each entry's definition are shared.
   * Index changes on the copy therefore leave this Unit's entries untouched. slot, stats, icon,
   * selected, lastSeen and each entry's flags are not carried over and keep their defaults.
   */
  public final Unit copy()
  {
    Unit copy;
    (copy = new Unit()).item = this.item;
    if (isNotNull(this.entries))
    {
      copy.entries = new SyncVector();
      for (int i = constants[0]; isLess(i, this.entries.size()); i++)
      {
        Slot2 slot;
        (slot = new Slot2()).definition = ((Slot2)this.entries.elementAt(i)).definition;
        slot.index = ((Slot2)this.entries.elementAt(i)).index;
        copy.entries.addElement(slot);
      }
    }
    copy.mode = this.mode;
    copy.index = this.index;
    copy.count = this.count;
    copy.ageMillis = this.ageMillis;
    copy.dirty = this.dirty;
    copy.width = this.width;


    copy.target = this.target;
    copy.frames = this.frames;
    copy.gear = this.gear;
    copy.health = this.health;
    copy.weight = this.weight;
    copy.phase = this.phase;
    copy.active = this.active;
    return copy;
  }

  public final boolean isLocked()
  {
    if (isEqual(phase, constants[28]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  private static boolean isAtLeast(int a, int b)
  {
    return a >= b;
  }

  public final boolean isPaused()
  {
    if (isEqual(item.mode, constants[28]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }

  public Image icon;

  public final boolean isAlerting()
  {
    if ((notEquals(item.mode, constants[23])) && (notEquals(item.mode, constants[25])) && (notEquals(item.mode, constants[3])) && (!isEqual(item.mode, constants[5])))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  /**
   * Never changes this Unit, only a copy marked dirty, which comes back otherwise unchanged when
   * newTarget equals the current target. Otherwise each entry's index moves by delta times a
   * multiplier chosen by its type. For example, with multiplier constants[23], which is three,
   * going from target 2 to 4 adds 6, and a lower target subtracts.
   */
  public final Unit advanceTo(int newTarget)
  {
    Unit advanced = copy();
    advanced.dirty = (constants[1] != 0);
    int delta;
    if (isZero(delta = newTarget - advanced.target))
    {
      return advanced;
    }
    advanced.target = newTarget;
    if (isNotNull(advanced.entries))
    {
      for (int i = constants[0]; isLess(i, advanced.entries.size()); i++)
      {
        Slot2 e;
        // Types constants[2] and [3] use multiplier constants[12]. Then [4] to [6] use [7], [7] to
        // [15] use [25], and [16] to [21] use [24]. Type [22] uses [23], and any other type keeps
        // its index.
        if ((notEquals((e = (Slot2)advanced.entries.elementAt(i)).definition.type, constants[2])) && (notEquals(e.definition.type, constants[3])))
        {
          if ((notEquals(e.definition.type, constants[4])) && (notEquals(e.definition.type, constants[5])) && (notEquals(e.definition.type, constants[6])))
          {
            if ((notEquals(e.definition.type, constants[7])) && (notEquals(e.definition.type, constants[8])) && (notEquals(e.definition.type, constants[9])) && (notEquals(e.definition.type, constants[10])) && (notEquals(e.definition.type, constants[11])) && (notEquals(e.definition.type, constants[12])) && (notEquals(e.definition.type, constants[13])) && (notEquals(e.definition.type, constants[14])) && (notEquals(e.definition.type, constants[15])))
            {
              if ((notEquals(e.definition.type, constants[16])) && (notEquals(e.definition.type, constants[17])) && (notEquals(e.definition.type, constants[18])) && (notEquals(e.definition.type, constants[19])) && (notEquals(e.definition.type, constants[20])) && (notEquals(e.definition.type, constants[21])))
              {
                if (isEqual(e.definition.type, constants[22]))
                {
                  e.index += delta * constants[23];
                }
              }
              else
              {
                e.index += delta * constants[24];
              }
            }
            else
            {
              e.index += delta * constants[25];
            }

          }
          else
          {
            e.index += delta * constants[7];
          }

        }
        else
        {
          e.index += delta * constants[12];
        }
      }
    }
    return advanced;
  }

  /**
   * True when phase is one of constants[25], [23], [30] or [31].
   */
  public final boolean isOpen()
  {
    if ((notEquals(phase, constants[25])) && (notEquals(phase, constants[23])) && (notEquals(phase, constants[30])) && (!isEqual(phase, constants[31])))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  // Returns -1 when no entry of the bonus type exists.
  public final int getBonus()
  {
    if (isNotNull(entries))
    {
      for (int i = constants[0]; isLess(i, entries.size()); i++)
      {
        Slot2 d;
        // Null elements are skipped, and the first entry of type constants[38] wins even if later
        // ones share the type.
        if ((isNotNull(d = (Slot2)entries.elementAt(i))) && (isEqual(d.definition.type, constants[38])))
        {
          return d.index;
        }
      }
    }
    return constants[39];
  }

  public int health;

  public int cursor;

  /**
   * Sets only cursor and lastSeen, so item and entries stay null until assigned, and most
   * predicates dereference item.
   */
  public Unit()
  {
    this.cursor = constants[0];
    this.lastSeen = 0L;
  }

  private static boolean isEqual(int a, int b)
  {
    return a == b;
  }

  /**
   * Zero or negative age gives textNoDate, and under one minute gives an empty string. Otherwise
   * the age picks the largest unit it reaches (30 days, 7 days, 1 day, 1 hour, 1 minute) and
   * divides whole. For example, 200,000,000 ms is 200,000 s, below 604,800 but at least 86,400, so
   * it shows 200000 / 86400 = 2 days.
   */
  public final String formatAge()
  {
    if (isNotPositive(compareMillis(this.ageMillis, 0L)))
    {
      return StringTable2.textNoDate;
    }
    if (isNonNegative(compareMillis(this.ageMillis / 1000L, 2592000L)))
    {
      return (this.ageMillis / 1000L / 2592000L + " " + StringTable2.textMonths);
    }
    if (isNonNegative(compareMillis(this.ageMillis / 1000L, 604800L)))
    {
      return (this.ageMillis / 1000L / 604800L + " " + StringTable2.textWeeks);
    }
    if (isNonNegative(compareMillis(this.ageMillis / 1000L, 86400L)))
    {
      return (this.ageMillis / 1000L / 86400L + " " + StringTable2.textDays);
    }
    if (isNonNegative(compareMillis(this.ageMillis / 1000L, 3600L)))
    {
      return (this.ageMillis / 1000L / 3600L + " " + StringTable2.textHours);
    }
    if (isNonNegative(compareMillis(this.ageMillis / 1000L, 60L)))
    {
      return (this.ageMillis / 1000L / 60L + " " + StringTable2.textMinutes);
    }
    return "";
  }

  /**
   * Clears ageMillis only when isWaiting() is false, so a waiting unit keeps its age.
   */
  public final void reset()
  {
    if (isZero(isWaiting() ? 1 : 0))
      this.ageMillis = 0L;
  }

  private static int compareTimes(long a, long b)
  {
    return a < b ? -1 : a == b ? 0 : 1;
  }

  /**
   * True when item.mode is zero or equals constants[29], [30], [2] or [4].
   */
  public final boolean isOverdue()
  {
    if ((isNonZero(item.mode)) && (notEquals(item.mode, constants[29])) && (notEquals(item.mode, constants[30])) && (notEquals(item.mode, constants[2])) && (!isEqual(item.mode, constants[4])))
    {
      return constants[0] != 0;
    }
    return constants[1] != 0;
  }

  /**
   * Treats ageMillis as an absolute instant and reads hour, minute, day, month and year from it.
   * The parts are joined with no separator except one space before the hour, so day 5 and month 3
   * run together as "53".
   */
  public final String formatDate()
  {
    if (isNotPositive(compareTimes(this.ageMillis, 0L)))
    {
      return StringTable2.textNoDate;
    }
    Calendar c;
    (c = Calendar.getInstance()).setTimeZone(TimeZone.getTimeZone(HexXorDecoder.decodeHexXor("")));
    c.setTime(new Date(this.ageMillis));
    int hour = c.get(constants[8]);
    int minute = c.get(constants[9]);
    int day = c.get(constants[25]);
    // Field 2 is Calendar.MONTH, which counts from zero and so needs the added one, and field 1 is
    // Calendar.YEAR.
    int month = c.get(constants[29]) + constants[1];
    int year = c.get(constants[1]);
    return day + "" + month + "" + year + " " + hour + "" + minute + "";
  }

  private static boolean isAtMost(int a, int b)
  {
    return a <= b;
  }

  /**
   * One of the five terms that isComplete combines.
   */
  public final boolean isBlocked()
  {
    if (isEqual(phase, constants[12]))
    {
      return constants[1] != 0;
    }
    return constants[0] != 0;
  }
}
