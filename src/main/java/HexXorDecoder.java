/**
 * Turns a hex-encoded string into text: each pair of hex digits becomes one byte, every byte is
 * XORed with a repeating key, and the bytes are decoded as UTF-8. The key is not a literal; the
 * static initializer first fills an int table through initConstants and then builds the key one
 * character at a time from entries of that table, so the table must exist before any key slot is
 * read. decode only forwards to decodeHexXor, which other classes call directly. The two static
 * fields are written once during class initialization and are only read after that.
 */
public class HexXorDecoder {

    /**
     * Adds no behaviour of its own, so any change to decoding belongs in decodeHexXor.
     */
    public static String decode(String hexData) {
        return decodeHexXor(hexData);
    }

    public static String decodeHexXor(String hexData) {
        // The buffer holds one byte per two input characters, because constants[0] is the length
        // of a two-space string, which is 2. Integer division drops a trailing odd character from
        // the size, so a 7-character input gets a 3-byte buffer.
        byte[] buffer = new byte[hexData.length() / HexXorDecoder.constants[0]];
        // Starts at the entry held in constants[1], which is also the floor that Math.max applies
        // to each digit below.
        int i = HexXorDecoder.constants[1];
        // Parse hex pairs; an invalid digit counts as zero
        while (isLess(i, hexData.length())) {
            // Character.digit returns -1 for any character that is not a digit in the radix held
            // in constants[2], and it matches letters without regard to case.
            final int highDigit = Character.digit(hexData.charAt(i), HexXorDecoder.constants[2]);
            // The low digit is the character right after the high one, at offset constants[3], the
            // length of a one-space string, which is 1.
            final int lowDigit = Character.digit(hexData.charAt(i + HexXorDecoder.constants[3]), HexXorDecoder.constants[2]);
            int high = Math.max(highDigit, HexXorDecoder.constants[1]);
            int low = Math.max(lowDigit, HexXorDecoder.constants[1]);
            // The index i / constants[0] steps by one while i steps by two, so input pair k lands
            // in buffer[k]. The high digit is shifted left by constants[4] bits and ORed with the
            // low digit, and the byte cast keeps only the low 8 bits.
            buffer[i / HexXorDecoder.constants[0]] = (byte)(high << HexXorDecoder.constants[4] | low);
            // This step is a literal 2 while the buffer divisor comes from constants[0]; the two
            // must stay equal, or bytes land in the wrong slots.
            i += 2;
        }
        // XOR with the repeating key
        final byte[] xorKeyBytes = xorKey.getBytes();
        int index = HexXorDecoder.constants[1];
        while (isLess(index, buffer.length)) {
            // The modulo cycles through the key: with an n-byte key, buffer byte n is XORed with
            // key byte 0 again, byte n+1 with key byte 1, and so on. Applying the same XOR a
            // second time restores the original bytes.
            buffer[index] ^= xorKeyBytes[index % xorKeyBytes.length];
            ++index;
        }
        try {
            // The charset-name form of the constructor declares the checked
            // UnsupportedEncodingException. Malformed byte sequences do not throw here; they
            // become replacement characters.
            return new String(buffer, "UTF-8");
        }
        catch (Exception e) {
            // Only the String construction is inside the try, so an exception in the hex or XOR
            // loops above still reaches the caller.
            return "";
        }
    }

