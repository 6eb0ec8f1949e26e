import javax.microedition.lcdui.Image;

/**
 * Static map state plus a table of integer constants that every method reads by index.
 * initConstants must have filled the table before any other method runs, or each lookup fails on a
 * null array.
 */
public final class AssetTables
{

    public static int mapHeight;
    private static Image overlayImage;
    public static boolean dirty;
    public static Screen currentScreen;
    public static int delayTicks;
    private static int[] constants;
    public static byte direction;
    public static int imageWidth;

    /**
     * Indices are fixed, and the shown methods depend on them. For example, constants[5] is 1,
     * constants[2] is 0, constants[108] is 24 and constants[175] is the flag mask 16386. Changing
     * or reordering an entry changes every reader of that index.
     */
    private static void initConstants()
    {
        AssetTables.constants = new int[208];
        AssetTables.constants[0] = 12;
        // String lengths give plain small integers: 2 here, 1 at index 5, 3 at index 6 and -1 at
        // index 126.
        AssetTables.constants[1] = "  ".length();
        AssetTables.constants[2] = 0;
        AssetTables.constants[3] = 4;
        AssetTables.constants[4] = 15;
        AssetTables.constants[5] = " ".length();
        AssetTables.constants[6] = "   ".length();
        AssetTables.constants[7] = 5;
        AssetTables.constants[8] = 6;
        AssetTables.constants[9] = 9;
        AssetTables.constants[10] = 10;
        AssetTables.constants[11] = 79;
        AssetTables.constants[12] = 80;
        AssetTables.constants[13] = 13;
        AssetTables.constants[14] = 14;
        AssetTables.constants[15] = 43;
        AssetTables.constants[16] = 44;
        AssetTables.constants[17] = 45;
        AssetTables.constants[18] = 50;
        AssetTables.constants[19] = 11;
        AssetTables.constants[20] = 8;
        AssetTables.constants[21] = 1024;
        AssetTables.constants[22] = 76;
        AssetTables.constants[23] = 77;
        AssetTables.constants[24] = 64;
        AssetTables.constants[25] = 78;
        AssetTables.constants[26] = 4096;
        AssetTables.constants[27] = 22;
        AssetTables.constants[28] = 7;
        AssetTables.constants[29] = 36;
        AssetTables.constants[30] = 37;
        AssetTables.constants[31] = 54;
        AssetTables.constants[32] = 91;
        AssetTables.constants[33] = 92;
        AssetTables.constants[34] = 93;
        AssetTables.constants[35] = 94;
        AssetTables.constants[36] = 73;
        AssetTables.constants[37] = 74;
        AssetTables.constants[38] = 97;
        AssetTables.constants[39] = 98;
        AssetTables.constants[40] = 116;
        AssetTables.constants[41] = 117;
        AssetTables.constants[42] = 118;
        AssetTables.constants[43] = 120;
        AssetTables.constants[44] = 61;
        AssetTables.constants[45] = 20;
        AssetTables.constants[46] = 21;
        AssetTables.constants[47] = 23;
        AssetTables.constants[48] = 38;
        AssetTables.constants[49] = 39;
        AssetTables.constants[50] = 30;
        AssetTables.constants[51] = 16;
        AssetTables.constants[52] = 17;
        AssetTables.constants[53] = 32;
        AssetTables.constants[54] = 18;
        AssetTables.constants[55] = 128;
        AssetTables.constants[56] = 19;
        AssetTables.constants[57] = 35;
        AssetTables.constants[58] = 2048;
        AssetTables.constants[59] = 33;
        AssetTables.constants[60] = 34;
        AssetTables.constants[61] = 256;
        AssetTables.constants[62] = 103;
        AssetTables.constants[63] = 111;
        AssetTables.constants[64] = 82;
        AssetTables.constants[65] = 83;
        AssetTables.constants[66] = 99;
        AssetTables.constants[67] = 100;
        AssetTables.constants[68] = 102;
        AssetTables.constants[69] = 108;
        AssetTables.constants[70] = 109;
        AssetTables.constants[71] = 110;
        AssetTables.constants[72] = 112;
        AssetTables.constants[73] = 113;
        AssetTables.constants[74] = 125;
        AssetTables.constants[75] = 126;
        AssetTables.constants[76] = 127;
        AssetTables.constants[77] = 129;
        AssetTables.constants[78] = 130;
        AssetTables.constants[79] = 55;
        AssetTables.constants[80] = 114;
        AssetTables.constants[81] = 115;
        AssetTables.constants[82] = 135;
        AssetTables.constants[83] = 131;
        AssetTables.constants[84] = 132;
        AssetTables.constants[85] = 134;
        AssetTables.constants[86] = 8192;
        AssetTables.constants[87] = 51;
        AssetTables.constants[88] = 88;
        AssetTables.constants[89] = 63;
        AssetTables.constants[90] = 65;
        AssetTables.constants[91] = 67;
        AssetTables.constants[92] = 68;
        AssetTables.constants[93] = 71;
        AssetTables.constants[94] = 72;
        AssetTables.constants[95] = 84;
        AssetTables.constants[96] = 85;
        AssetTables.constants[97] = 87;
        AssetTables.constants[98] = 106;
        AssetTables.constants[99] = 107;
        AssetTables.constants[100] = 119;
        AssetTables.constants[101] = 133;
        AssetTables.constants[102] = 136;
        AssetTables.constants[103] = 138;
        AssetTables.constants[104] = 139;
        AssetTables.constants[105] = 142;
        AssetTables.constants[106] = 124;
        AssetTables.constants[107] = 123;
        AssetTables.constants[108] = 24;
        AssetTables.constants[109] = 95;
        AssetTables.constants[110] = 140;
        AssetTables.constants[111] = 96;
        AssetTables.constants[112] = 141;
        AssetTables.constants[113] = 25;
        AssetTables.constants[114] = 104;
        AssetTables.constants[115] = 105;
        AssetTables.constants[116] = 26;
        AssetTables.constants[117] = 143;
        AssetTables.constants[118] = 16384;
        AssetTables.constants[119] = 65536;
        AssetTables.constants[120] = 32768;
        AssetTables.constants[121] = 40;
        AssetTables.constants[122] = 41;
        AssetTables.constants[123] = 131072;
        AssetTables.constants[124] = 262144;
        AssetTables.constants[125] = 524288;
        AssetTables.constants[126] = -" ".length();
        AssetTables.constants[127] = 27;
        AssetTables.constants[128] = 57;
        AssetTables.constants[129] = 58;
        AssetTables.constants[130] = 60;
        AssetTables.constants[131] = 70;
        AssetTables.constants[132] = 75;
        AssetTables.constants[133] = 81;
        AssetTables.constants[134] = 46;
        AssetTables.constants[135] = 48;
        AssetTables.constants[136] = 56;
        AssetTables.constants[137] = 62;
        AssetTables.constants[138] = 150;
        AssetTables.constants[139] = 200;
        AssetTables.constants[140] = 52;
        AssetTables.constants[141] = 504;
        AssetTables.constants[142] = 512;
        AssetTables.constants[143] = 176;
        AssetTables.constants[144] = -2;
        AssetTables.constants[145] = 16777215;
        AssetTables.constants[146] = 255;
        AssetTables.constants[147] = 16711935;
        AssetTables.constants[148] = 65535;
        AssetTables.constants[149] = 16711680;
        AssetTables.constants[150] = 65280;
        AssetTables.constants[151] = 1000;
        AssetTables.constants[152] = -513;
        AssetTables.constants[153] = 700;
        AssetTables.constants[154] = 29;
        AssetTables.constants[155] = 162;
        AssetTables.constants[156] = 165;
        AssetTables.constants[157] = 157;
        AssetTables.constants[158] = 158;
        AssetTables.constants[159] = 159;
        AssetTables.constants[160] = 117440512;
        AssetTables.constants[161] = 15728640;
        AssetTables.constants[162] = 83886080;
        AssetTables.constants[163] = 2097152;
        AssetTables.constants[164] = 134217728;
        AssetTables.constants[165] = 419430400;
        AssetTables.constants[166] = 196608;
        AssetTables.constants[167] = 1048576;
        AssetTables.constants[168] = 327680;
        AssetTables.constants[169] = 393216;
        AssetTables.constants[170] = 28;
        AssetTables.constants[171] = 490;
        AssetTables.constants[172] = 166;
        AssetTables.constants[173] = 161;
        AssetTables.constants[174] = 833;
        AssetTables.constants[175] = 16386;
        AssetTables.constants[176] = 240;
        AssetTables.constants[177] = 5257738;
        AssetTables.constants[178] = 8807192;
        AssetTables.constants[179] = 69;
        AssetTables.constants[180] = 59;
        AssetTables.constants[181] = 31;
        AssetTables.constants[182] = 66;
        AssetTables.constants[183] = 42;
        AssetTables.constants[184] = 53;
        AssetTables.constants[185] = 47;
        AssetTables.constants[186] = 49;
        AssetTables.constants[187] = 86;
        AssetTables.constants[188] = 89;
        AssetTables.constants[189] = 90;
        AssetTables.constants[190] = 101;
        AssetTables.constants[191] = 121;
        AssetTables.constants[192] = 122;
        AssetTables.constants[193] = 137;
        AssetTables.constants[194] = 144;
        AssetTables.constants[195] = 145;
        AssetTables.constants[196] = 146;
        AssetTables.constants[197] = 147;
        AssetTables.constants[198] = 148;
        AssetTables.constants[199] = 149;
        AssetTables.constants[200] = 151;
        AssetTables.constants[201] = 152;
        AssetTables.constants[202] = 153;
        AssetTables.constants[203] = 154;
        AssetTables.constants[204] = 155;
        AssetTables.constants[205] = 156;
        AssetTables.constants[206] = 163;
        AssetTables.constants[207] = 164;
    }

