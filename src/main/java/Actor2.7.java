public final class Actor2 extends ListenerList
{

	public int	facing;

	private static int[]      constants2;

	/**
	 * This is the key findByJitter matches on. Nothing here keeps it unique, so duplicates resolve
	 * to the actor with the highest index.
	 */
	public short	jitter;

	private static boolean isNonNegative(final int n)
	{
		return n >= 0;
	}

	/**
	 * Compares without subtracting, so the sign cannot wrap. For example, Long.MIN_VALUE - 1
	 * overflows to a large positive number, but this method still returns -1 for that pair.
	 */
	private static int compareLongs(final long n, final long n2)
	{
		return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
	}

	private static boolean isNotPositive(final int n)
	{
		return n <= 0;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isNonZero(final int n)
	{
		return n != 0;
	}

	/**
	 * Returns the last actor in World.actors, by index, whose jitter matches, or null if there is
	 * none. With an empty list the loop never runs and the result is null. It needs initConstants
	 * to have run first, because constants2 is null until then and reading constants2[0] would
	 * throw a NullPointerException.
	 */
	public static Actor2 findByJitter(int jitter) {
		// constants2[0] is the length of a one-space string, so the scan starts at size() - 1 and
		// walks down to index 0. Because of this order, a later entry wins over an earlier one
		// with the same jitter.
		for(int i = World.actors.size() - constants2[0]; isNonNegative(i); i--)
		{
			Actor2 local;

			// The cast happens before the check, so an element that is not an Actor2 throws
			// ClassCastException rather than being skipped. A null element passes the cast. Any
			// entry for which isNotNull8 returns false is passed over.
			if(!isNotNull8(local = (Actor2) World.actors.elementAt(i))) continue;

			// The short jitter is widened to int before the comparison, so a value such as -1 only
			// matches an argument of -1, not 65535.
			if(intsEqual(local.jitter, jitter))
				return local;
		}

		return null;
	}

	/**
	 * Replaces the whole 175-slot table on each call. Every slot is a constant integer expression
	 * that depends on no other state, so running it again gives the same values. It must run
	 * before any method that indexes constants2.
	 */
	private static void initConstants() {
constants2 = new int[175];constants2[0] = " ".length();constants2[1] = (5^0)&~(0x8a^0x8f);constants2[2] = -" ".length();constants2[3] = 31+116-83+104;constants2[4] = 41+61-(-38)+39;constants2[5] = 115+148-203+115;constants2[6] = 164+138-147+15+(0xc8^0xc4)-(0xe3^0x8a)+(0xed^0x89);constants2[7] = 58+43-(-80)+21;constants2[8] = 0xa5^0xad;constants2[9] = 163+146-72+3^19+12-(-86)+31;constants2[10] = -(0xed^0xb7^(0xb7^0x81));constants2[11] = -(~0x1680&0x1e8c)&(~0x3004&0x3fdf);constants2[12] = -(~0xcb3&0x7cb7)&(~0x10&0x7dbf);constants2[13] = "   ".length();constants2[14] = 0x48^0x2a;constants2[15] = 55+15-62+219^94+92-98+40;constants2[16] = 137+71-124+110^17+98-97+120;constants2[17] = 0x6f^0x66;constants2[18] = 0x58^0x54^(0x81^0x88);constants2[19] = "  ".length();constants2[20] = (0xa1^0xc6)+(0x39^0x32)-(0xaf^0x87)+(19+71-61+106);constants2[21] = 188+29-171+164;constants2[22] = 40+113-(-20)+3;constants2[23] = 114+61-171+125+(150+133-131+9)-(~0x426d&0x437d)+(6+55-(-22)+79);constants2[24] = 119+123-95+44;constants2[25] = 81+70-34+24+(0x85^0x82)-(98+36-79+90)+(116+14-(-23)+22);constants2[26] = 84+163-167+101;constants2[27] = 91+154-128+66;constants2[28] = 42+134-148+143+(0xab^0x93)-(116+5-101+192)+(139+44-166+153);constants2[29] = (0x4f^0x62)+(91+61-109+126)-(105+11-(-14)+38)+(18+92-(-20)+12);constants2[30] = 142+150-274+174;constants2[31] = 81+150-169+132;constants2[32] = 42+4-(-4)+123;constants2[33] = (0x8a^0x97)+(0xd5^0x96)-(0x18^1)+(0xcb^0xba);constants2[34] = 62+1-52+159;constants2[35] = 110+127-116+22+(0x5e^0x41)-(0xf5^0x89)+(110+110-85+10);constants2[36] = (0x45^0x12)+(77+126-142+124)-(115+3-(-26)+2)+(0x21^0x67);constants2[37] = 174+183-170+1+(0xe^0x39)-(15+10-(-101)+17)+(0xee^0x8f);constants2[38] = 131+37-19+37;constants2[39] = 2+104-34+117;constants2[40] = 189+59-69+11;constants2[41] = (0x33^0x64)+(0xf6^0xbb)-(0x8d^0xc1)+(0x2d^0x4e);constants2[42] = (0x66^0x5f)+(7+70-17+70)-(0xf4^0x8a)+(26+108-115+113);constants2[43] = 28+154-51+43;constants2[44] = 0x37^0x3d;constants2[45] = 0xa4^0xa2;constants2[46] = 159+39-65+56^5+79-54+155;constants2[47] = " ".length()^(0xc0^0xc6);constants2[48] = 0x2b^0x33;constants2[49] = -(0x6f^0x3d^(0xdf^0x89));constants2[50] = 0x68^0x78;constants2[51] = 0x68^0x1a^(0xb7^0xa0);constants2[52] = 6^0x72^(0xf0^0xb4);constants2[53] = 0x2b^0x3f;constants2[54] = 110+103-96+61^153+1-123+158;constants2[55] = 0x46^0xd^(3^0x44);constants2[56] = (0xc^0x27)+(0x4f^5)-(-(0xbf^0x97))+(0x4e^0x47);constants2[57] = (0x75^0x3b)+(0xe0^0xbf)-(0xa^0x33)+(0x71^0x42);constants2[58] = 11+88-(-38)+5;constants2[59] = 0xff^0xb8^(0xb1^0x9a);constants2[60] = 230+160-287+141^23+126-47+32;constants2[61] = 0x60^0x2f;constants2[62] = 51+159-39+9^18+176-68+73;constants2[63] = 0x40^0x2a^(4^0x3f);constants2[64] = 103+88-99+46^58+131-169+142;constants2[65] = 63+156-142+100^146+7-17+61;constants2[66] = 9^0x5f;constants2[67] = 0x6d^0x38^(0x2d^0x20);constants2[68] = 80+96-173+226^170+138-199+69;constants2[69] = 122+32-26+10;constants2[70] = 0xe9^0xa4^(0x80^0x94);constants2[71] = 0x7d^0x27;constants2[72] = (0x42^0x74)+(75+57-82+79)-(0xc6^0x8e)+(0x13^0xf);constants2[73] = 0x3e^0xd^(8^0x60);constants2[74] = (0x39^0x6d)+(0xb^0x12)-(0xf9^0xa8)+(0x29^0x59);constants2[75] = (0xe3^0xa6)+(0x2b^0x3b)-(0x6f^0x22)+(76+65-9+21);constants2[76] = 49+110-124+106;constants2[77] = 39+60-(-8)+25+(0x3b^7)-(0x4c^0x7d)+(0x79^0x6a);constants2[78] = 86+135-184+107;constants2[79] = 43+6-(-11)+71+(0x28^0x5e)-(33+160-82+130)+(40+98-114+131);constants2[80] = 136+66-183+141;constants2[81] = 0xad^0x8e^(0x6f^0x37);constants2[82] = 81+159-165+89;constants2[83] = 130+108-220+147;constants2[84] = 0x53^0x2e;constants2[85] = (0x7c^0x40)+(0x1d^0x67)-(0x76^0x50)+(0x8a^0xbc);constants2[86] = 111+100-78+10;constants2[87] = (0xd^0x2d)+(0x4a^0x58)-" ".length()+(123+18-(-3)+6);constants2[88] = 77+192-234+165;constants2[89] = (0xfa^0xb9)+(109+128-191+92)-(137+97-118+43)+(39+80-50+86);constants2[90] = 113+113-58+35;constants2[91] = (0x90^0x8a)+(0x76^0x72)-(-(0x37^0x63))+(0xa^0x27);constants2[92] = " ".length()+(5+124-(-9)+0)-(0x7f^0x36)+(0xf2^0xa8);constants2[93] = (0xd5^0xb5)+(42+119-150+158)-(0xf^0x4e)+(0x8f^0x8b);constants2[94] = 0x47^0x37;constants2[95] = 0x57^0x3a;constants2[96] = 0xea^0xc0^(0x1c^0x4c);constants2[97] = 0x73^0x59^(0x4e^0x30);constants2[98] = 0x33^0x60;constants2[99] = 0x1b^5;constants2[100] = 68+29-35+132^55+124-78+89;constants2[101] = 13+202-213+215^41+132-41+1;constants2[102] = 34+21-23+117;constants2[103] = (0xd5^0x8d)+(1^0x5b)-(0x9a^0x87)+(0x78^0x7c);constants2[104] = 169+107-139+97^113+118-214+131;constants2[105] = 0x80^0xaa^(0xce^0x9d);constants2[106] = 0xd9^0x82^(0x5f^0x6a);constants2[107] = 64+50-(-4)+97^58+108-7+32;constants2[108] = 152+165-224+76;constants2[109] = 32+156-28+11;constants2[110] = (0x17^0x52)+(0x78^0x21)-(0x42^0xd)+(0x71^0x2c);constants2[111] = 175+84-209+132;constants2[112] = 0x90^0x9d;constants2[113] = -(0xd^0x10^(0xa1^0xb9));constants2[114] = (0xfb^0xa7)+(129+123-203+120)-(0x38^0x6a)+(0x58^0x42);constants2[115] = 28+77-63+164;constants2[116] = (0x21^0x44)+(0xde^0x84)-(19+64-(-58)+49)+(184+71-75+26);constants2[117] = (0xdb^0xc3)+(0x30^0x66)-(7^0x5c)+(173+113-141+44);constants2[118] = 46+139-1+35;constants2[119] = ~0x4830&0x49f9;constants2[120] = -(~0x44&0x7865)&(~0x215&0x7bff);constants2[121] = ~0x3e30&0x3ffb;constants2[122] = -" ".length()&(~0&0xffffff);constants2[123] = -(~0x259&0x3e7b)&(~2&0x3fff);constants2[124] = 0x12^0x18^(0x20^0xb);constants2[125] = 2^0x4f^(0x12^0x45);constants2[126] = ~0x1401&0x15ef;constants2[127] = 0xc9^0xc5^(0x2e^0x3e);constants2[128] = 56+12-(-57)+63^73+89-110+118;constants2[129] = -(~0x405&0x1787)&(~0x2800&0x3fbb);constants2[130] = -(~0x3498&0x3edc)&(~0x1080&0x1eff);constants2[131] = -(~0x4f30&0x7fbd)&(~0xe01&0x3faf);constants2[132] = ~0x2814&0x2bfc;constants2[133] = -(~0x2382&0x739b)&(~0x2c00&0x7fff);constants2[134] = -(~0x28&0x642a)&(~0x10&0x67f7);constants2[135] = ~0x4402&0x47f7;constants2[136] = ~0x5c09&0x5fff;constants2[137] = -(~0x125c&0x7e5d)&(~0x1000&0x7ff7);constants2[138] = ~0x3807&0x3bff;constants2[139] = 0xa7^0xac;constants2[140] = 8^0x29^(0x94^0xbb);constants2[141] = -(~0x590&0x5591)&(~0x2a00&0xfaff);constants2[142] = ~0xa80&0x719fe3;constants2[143] = -(~0xe20&0x7fab)&(~0x841&0xff79cb);constants2[144] = 0x50^0x6b;constants2[145] = 0xc9^0xae;constants2[146] = 0x50^0x39;constants2[147] = 122+40-157+159^79+105-108+69;constants2[148] = 0x2a^0x3b;constants2[149] = 0xd9^0x95^(1^0x5f);constants2[150] = 0x22^0x31;constants2[151] = 141+169-275+141^67+29-(-24)+45;constants2[152] = 0x33^0x5c^(0xb8^0xc0);constants2[153] = 0x39^0x20;constants2[154] = 0xc4^0x9e^(0x7b^0x3a);constants2[155] = 0x97^0x8a;constants2[156] = 77+58-119+123^65+38-98+143;constants2[157] = 0x27^7;constants2[158] = 9+107-(-15)+38^29+46-(-32)+32;constants2[159] = 146+101-117+49^107+63-39+13;constants2[160] = 0xe0^0xc4;constants2[161] = 0x94^0xb1;constants2[162] = 0x13^0x76^(0x7a^0x39);constants2[163] = 0xa7^0x80;constants2[164] = 131+1-67+116^112+18-3+29;constants2[165] = 0x8a^0xa0;constants2[166] = 0x94^0xbf;constants2[167] = 0x7f^0x53;constants2[168] = 0x18^8^(0x8c^0xb1);constants2[169] = 0x9e^0xb0;constants2[170] = 0x48^0x67;constants2[171] = 25+2-(-92)+60^88+85-98+55;constants2[172] = 24+32-(-85)+12^39+5-7+134;constants2[173] = 0xf1^0xc2;constants2[174] = 0x16^0x26^(0xa9^0xad);}

}