    static {
        // This call must come first, because every key slot and character below reads the table.
        // constants is declared without an initializer, so the array built here is not overwritten
        // when the later field declarations are reached.
        initConstants();
        // The key length comes from constants[5]. Any slot not assigned below keeps the char value
        // 0 and still takes part in the XOR.
        final char[] keyChars = new char[HexXorDecoder.constants[5]];
        // Slot positions come from the same table as the characters. constants[1] and constants[3]
        // serve here as slot indices and in decodeHexXor as the loop start and the digit offset,
        // so editing either entry also moves key characters.
        keyChars[HexXorDecoder.constants[1]] = (char)HexXorDecoder.constants[6];
        keyChars[HexXorDecoder.constants[3]] = (char)HexXorDecoder.constants[7];
        keyChars[HexXorDecoder.constants[0]] = (char)HexXorDecoder.constants[8];
        keyChars[HexXorDecoder.constants[9]] = (char)HexXorDecoder.constants[10];
        keyChars[HexXorDecoder.constants[4]] = (char)HexXorDecoder.constants[11];
        keyChars[HexXorDecoder.constants[12]] = (char)HexXorDecoder.constants[13];
        keyChars[HexXorDecoder.constants[14]] = (char)HexXorDecoder.constants[15];
        // constants[8] already filled slot constants[0], so the key holds that character at two
        // positions; constants[10] likewise fills three slots.
        keyChars[HexXorDecoder.constants[16]] = (char)HexXorDecoder.constants[8];
        keyChars[HexXorDecoder.constants[17]] = (char)HexXorDecoder.constants[10];
        keyChars[HexXorDecoder.constants[18]] = (char)HexXorDecoder.constants[10];
        // The key is fixed from here on, and decodeHexXor reads it on every call.
        xorKey = new String(keyChars);
        // Second string is built but never used
        final char[] unusedChars = new char[HexXorDecoder.constants[19]];
        unusedChars[HexXorDecoder.constants[1]] = (char)HexXorDecoder.constants[20];
        unusedChars[HexXorDecoder.constants[3]] = (char)HexXorDecoder.constants[21];
        unusedChars[HexXorDecoder.constants[0]] = (char)HexXorDecoder.constants[22];
        unusedChars[HexXorDecoder.constants[9]] = (char)HexXorDecoder.constants[23];
        unusedChars[HexXorDecoder.constants[4]] = (char)HexXorDecoder.constants[24];
        unusedChars[HexXorDecoder.constants[12]] = (char)HexXorDecoder.constants[25];
        unusedChars[HexXorDecoder.constants[14]] = (char)HexXorDecoder.constants[26];
        unusedChars[HexXorDecoder.constants[16]] = (char)HexXorDecoder.constants[27];
        unusedChars[HexXorDecoder.constants[17]] = (char)HexXorDecoder.constants[28];
        unusedChars[HexXorDecoder.constants[18]] = (char)HexXorDecoder.constants[29];
        unusedChars[HexXorDecoder.constants[5]] = (char)HexXorDecoder.constants[30];
        unusedChars[HexXorDecoder.constants[31]] = (char)HexXorDecoder.constants[6];
        unusedChars[HexXorDecoder.constants[32]] = (char)HexXorDecoder.constants[33];
        unusedChars[HexXorDecoder.constants[34]] = (char)HexXorDecoder.constants[11];
        unusedChars[HexXorDecoder.constants[35]] = (char)HexXorDecoder.constants[36];
        unusedChars[HexXorDecoder.constants[37]] = (char)HexXorDecoder.constants[38];
        unusedChars[HexXorDecoder.constants[2]] = (char)HexXorDecoder.constants[39];
        unusedChars[HexXorDecoder.constants[40]] = (char)HexXorDecoder.constants[41];
        unusedChars[HexXorDecoder.constants[42]] = (char)HexXorDecoder.constants[8];
        unusedChars[HexXorDecoder.constants[43]] = (char)HexXorDecoder.constants[44];
        unusedChars[HexXorDecoder.constants[45]] = (char)HexXorDecoder.constants[15];
        unusedChars[HexXorDecoder.constants[46]] = (char)HexXorDecoder.constants[10];
        unusedChars[HexXorDecoder.constants[47]] = (char)HexXorDecoder.constants[48];
        unusedChars[HexXorDecoder.constants[49]] = (char)HexXorDecoder.constants[50];
        unusedChars[HexXorDecoder.constants[51]] = (char)HexXorDecoder.constants[52];
        unusedChars[HexXorDecoder.constants[53]] = (char)HexXorDecoder.constants[54];
        unusedChars[HexXorDecoder.constants[55]] = (char)HexXorDecoder.constants[56];
        unusedChars[HexXorDecoder.constants[57]] = (char)HexXorDecoder.constants[58];
        unusedChars[HexXorDecoder.constants[59]] = (char)HexXorDecoder.constants[13];
        unusedChars[HexXorDecoder.constants[60]] = (char)HexXorDecoder.constants[61];
        unusedChars[HexXorDecoder.constants[62]] = (char)HexXorDecoder.constants[7];
        unusedChars[HexXorDecoder.constants[63]] = (char)HexXorDecoder.constants[64];
        unusedChars[HexXorDecoder.constants[65]] = (char)HexXorDecoder.constants[66];
        unusedChars[HexXorDecoder.constants[67]] = (char)HexXorDecoder.constants[68];
        unusedChars[HexXorDecoder.constants[69]] = (char)HexXorDecoder.constants[70];
        unusedChars[HexXorDecoder.constants[71]] = (char)HexXorDecoder.constants[72];
        unusedChars[HexXorDecoder.constants[73]] = (char)HexXorDecoder.constants[74];
        unusedChars[HexXorDecoder.constants[75]] = (char)HexXorDecoder.constants[76];
        unusedChars[HexXorDecoder.constants[77]] = (char)HexXorDecoder.constants[78];
        unusedChars[HexXorDecoder.constants[79]] = (char)HexXorDecoder.constants[80];
        unusedChars[HexXorDecoder.constants[81]] = (char)HexXorDecoder.constants[82];
        unusedChars[HexXorDecoder.constants[83]] = (char)HexXorDecoder.constants[84];
        unusedChars[HexXorDecoder.constants[85]] = (char)HexXorDecoder.constants[86];
        unusedChars[HexXorDecoder.constants[87]] = (char)HexXorDecoder.constants[88];
        unusedChars[HexXorDecoder.constants[89]] = (char)HexXorDecoder.constants[90];
        unusedChars[HexXorDecoder.constants[91]] = (char)HexXorDecoder.constants[92];
        unusedChars[HexXorDecoder.constants[93]] = (char)HexXorDecoder.constants[94];
        unusedChars[HexXorDecoder.constants[95]] = (char)HexXorDecoder.constants[96];
        // From here, constants[20] through [29], which supplied character values at the start of
        // this array, serve as slot indices, so one table entry can set both a position and a
        // character.
        unusedChars[HexXorDecoder.constants[20]] = (char)HexXorDecoder.constants[97];
        unusedChars[HexXorDecoder.constants[21]] = (char)HexXorDecoder.constants[98];
        unusedChars[HexXorDecoder.constants[22]] = (char)HexXorDecoder.constants[99];
        unusedChars[HexXorDecoder.constants[23]] = (char)HexXorDecoder.constants[100];
        unusedChars[HexXorDecoder.constants[24]] = (char)HexXorDecoder.constants[101];
        unusedChars[HexXorDecoder.constants[25]] = (char)HexXorDecoder.constants[102];
        unusedChars[HexXorDecoder.constants[26]] = (char)HexXorDecoder.constants[103];
        unusedChars[HexXorDecoder.constants[27]] = (char)HexXorDecoder.constants[104];
        unusedChars[HexXorDecoder.constants[28]] = (char)HexXorDecoder.constants[105];
        unusedChars[HexXorDecoder.constants[29]] = (char)HexXorDecoder.constants[106];
        unusedChars[HexXorDecoder.constants[107]] = (char)HexXorDecoder.constants[108];
        unusedChars[HexXorDecoder.constants[109]] = (char)HexXorDecoder.constants[110];
        unusedChars[HexXorDecoder.constants[111]] = (char)HexXorDecoder.constants[112];
        unusedChars[HexXorDecoder.constants[113]] = (char)HexXorDecoder.constants[114];
        new String(unusedChars);
    }
    /**
     * Assigned once, in the static block above. A static final field may be assigned there by its
     * simple name even though its declaration comes later in the source.
     */
    private static final String xorKey;
    /**
     * Holds the small integers used in place of literals for sizes, offsets, the radix, the shift
     * amount and character codes. It is not final, and initConstants replaces it as a whole.
     */
    private static int[] constants;

