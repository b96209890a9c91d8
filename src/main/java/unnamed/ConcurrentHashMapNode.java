/*
 * Mutable map whose entries live in a tree of HashNode objects rooted at root. Each operation
 * hashes the key with Objects.hashCode, so a null key hashes to 0, and starts the node walk at
 * depth 0. The put and remove paths pass this map into the node methods and read their result back
 * from the shared value field afterwards, while size changes go through setSize.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public class ConcurrentHashMapNode<K, V> extends AbstractMapBase<K, V> {
    public OwnershipToken keyPrefix;

    public HashNode<K, V> root;
    public V value;
    public int modCount = 0;
    public int size = 0;

    /**
     * Every size write also advances modCount, so the two fields always change together.
     */
    public final void setSize(int i) {
        this.size = i;
        this.modCount++;
    }

    @Override
    public final void clear() {
        this.root = HashNode.EMPTY;
        setSize(0);
    }

    @Override
    public boolean containsKey(Object obj) {
        return this.root.containsKey(Objects.hashCode(obj), 0, obj);
    }

    @Override
    public V get(Object obj) {
        return (V) this.root.get(Objects.hashCode(obj), 0, obj);
    }

    @Override
    public final V put(K k, V v) {
        // Reset first so that a put which leaves value untouched returns null rather than an
        // earlier call's result.
        this.value = null;
        this.root = this.root.mutablePut(Objects.hashCode(k), k, v, 0, this);
        return this.value;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        // Only a SnapshotMap, or a ConcurrentHashMapNode turned into one, takes the tree-merge
        // path; any other map falls through to the inherited per-entry putAll.
        SnapshotMap snapshotMap = map instanceof SnapshotMap ? (SnapshotMap) map : null;
        if (snapshotMap == null) {
            ConcurrentHashMapNode concurrentHashMapNode = map instanceof ConcurrentHashMapNode ? (ConcurrentHashMapNode) map : null;
            if (concurrentHashMapNode != null) {
                snapshotMap = concurrentHashMapNode.createSnapshot();
            } else {
                snapshotMap = null;
            }
        }
        if (snapshotMap != null) {
            ModCounter modCounter = new ModCounter();
            modCounter.count = 0;
            // New size is the old size plus the snapshot's size minus modCounter.count; e.g. 5
            // here, 3 incoming and 1 key in both gives 5 + 3 - 1 = 7.
            int i = this.size;
            this.root = this.root.mutablePutAll(snapshotMap.root, 0, modCounter, this);
            int i2 = (snapshotMap.size + i) - modCounter.count;
            // setSize runs only when the size moves, so modCount advances only in that case.
            if (i != i2) {
                setSize(i2);
                return;
            }
            return;
        }
        super.putAll(map);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        int i = this.size;
        // Removal is detected only by comparing size before and after, so the result is true
        // exactly when the node walk changed size.
        HashNode<K, V> newRoot = this.root.mutableRemoveEntry(Objects.hashCode(obj), (K) obj, (V) obj2, 0, this);
        if (newRoot == null) {
            newRoot = HashNode.EMPTY;
        }
        this.root = newRoot;
        return i != this.size;
    }

    @Override
    public V remove(Object obj) {
        this.value = null;
        HashNode<K, V> newRoot = this.root.mutableRemove(Objects.hashCode(obj), (K) obj, 0, this);
        // An emptied tree comes back as null and is replaced by EMPTY, so root is never left null.
        if (newRoot == null) {
            newRoot = HashNode.EMPTY;
        }
        this.root = newRoot;
        return this.value;
    }

    public SnapshotMap<K, V> createSnapshot() {
        throw null;
    }
}
