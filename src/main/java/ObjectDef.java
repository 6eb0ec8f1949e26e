public final class ObjectDef {
    public String label;
    public int typeCode;
    public int variant;
    public String[] names;
    public int weight;
    public byte flags;
    public TimedEffect2[] subEntities;
}