    /**
     * Searches near (n, n2) for a position where hasTileFlag holds with argument 2. On success it
     * writes x into array[0] and y into array[1] and returns true. On failure it returns false and
     * leaves array untouched. The array needs at least two slots.
     */
    public static boolean findPattern(final int n, final int n2, final int[] array)
    {
        // Only y is aligned to the tile grid. The exact x is tried first and only its row is
        // aligned.
        final int alignToTile = alignToTile(n2);
        if (isNonZero(hasTileFlag(n, alignToTile, AssetTables.constants[1]) ? 1 : 0))
        {
            array[AssetTables.constants[2]] = n;
            array[AssetTables.constants[5]] = alignToTile;
            return AssetTables.constants[5] != 0;
        }
        // The fallback is a 5 by 5 search on a 24-pixel step. Rows run from the aligned y down to
        // y + 96. Columns run from n - 48 to n + 48. Rows are the outer loop, so the earliest row
        // wins, then the leftmost column.
        for (int i = AssetTables.constants[2]; isLessThan(i, AssetTables.constants[7]); ++i)
        {
            final int n3 = alignToTile + i * AssetTables.constants[108];
            for (int j = AssetTables.constants[2]; isLessThan(j, AssetTables.constants[7]); ++j)
            {
                final int n4 = n - AssetTables.constants[135] + j * AssetTables.constants[108];
                // A candidate must lie above delayTicks and strictly inside a 24-pixel margin on
                // both sides of imageWidth. With imageWidth 240, x must be between 25 and 215.
                if (isLessThan(n3, AssetTables.delayTicks) && isGreaterThan(n4, AssetTables.constants[108]) && isLessThan(n4, AssetTables.imageWidth - AssetTables.constants[108]) && isNonZero(hasTileFlag(n4, n3, AssetTables.constants[1]) ? 1 : 0))
                {
                    array[AssetTables.constants[2]] = n4;
                    array[AssetTables.constants[5]] = n3;
                    return AssetTables.constants[5] != 0;
                }
            }
        }
        // Reached only when neither the exact spot nor any grid cell matched.
        return AssetTables.constants[2] != 0;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    /**
     * True when n is at least 134 and passes isAtMost against 138.
     */
    public static boolean isValidCode(final int n)
    {
        if (isAtLeast(n, AssetTables.constants[85]) && isAtMost(n, AssetTables.constants[103]))
        {
            return AssetTables.constants[5] != 0;
        }
        return AssetTables.constants[2] != 0;
    }

    private static boolean isAtLeast(final int n, final int n2)
    {
        return n >= n2;
    }

    /**
     * Returns true only when n matches one of 22 listed codes: 91–97, 105–109, 114–116, 125–128
     * and 157–159. Any other value returns false.
     */
    public static boolean isAllowedCode(final int n)
    {
        if (notEquals(n, AssetTables.constants[32]) && notEquals(n, AssetTables.constants[33]) && notEquals(n, AssetTables.constants[34]) && notEquals(n, AssetTables.constants[35]) && notEquals(n, AssetTables.constants[109]) && notEquals(n, AssetTables.constants[111]) && notEquals(n, AssetTables.constants[38]) && notEquals(n, AssetTables.constants[115]) && notEquals(n, AssetTables.constants[98]) && notEquals(n, AssetTables.constants[99]) && notEquals(n, AssetTables.constants[69]) && notEquals(n, AssetTables.constants[70]) && notEquals(n, AssetTables.constants[80]) && notEquals(n, AssetTables.constants[81]) && notEquals(n, AssetTables.constants[40]) && notEquals(n, AssetTables.constants[74]) && notEquals(n, AssetTables.constants[75]) && notEquals(n, AssetTables.constants[76]) && notEquals(n, AssetTables.constants[55]) && notEquals(n, AssetTables.constants[157]) && notEquals(n, AssetTables.constants[158]) && !isEqual(n, AssetTables.constants[159]))
        {
            return AssetTables.constants[2] != 0;
        }
        return AssetTables.constants[5] != 0;
    }

    /**
     * Adjusts a vertical position against the tile flags.
     *
     * If the tile above (x, y) has any of the checked flag bits set, y is aligned to the
     * tile grid and the rows above, then the rows below, are searched for one without them.
     */
    public static int alignToRow(final int x, int y)
    {
        // The tile tested is 16 pixels above y, not the one at y.
        if (isNonZero(getTileFlags(x, y - AssetTables.constants[51]) & AssetTables.constants[175]))
        {
            // From here on, y holds the aligned value, so a failed search returns the aligned y,
            // not the caller's original.
            y = alignToTile(y);
            // Scan up
            for (int scanOffset = AssetTables.constants[108]; isLessThan(scanOffset, AssetTables.constants[176]); scanOffset += 24)
            {
                // The upward scan covers offsets 24 through 216, which is nine rows.
                final int tileFlags = getTileFlags(x, y - scanOffset);
                // A row at or above the top edge is skipped even if its flags are clear.
                if (isPositive(y - scanOffset) && isZero(tileFlags & AssetTables.constants[175]))
                {
                    // Return found position + correction
                    return y - scanOffset + AssetTables.constants[108];
                }
            }
            // Scan down
            for (int scanOffset = AssetTables.constants[108]; isLessThan(scanOffset, AssetTables.constants[43]); scanOffset += 24)
            {
                // The downward scan covers only offsets 24 through 96, which is four rows. The
                // upward scan is always tried first.
                final int tileFlags = getTileFlags(x, y + scanOffset);
                // Only rows before the map bottom count
                if (isLessThan(y + scanOffset, AssetTables.delayTicks) && isZero(tileFlags & AssetTables.constants[175]))
                {
                    // Unlike the upward scan, this returns the clear row itself with no 24-pixel
                    // correction.
                    return y + scanOffset;
                }
            }
        }
        // The value is unchanged when the tile above had none of the masked flags.
        return y;
    }

    private static boolean isGreaterThan(final int n, final int n2)
    {
        return n > n2;
    }

    /**
     * True when n is at least 162 and passes isAtMost against 165.
     */
    public static boolean isCodeBetween(final int n)
    {
        if (isAtLeast(n, AssetTables.constants[155]) && isAtMost(n, AssetTables.constants[156]))
        {
            return AssetTables.constants[5] != 0;
        }
        return AssetTables.constants[2] != 0;
    }
}
