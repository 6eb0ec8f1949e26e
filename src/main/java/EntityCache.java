public final class EntityCache {
    private static SyncHashtable cache = new SyncHashtable();
    public static TimedEffect2 lookup(short key) {
        return ((TimedEffect2) cache.get(new Short(key)));
    }
    public static void store(TimedEffect2 entity) {
        cache.put(new Short(entity.typeId), entity);
    }
}
