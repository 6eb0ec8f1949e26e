public final class Actor2 extends ListenerList
{
   
    private Unit2 source;
    private int state2;
    public int value;
   
    /**
     * Shared by all instances and indexed by fixed positions throughout the class, so it must be
     * filled before any instance method runs.
     */
    private static int[] constants2;
    private int phase;
    public int state;
    public int kind;
    public boolean dirty;
    private Slot4 bounds;
    public short bodyType;
    private int counter;
    private Actor2 parent;
    /**
     * One row per kind, indexed from kind - constants2[3].
     */
    private static byte[][] auxTables;
   
    private int lookupConstant ( int param1 )
    {
        // Java's % keeps the sign of param1, so a negative param1 gives a negative var2 that
        // matches no case and ends at the final return.
        int var2 = param1 % Actor2.constants2[18];
        if ( intsEqual ( this.kind, Actor2.constants2[25] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[18];
            case 1:
                return Actor2.constants2[45];
            case 2:
                return Actor2.constants2[47];
            case 3:
                return Actor2.constants2[8];
            default:
                "".length ();
                if ( (0x34 ^ 0x2D ^ (0xBE ^ 0xA3))
                        == ((0x4E ^ 0x76 ^ (0xB5 ^ 0xA7)) & (0xE1 ^ 0xA8 ^ (0xD9 ^ 0xBA) ^ -" ".length ())) )
                {
                    return (0x73 ^ 0x1B ^ (0x1E ^ 0x68))
                            & (0x28 ^ 0x51 ^ (0x13 ^ 0x74) ^ -" ".length ());
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[3] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[0];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -"   ".length () > 0 )
                {
                    return (0xB ^ 0x37) & ~(0x80 ^ 0xBC);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[4] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[1];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( (0x91 ^ 0x95) == -" ".length () )
                {
                    return (0x29 ^ 0x37) & ~(0x24 ^ 0x3A);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[5] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[1];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -" ".length () >= (0x8C ^ 0x88) )
                {
                    return (0x78 ^ 0x2B) & ~(0x4C ^ 0x1F);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[22] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[19];
            case 1:
                return Actor2.constants2[13];
            case 2:
                return Actor2.constants2[46];
            case 3:
                return Actor2.constants2[18];
            case 4:
                return Actor2.constants2[45];
            default:
                "".length ();
                if ( (" ".length () ^ " ".length ()) > "   ".length () )
                {
                    return (0xF8 ^ 0xBF) & ~(0x2F ^ 0x14);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[6] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[0];
            case 1:
                return Actor2.constants2[19];
            case 2:
                return Actor2.constants2[13];
            case 3:
                return Actor2.constants2[46];
            case 4:
                return Actor2.constants2[18];
            default:
                "".length ();
                if ( -"  ".length () >= (61 + 104 - 48 + 22 ^ 99 + 51
                        - 118 + 118) )
                {
                    return (0x5D ^ 0x48) & ~(0x65 ^ 0x50);
                }
               
            }
           
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[43] ) )
        {
            switch ( var2 )
            {
            case 0:
                return Actor2.constants2[18];
            case 1:
                return Actor2.constants2[45];
            case 2:
                return Actor2.constants2[47];
            case 3:
                return Actor2.constants2[8];
            case 4:
                return Actor2.constants2[17];
            }
           
        }
        return Actor2.constants2[1];
    }
   
    private static boolean isNegative ( int param1 )
    {
        return param1 < 0;
    }
   
    private static boolean isLessThan ( int param1, int param2 )
    {
        return param1 < param2;
    }
   
    private static boolean isZero7 ( int param1 )
    {
        return param1 == 0;
    }
   
    public final void reportError ()
    {
        if ( intsEqual ( this.kind, Actor2.constants2[65] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[97],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[62] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[63],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[69] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[71],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( intsEqual ( this.kind, Actor2.constants2[72] ) )
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[73],
                    Unit2.getInstance (), Actor2.constants2[0] );
        }
        else if ( isNotEqual ( this.kind, Actor2.constants2[74] )
                && isNotEqual ( this.kind, Actor2.constants2[75] ) )
        {
            if ( !isNotEqual ( this.kind, Actor2.constants2[76] )
                    || intsEqual ( this.kind, Actor2.constants2[77] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[105],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( !isNotEqual ( this.kind, Actor2.constants2[78] )
                    || intsEqual ( this.kind, Actor2.constants2[79] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[105],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[80] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[100],
                        Unit2.getInstance (), Actor2.constants2[0] );
            }
            else if ( !isNotEqual ( this.kind, Actor2.constants2[82] )
                    || intsEqual ( this.kind, Actor2.constants2[83] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[104],
                        this.source, Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[56] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[145],
                        this.source, Actor2.constants2[0] );
            }
            else if ( intsEqual ( this.kind, Actor2.constants2[56] ) )
            {
                AnimatedEffect.addEffectOn ( Actor2.constants2[146],
                        this.source, Actor2.constants2[0] );
            }
           
        }
        else
        {
            AnimatedEffect.addEffectOn ( Actor2.constants2[106],
                    Unit2.getInstance (), Actor2.constants2[19] );
        }
       
    }
   
    private static boolean isNotNull8 ( Object param1 )
    {
        return param1 != null;
    }
   
    public final void setParent ( Actor2 param1 )
    {
        this.parent = param1;
    }
   
    private static int compareLongs ( long param1, long param2 )
    {
        // Compares directly instead of subtracting, so large opposite-sign values cannot overflow.
        // The result is always -1, 0 or 1.
        return param1 < param2 ? -1 : (param1 == param2 ? 0 : 1);
    }
   
    public final void reset ( Slot4 param1 )
    {
        this.bounds = param1;
        this.phase = Actor2.constants2[1];
        this.counter = Actor2.constants2[1];
        this.state = Actor2.constants2[13];
        this.state2 = Actor2.constants2[0];
    }
   
    private static boolean isNotEqual ( int param1, int param2 )
    {
        return param1 != param2;
    }
   
    /**
     * Returns a byte from the kind's row, chosen cyclically by param1. For a row of length n,
     * param1 = n + 2 reads index 2. The kinds listed below always get constants2[1].
     */
    private int lookupByte ( int param1 )
    {
        // The row index kind - constants2[3] is computed before the exclusion checks. Every kind
        // reaching this method therefore needs a row in auxTables, even the excluded ones. A kind
        // below constants2[3] or past the last row throws ArrayIndexOutOfBoundsException. An empty
        // row divides by zero and throws ArithmeticException.
        int var2 = param1 % Actor2.auxTables[this.kind - Actor2.constants2[3]].length;
        if ( isNotEqual ( this.kind, Actor2.constants2[85] )
                && isNotEqual ( this.kind, Actor2.constants2[87] )
                && isNotEqual ( this.kind, Actor2.constants2[88] )
                && isNotEqual ( this.kind, Actor2.constants2[89] )
                && isNotEqual ( this.kind, Actor2.constants2[90] )
                && isNotEqual ( this.kind, Actor2.constants2[93] ) )
        {
            // A negative param1 yields a negative var2 here and throws
            // ArrayIndexOutOfBoundsException.
            return Actor2.auxTables[this.kind - Actor2.constants2[3]][var2];
        }
        return Actor2.constants2[1];
    }
   
}
