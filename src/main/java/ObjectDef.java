public final class ObjectDef {
    public String label;
    public int typeCode;
    public int variant;
    public String[] names;
    public int weight;
    public byte flags;
    public TimedEffect2[] subEntities;

    /** The skill's kind, its id, and the effect it leaves. */
    public int category;
    public int code;
    public int effect;
}
