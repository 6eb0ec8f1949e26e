public final class StatsPair {
    public int tier;
    public Stats[] primary;
    public Stats[] secondary;
}