    private static void initConstants() {
        // The 115 entries match the highest index written below, 114, and each index from 0 up is
        // written exactly once.
        HexXorDecoder.constants = new int[115];
        HexXorDecoder.constants[0] = "  ".length();
        // Unlike most entries, this one combines two XOR expressions with &. Its value is the
        // start index and digit floor used in decodeHexXor.
        HexXorDecoder.constants[1] = (0x94 ^ 0x89 ^ (0x36 ^ 0x30)) & (0x7a ^ 0xb ^ (0xf7 ^ 0x9d) ^ -" ".length());
        // Supplies the radix for Character.digit and also serves as a slot index in the second
        // char array.
        HexXorDecoder.constants[2] = 0x2d ^ 0x3f ^ "  ".length();
        HexXorDecoder.constants[3] = " ".length();
        // Serves as the left shift for the high hex digit and as a slot index in both char arrays.
        HexXorDecoder.constants[4] = 0x32 ^ 0x36;
        // Sets the key length and, separately, a slot index in the second array.
        HexXorDecoder.constants[5] = 0x50 ^ 0x5a;
        HexXorDecoder.constants[6] = 0xc6 ^ 0xa4;
        HexXorDecoder.constants[7] = 0xa7 ^ 0x91 ^ (0x18 ^ 0x5b);
        HexXorDecoder.constants[8] = 0xa0 ^ 0x9c ^ (0x45 ^ 0x10);
        HexXorDecoder.constants[9] = "   ".length();
        HexXorDecoder.constants[10] = 0xe2 ^ 0x8e;
        // In Java, + and - bind tighter than ^, so lines of this form XOR two complete sums.
        HexXorDecoder.constants[11] = 105 + 144 - 111 + 22 ^ 184 + 112 - 222 + 122;
        HexXorDecoder.constants[12] = 0x89 ^ 0x8c;
        HexXorDecoder.constants[13] = 0x59 ^ 7 ^ (0xb5 ^ 0x98);
        HexXorDecoder.constants[14] = 0x72 ^ 8 ^ (0x39 ^ 0x45);
        HexXorDecoder.constants[15] = 0xce ^ 0xa5;
        HexXorDecoder.constants[16] = 0x71 ^ 0x76;
        HexXorDecoder.constants[17] = 0x42 ^ 0x37 ^ (0xf2 ^ 0x8f);
        HexXorDecoder.constants[18] = 0xce ^ 0xc7;
        HexXorDecoder.constants[19] = 0x81 ^ 0xb0 ^ (0x98 ^ 0x97);
        HexXorDecoder.constants[20] = 0x64 ^ 0x57 ^ "   ".length();
        HexXorDecoder.constants[21] = 0x17 ^ 4 ^ (0x18 ^ 0x3a);
        HexXorDecoder.constants[22] = 0x9e ^ 0xac;
        HexXorDecoder.constants[23] = 0x28 ^ 0x1b;
        HexXorDecoder.constants[24] = 0 + 83 - 72 + 140 ^ 134 + 51 - 34 + 12;
        HexXorDecoder.constants[25] = 0xa7 ^ 0xb8 ^ (0x9e ^ 0xb4);
        HexXorDecoder.constants[26] = 112 + 105 - 135 + 72 ^ 137 + 136 - 236 + 135;
        HexXorDecoder.constants[27] = 9 ^ 0x3e;
        HexXorDecoder.constants[28] = 137 + 9 - 135 + 142 ^ 124 + 143 - 261 + 155;
        HexXorDecoder.constants[29] = 0x42 ^ 0x7b;
        HexXorDecoder.constants[30] = 0xeb ^ 0x8a;
        HexXorDecoder.constants[31] = 0x44 ^ 2 ^ (0x12 ^ 0x5f);
        HexXorDecoder.constants[32] = 112 + 69 - 8 + 34 ^ 135 + 94 - 136 + 102;
        HexXorDecoder.constants[33] = 0x61 ^ 2;
        HexXorDecoder.constants[34] = 118 + 136 - 93 + 8 ^ 38 + 102 - 53 + 77;
        HexXorDecoder.constants[35] = 0x89 ^ 0x87;
        HexXorDecoder.constants[36] = 0x1b ^ 0x7e;
        HexXorDecoder.constants[37] = 0x2e ^ 0x21;
        HexXorDecoder.constants[38] = 115 + 77 - 170 + 224 ^ 53 + 95 - 50 + 46;
        HexXorDecoder.constants[39] = 0xe1 ^ 0x86;
        // The - -33 subtracts a negative literal, which adds 33 to the running sum.
        HexXorDecoder.constants[40] = 29 + 59 - -33 + 11 ^ 83 + 139 - 180 + 107;
        HexXorDecoder.constants[41] = 0x53 ^ 0x3b;
        HexXorDecoder.constants[42] = 0x11 ^ 3;
        HexXorDecoder.constants[43] = 0x6a ^ 0x79;
        HexXorDecoder.constants[44] = 0x28 ^ 0x46 ^ (0x49 ^ 0x4d);
        HexXorDecoder.constants[45] = 0x67 ^ 0x22 ^ (0x79 ^ 0x28);
        HexXorDecoder.constants[46] = 114 + 34 - 30 + 38 ^ 23 + 118 - 66 + 62;
        HexXorDecoder.constants[47] = 123 + 155 - 198 + 84 ^ 119 + 128 - 115 + 46;
        HexXorDecoder.constants[48] = 1 ^ 0x1b ^ (0x35 ^ 0x42);
        HexXorDecoder.constants[49] = 2 ^ 0x15;
        HexXorDecoder.constants[50] = 46 + 5 - 37 + 158 ^ 71 + 135 - 146 + 134;
        HexXorDecoder.constants[51] = 0xbd ^ 0xbb ^ (0x68 ^ 0x76);
        HexXorDecoder.constants[52] = 0xd1 ^ 0x94 ^ (0x50 ^ 0x7a);
        HexXorDecoder.constants[53] = 0xd8 ^ 0xc1;
        HexXorDecoder.constants[54] = 0xfa ^ 0x8a;
        HexXorDecoder.constants[55] = 0xd ^ 0x4d ^ (0x5d ^ 7);
        HexXorDecoder.constants[56] = 0xd0 ^ 0xa1;
        HexXorDecoder.constants[57] = 0x35 ^ 0x2e;
        HexXorDecoder.constants[58] = 0x60 ^ 0x12;
        HexXorDecoder.constants[59] = 3 + 70 - 46 + 105 ^ 124 + 102 - 94 + 20;
        HexXorDecoder.constants[60] = 51 + 62 - 1 + 27 ^ 50 + 74 - 33 + 59;
        HexXorDecoder.constants[61] = 0x22 ^ 0x56;
        HexXorDecoder.constants[62] = 193 + 49 - 118 + 97 ^ 53 + 34 - -52 + 56;
        HexXorDecoder.constants[63] = 0x95 ^ 0x9c ^ (0x73 ^ 0x65);
        HexXorDecoder.constants[64] = 180 + 40 - 81 + 108 ^ 5 + 118 - 84 + 90;
        HexXorDecoder.constants[65] = 0xd ^ 0x6e ^ (0x70 ^ 0x33);
        HexXorDecoder.constants[66] = 0xcf ^ 0xb8;
        HexXorDecoder.constants[67] = 33 + 127 - 85 + 73 ^ 135 + 92 - 81 + 35;
        HexXorDecoder.constants[68] = 0x1f ^ 0x65 ^ "  ".length();
        HexXorDecoder.constants[69] = 0x74 ^ 0x1b ^ (0xd1 ^ 0x9c);
        HexXorDecoder.constants[70] = 0x3c ^ 0x45;
        HexXorDecoder.constants[71] = 0x64 ^ 0x47;
        HexXorDecoder.constants[72] = 156 + 27 - 70 + 110 ^ 66 + 112 - 156 + 143;
        HexXorDecoder.constants[73] = 0x9b ^ 0xbf;
        HexXorDecoder.constants[74] = 0x39 ^ 0x78;
        HexXorDecoder.constants[75] = 0xe6 ^ 0xaa ^ (0x51 ^ 0x38);
        HexXorDecoder.constants[76] = 168 + 159 - 245 + 136 ^ 20 + 88 - 1 + 45;
        HexXorDecoder.constants[77] = 0x26 ^ 0;
        HexXorDecoder.constants[78] = 0x5f ^ 0x1c;
        HexXorDecoder.constants[79] = 0x71 ^ 0x4e ^ (0x40 ^ 0x58);
        HexXorDecoder.constants[80] = 0x40 ^ 0x3d ^ (9 ^ 0x30);
        HexXorDecoder.constants[81] = 0xa8 ^ 0x80;
        HexXorDecoder.constants[82] = 0x6d ^ 0x28;
        HexXorDecoder.constants[83] = 144 + 96 - 123 + 51 ^ 73 + 87 - 38 + 7;
        HexXorDecoder.constants[84] = 0x2d ^ 0x13 ^ (0x7c ^ 4);
        HexXorDecoder.constants[85] = 0x17 ^ 0xa ^ (0x37 ^ 0);
        HexXorDecoder.constants[86] = 0x12 ^ 0x55;
        HexXorDecoder.constants[87] = 0xd3 ^ 0x85 ^ (0x44 ^ 0x39);
        HexXorDecoder.constants[88] = 0x40 ^ 8;
        HexXorDecoder.constants[89] = 0x64 ^ 0x5f ^ (0xb3 ^ 0xa4);
        HexXorDecoder.constants[90] = 0x6f ^ 0x7d ^ (0x30 ^ 0x6b);
        HexXorDecoder.constants[91] = 0x4d ^ 0x60;
        HexXorDecoder.constants[92] = 0xd4 ^ 0x9e;
        HexXorDecoder.constants[93] = 0x8c ^ 0xa2;
        HexXorDecoder.constants[94] = 0x99 ^ 0x86 ^ (0x24 ^ 0x70);
        HexXorDecoder.constants[95] = 0xae ^ 0xb5 ^ (0x45 ^ 0x71);
        HexXorDecoder.constants[96] = 0xa ^ 0x25 ^ (0xc2 ^ 0xa1);
        HexXorDecoder.constants[97] = 4 ^ 0x49;
        HexXorDecoder.constants[98] = 0xf6 ^ 0xb8;
        HexXorDecoder.constants[99] = 0x79 ^ 0x36;
        HexXorDecoder.constants[100] = 0x1c ^ 0x4c;
        HexXorDecoder.constants[101] = 0x3a ^ 0x6b;
        HexXorDecoder.constants[102] = 0x68 ^ 0x3a;
        HexXorDecoder.constants[103] = 0x97 ^ 0xa7 ^ (0xf8 ^ 0x9b);
        HexXorDecoder.constants[104] = 0xe9 ^ 0xbd;
        HexXorDecoder.constants[105] = 0x17 ^ 0x5e ^ (0xa0 ^ 0xbc);
        HexXorDecoder.constants[106] = 0x61 ^ 0x37;
        HexXorDecoder.constants[107] = 0x95 ^ 0xaf;
        HexXorDecoder.constants[108] = 0x70 ^ 0x27;
        HexXorDecoder.constants[109] = 0xf ^ 0x7f ^ (0xd9 ^ 0x92);
        HexXorDecoder.constants[110] = 0xdc ^ 0x84;
        HexXorDecoder.constants[111] = 0x48 ^ 0x34 ^ (0x61 ^ 0x21);
        HexXorDecoder.constants[112] = 0xf5 ^ 0xac;
        HexXorDecoder.constants[113] = 141 + 43 - 141 + 105 ^ 9 + 138 - 138 + 160;
        HexXorDecoder.constants[114] = 0xe ^ 0x54;
    }

    /**
     * This strict less-than is shared by both loops in decodeHexXor; using <= would index one past
     * the input and one past the buffer.
     */
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
}
