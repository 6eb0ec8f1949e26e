/*
 * A Hashtable subclass whose clear, remove, put and get are declared synchronized and final, each
 * passing straight to Hashtable's own method.
 */
import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
	
	public final synchronized void clear() {
		super.clear(); 
		}
	public final synchronized Object remove(Object key) {
		return super.remove(key);
	}
	public final synchronized Object put(Object key, Object value) {
		return super.put(key,value);
	}
	public final synchronized Object get(Object key) {
		return super.get(key);
	}
}
