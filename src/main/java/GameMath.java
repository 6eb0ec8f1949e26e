/*
 * Fixed-point integer math and small helpers for the game. Trigonometry works on whole degrees,
 * with results scaled by 1024. It reads a hard-coded sine table for 0..90 degrees, plus cosine and
 * tangent tables that the static initializer builds from it. sin, cos and atan2Degrees fold every
 * quadrant onto those first-quadrant tables. One shared Random, integer square root and distance,
 * rectangle tests, recursive splitting, countdown text, clip reset and resource loading sit
 * alongside.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class GameMath {

    /**
     * Only one add or subtract is done, so the result lands in 0..359 only for input in -360..719.
     * For example, 370 gives 10 and -30 gives 330.
     */
    public static final int normalizeDegrees(int degrees) {
        if (degrees >= Constants.FULL_CIRCLE_DEGREES) degrees -= Constants.FULL_CIRCLE_DEGREES;
        if (degrees < 0) degrees += Constants.FULL_CIRCLE_DEGREES;
        return degrees;
    }

    /**
     * Needs sinTable already filled and fills indices 0..90 only. For i=45, tan is
     * 724*1024/724=1024. At 90 the cosine is 0, so MAX_INT stands in for infinity, and this also
     * ends the atan2Degrees search.
     */
    public static void initTables() {
        cosTable = new short[Constants.SIN_TABLE_SIZE];
        tanTable = new int[Constants.SIN_TABLE_SIZE];

        for (int i = 0; i <= Constants.RIGHT_ANGLE; i++) {
            cosTable[i] = sinTable[Constants.RIGHT_ANGLE - i];
            if (cosTable[i] == 0) {
                tanTable[i] = Constants.MAX_INT;
            } else {
                tanTable[i] = (sinTable[i] << Constants.SIN_NORMALIZE_SHIFT) / cosTable[i];
            }
        }
    }

    /**
     * The second quadrant mirrors around 180 and the last two negate the table value. For example,
     * 210 gives -sinTable[30] = -512 and 300 gives -sinTable[60] = -887.
     */
    public static final int sin(int degrees) {
        degrees = normalizeDegrees(degrees);
        if (degrees >= 0 && degrees < Constants.RIGHT_ANGLE) {
            return sinTable[degrees];
        }
        if (degrees >= Constants.RIGHT_ANGLE && degrees < Constants.HALF_CIRCLE_DEGREES) {
            return sinTable[Constants.HALF_CIRCLE_DEGREES - degrees];
        }
        if (degrees >= Constants.HALF_CIRCLE_DEGREES && degrees < 270) {
            return -sinTable[degrees - Constants.HALF_CIRCLE_DEGREES];
        }
        return -sinTable[Constants.FULL_CIRCLE_DEGREES - degrees];
    }

    /**
     * For example, 100 gives -cosTable[80], which is -sinTable[10] = -178.
     */
    public static final int cos(int degrees) {
        degrees = normalizeDegrees(degrees);
        if (degrees >= 0 && degrees < Constants.RIGHT_ANGLE) {
            return cosTable[degrees];
        }
        if (degrees >= Constants.RIGHT_ANGLE && degrees < Constants.HALF_CIRCLE_DEGREES) {
            return -cosTable[Constants.HALF_CIRCLE_DEGREES - degrees];
        }
        if (degrees >= Constants.HALF_CIRCLE_DEGREES && degrees < 270) {
            return -cosTable[degrees - Constants.HALF_CIRCLE_DEGREES];
        }
        return cosTable[Constants.FULL_CIRCLE_DEGREES - degrees];
    }

    /**
     * Takes x before y and returns 0..359. A zero x gives 90 for positive y and 270 otherwise,
     * including y equal to 0.
     */
    public static final int atan2Degrees(int x, int y) {
        if (x == 0) {
            return (y > 0) ? Constants.RIGHT_ANGLE : Constants.HALF_CIRCLE_DEGREES + Constants.RIGHT_ANGLE;
        }

        // Tangent magnitude scaled by 1024; the sign is restored by the quadrant checks below.
        int tangent = Math.abs((y << Constants.SIN_NORMALIZE_SHIFT) / x);
        int angle = 0;

        // Takes the smallest angle whose tangent reaches the target. tanTable[90] is MAX_INT, so
        // the scan always sets an angle. For example, x=10, y=10 gives 1024, so the angle is 45.
        for (int i = 0; i <= Constants.RIGHT_ANGLE; i++) {
            if (tanTable[i] >= tangent) {
                angle = i;
                break;
            }
        }

        // Maps the first-quadrant angle out: (-10,10) gives 135, (-10,-10) gives 225, and (10,-10)
        // gives 315.
        if (y >= 0 && x < 0) {
            angle = Constants.HALF_CIRCLE_DEGREES - angle;
        }
        if (y < 0 && x < 0) {
            angle += Constants.HALF_CIRCLE_DEGREES;
        }
        if (y < 0 && x >= 0) {
            angle = Constants.FULL_CIRCLE_DEGREES - angle;
        }

        return angle;
    }

    public static int random(int bound) {
        return random.nextInt(bound);
    }

    public static int randomInt(int bound) { return random(bound); }

    public static int randomRange(int min, int max) {
        // min is inclusive and max exclusive. max must exceed min, or Random.nextInt throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    /**
     * Half-open bounds: a point at rectX+w or rectY+h is outside.
     */
    public static boolean rectContains(int x, int y, int rectX, int rectY, int w, int h) {
        if (x >= rectX && x < (rectX + w) && y >= rectY && y < (rectY + h)) {
            return true;
        }
        return false;
    }

    public static int abs(int i) {
        return i > 0 ? i : -i;
    }

    /**
     * count is the slot this call's leading piece goes into, so callers pass 0. The deepest call
     * sizes the array once the last delimiter is passed. "a,b,c" puts c in slot 2 of a 3-slot
     * array, then the returns fill b and a.
     */
    public static String[] split(String input, String delimiter, int count) {
        String[] arr;
        int index = input.indexOf(delimiter);

        if (index >= 0) {
            arr = split(input.substring(index + delimiter.length()), delimiter, count + 1);
        } else {
            arr = new String[count + 1];
            index = input.length();
        }

        arr[count] = input.substring(0, index);
        return arr;
    }

    public static String formatTimeLeft(long timeLeftFromSystemTime, int offsetMillis) {
        String result = "";

        // Whole seconds left; offsetMillis shifts the target time.
        long timeL = (timeLeftFromSystemTime + offsetMillis - System.currentTimeMillis()) / 1000;
        if (timeL <= 0) {
            return "";
        }

        long d = 0;
        long h = 0;
        long m = timeL / 60;
        long s = timeL;

        // Picks the largest unit. 90061 gives d=1, h=1; 3725 gives h=1, m=2; 125 keeps m=2 from
        // above and takes s=5.
        if (timeL >= 86400) {
            d = timeL / 86400;
            h = (timeL % 86400) / 3600;
        } else if (timeL >= 3600) {
            h = timeL / 3600;
            m = (timeL % 3600) / 60;
        } else if (timeL >= 60) {
            s = timeL % 60;
        } else {
            s = timeL;
        }

        // Only the largest nonzero unit and the one below it are written, joined to fixed literal
        // pieces.
        if (d > 0) {
            if (d >= 10) {
                if (h < 1) result += d + "";
                else if (h < 10) result += d + "" + h + "";
                else result += d + "" + h + "";
            } else {
                if (d >= 10) return result;
                if (h < 1) result += d + "";
                else if (h < 10) result += d + "" + h + "";
                else result += d + "" + h + "";
            }
        } else if (h > 0) {
            if (h >= 10) {
                if (m < 1) result += h + "";
                else if (m < 10) result += h + "" + m + "";
                else result += h + "" + m + "";
            } else {
                if (h >= 10) return result;
                if (m < 1) result += h + "";
                else if (m < 10) result += h + "" + m + "";
                else result += h + "" + m + "";
            }
        } else if (m > 0) {
            if (m >= 10) {
                if (s >= 10) result += m + "" + s + "";
                else {
                    if (s >= 10) return result;
                    result += m + "" + s + "";
                }
            } else {
                if (m >= 10) return result;
                if (s >= 10) result += m + "" + s + "";
                else {
                    if (s >= 10) return result;
                    result += m + "" + s + "";
                }
            }
        } else {
            if (s < 10) result += s + "";
            else result += s + "";
        }

        return result;
    }

    /**
     * Translating by minus the current origin undoes the translation before the clip is widened to
     * the whole screen size held in GameState.
     */
    public static void resetToScreen(final ScaledGraphics g) {
        g.translate(-g.getOriginX(), -g.getOriginY());
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
    }

    /**
     * The zone ID is decoded from a literal on every call.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone(StringDecoder.decodeHexXor("")));
    }

    /**
     * Resolved through String's class, so a name without a leading slash is taken relative to the
     * java/lang package. Returns null when the resource is missing, so callers must check.
     */
    public static DataInputStream openResource(final String filename) {
        final InputStream is = new String().getClass().getResourceAsStream(filename);
        if (is != null)
            return new DataInputStream(is);
        else return null;
    }

    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable = new short[]
            {
                    0,
                    18,
                    36,
                    54,
                    71,
                    89,
                    107,
                    125,
                    143,
                    160,
                    178,
                    195,
                    213,
                    230,
                    248,
                    265,
                    282,
                    299,
                    316,
                    333,
                    350,
                    367,
                    384,
                    400,
                    416,
                    433,
                    449,
                    465,
                    481,
                    496,
                    512,
                    527,
                    543,
                    558,
                    573,
                    587,
                    602,
                    616,
                    630,
                    644,
                    658,
                    672,
                    685,
                    698,
                    711,
                    724,
                    737,
                    749,
                    761,
                    773,
                    784,
                    796,
                    807,
                    818,
                    828,
                    839,
                    849,
                    859,
                    868,
                    878,
                    887,
                    896,
                    904,
                    912,
                    920,
                    928,
                    935,
                    943,
                    949,
                    956,
                    962,
                    968,
                    974,
                    979,
                    984,
                    989,
                    994,
                    998,
                    1002,
                    1005,
                    1008,
                    1011,
                    1014,
                    1016,
                    1018,
                    1020,
                    1022,
                    1023,
                    1023,
                    1024,
                    1024,
            };

    /**
     * Cosine of 0..90, scaled by 1024, built by initTables as the reverse of sinTable.
     */
    private static short[] cosTable;
    // tangent of 0..90 degrees, scaled by 1024
    private static int[] tanTable;

    /**
     * Single unseeded generator shared by random, randomInt and randomRange.
     */
    private static Random random;

    static {
        // Static initializers run in textual order, so sinTable's array exists by now. Moving its
        // declaration below this block would hand initTables a null table.
        random = new Random();
        initTables();
    }

    private static boolean isNonPositive(int value) {
        return (value <= 0);
    }

    private static boolean isLessOrEqual(int x, int y) {
        return (x <= y);
    }

    /**
     * SIN_TABLE_SIZE of 91 covers 0..90 inclusive, and SIN_NORMALIZE_SHIFT of 10 is the 1024
     * scale.
     */
    private static final class Constants {

        public static final int MAX_INT = 2147483647;

        public static final int HALF_CIRCLE_DEGREES = 180;
        public static final int FULL_CIRCLE_DEGREES = 360;
        public static final int RIGHT_ANGLE = 90;

        public static final int SIN_TABLE_SIZE = 91;
        public static final int SIN_NORMALIZE_SHIFT = 10;

        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int DIVISOR_TWO = 2;
    }

    /**
     * Integer Newton steps, with each half floored separately, stop once two estimates differ by
     * at most 1. For 100 the estimates are 50, 26, 14, 10, 10, giving 10. Zero or negative input
     * gives 0.
     */
    public static int sqrt(int inputValue) {
        if (isNonPositive(inputValue)) {
            return Constants.ZERO;
        }
        if (isLessOrEqual(inputValue, 1)) {
            return inputValue;
        }

        int x = (inputValue + Constants.ONE) / Constants.DIVISOR_TWO;
        int nextX;

        do {
            nextX = x / Constants.DIVISOR_TWO + inputValue / (x << Constants.ONE);
            if (isLessOrEqual(Math.abs(x - nextX), 1)) {
                return nextX;
            }
            x = nextX;
        } while (true);
    }

    /**
     * Same iteration as sqrt, run on the squared distance, and the sum of squares must fit in an
     * int. (0,0) to (6,8) gives d=100, then 50, 26, 14, 10, 10, so the result is 10.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int d = ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (isNonPositive(d)) return 0;
        if (isLessOrEqual(d, 1)) return d;
        int root = (d + 1) / 2;
        int previous;
        do {
            previous = root;
            root = root / 2 + d / (root << 1);
        } while (!isLessOrEqual(Math.abs(previous - root), 1));
        return root;
    }

}
