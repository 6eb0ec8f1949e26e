/**
 * Holds static lookup tables: eight named int settings, a 17-row layerIndices table with four
 * entries per row, and a 17-entry colors array, one per row. All values come from a constants
 * array that a static block fills before the field initialisers run.
 */
public final class TileTable {

    private static int[] constants;

    static {
        // Static initialisers run in textual order, so this block must stay above the fields that
        // read constants, or they would index a null array.
        initConstants();
    }

    /**
     * The eight settings evaluate to 17, 20, 24, 33, 36, 40, 3 and 6 in declaration order.
     */
    public static int anchorTopCenter = constants[0];
    public static int anchorTopLeft = constants[1];
    public static int anchorTopRight = constants[2];
    public static int anchorBottomCenter = constants[3];
    public static int anchorBottomLeft = constants[4];
    public static int anchorBottomRight = constants[5];
    public static int anchorCenter = constants[6];
    public static int anchorLeftCenter = constants[7];

    // Four entries per row; -1 marks an empty slot
    public static int[][] layerIndices = {
        {constants[8], constants[8], constants[8], constants[8]},
        {constants[10], constants[10], constants[10], constants[10]},
        {constants[8], constants[8], constants[8], constants[8]},
        {constants[11], constants[11], constants[11], constants[11]},
        {constants[6], constants[6], constants[6], constants[6]},
        {constants[9], constants[13], constants[13], constants[9]},
        {constants[12], constants[12], constants[12], constants[13]},
        {constants[7], constants[7], constants[7], constants[12]},
        {constants[14], constants[14], constants[13], constants[13]},
        {constants[15], constants[15], constants[15], constants[14]},
        {constants[16], constants[13], constants[13], constants[15]},
        {constants[17], constants[13], constants[13], constants[16]},
        {constants[18], constants[13], constants[13], constants[13]},
        {constants[20], constants[20], constants[13], constants[13]},
        {constants[21], constants[21], constants[21], constants[13]},
        {constants[22], constants[22], constants[13], constants[13]},
        {constants[23], constants[23], constants[23], constants[13]}
    };

    // One 24-bit value per row
    public static int[] colors = {constants[24], constants[25], constants[26], constants[27], constants[27], constants[8], constants[28], constants[29], constants[30], constants[31], constants[8], constants[32], constants[32], constants[8], constants[33], constants[34], constants[35]};

    private static void initConstants() {
        constants = new int[36];
        // Worked value: 0x26 ^ 0x2f = 0x09 and 0x99 ^ 0x81 = 0x18, so 0x09 ^ 0x18 = 17.
        constants[0] = 0x26 ^ 0x2f ^ (0x99 ^ 0x81);
        constants[1] = 0x53 ^ 0x47;
        constants[2] = 0x5e ^ 0x4b ^ (0x44 ^ 0x49);
        // Addition binds tighter than XOR: (97+60-112+88) ^ (71+136-149+106) = 133 ^ 164 = 33.
        constants[3] = 97 + 60 - 112 + 88 ^ 71 + 136 - 149 + 106;
        constants[4] = 0x76 ^ 0x5a ^ (0xb8 ^ 0xb0);
        constants[5] = 0x94 ^ 0xbc;
        constants[6] = "   ".length();
        constants[7] = 54 + 25 - 49 + 115 ^ 104 + 4 - 8 + 51;
        // Zero serves both as layer index 0 in layerIndices and as the colours of rows 5, 10 and
        // 13.
        constants[8] = 0;
        constants[9] = 0xae ^ 0xaa;
        constants[10] = " ".length();
        constants[11] = "  ".length();
        constants[12] = 0x17 ^ 0x79 ^ (0xca ^ 0xa1);
        // The -1 empty-slot marker in layerIndices.
        constants[13] = -" ".length();
        constants[14] = 0xa0 ^ 0xa7;
        constants[15] = 0x39 ^ 0x31;
        // layerIndices holds indices 0 to 16 apart from 12; this one is 0x24 ^ 0x2d = 9.
        constants[16] = 0x39 ^ 0x1d ^ (0x4e ^ 0x63);
        constants[17] = 0xdb ^ 0x8e ^ (0xe6 ^ 0xb9);
        constants[18] = 0x15 ^ 0x1c ^ "  ".length();
        constants[19] = 0x1a ^ 0x16;
        constants[20] = 0x47 ^ 0x4a;
        constants[21] = 0x6c ^ 0x1a ^ (0x1b ^ 0x63);
        constants[22] = 0x54 ^ 0x49 ^ (0x1b ^ 0x9);
        constants[23] = 0x66 ^ 0x30 ^ (0xc ^ 0x4a);
        // Plain 24-bit values used only by colors; rows 3 and 4 share 0x1fc3f5, rows 11 and 12
        // share 0x139caa.
        constants[24] = 0x55aaee;
        constants[25] = 0x4880f8;
        constants[26] = 0x101010;
        constants[27] = 0x1fc3f5;
        constants[28] = 0xa0d8f8;
        constants[29] = 0x268dc6;
        constants[30] = 0x171808;
        constants[31] = 0xffbfbc;
        constants[32] = 0x139caa;
        constants[33] = 0x4a7eb5;
        constants[34] = 0x2e100a;
        constants[35] = 0x426a84;
    }

}
