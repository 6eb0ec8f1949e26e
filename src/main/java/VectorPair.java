/**
 * Pairs two SyncVector references, keeping exactly those passed to the constructor, null included.
 */
public final class VectorPair
{
    public SyncVector first;
    public SyncVector second;
    
    public VectorPair(final SyncVector first, final SyncVector second) {
        super();
        this.first = new SyncVector();
        this.second = new SyncVector();
        this.first = first;
        this.second = second;
    }
}
