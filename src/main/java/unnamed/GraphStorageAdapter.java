/*
 * An abstract contract for reading, updating and replacing entries and nodes. It has three boolean
 * compare-and-swap operations, one each on entries, nodes and fields, and a way to lock a node to
 * a thread. Subclasses supply all of the behaviour.
 */
package unnamed;

public abstract class GraphStorageAdapter {

    public abstract Node readEntry(EntryKey key);

    public abstract boolean compareAndSwapEntry(EntryKey documentKey, EntryValue oldEntry, EntryValue newEntry);

    public abstract EntryValue updateEntry(EntryKey key, EntryValue newEntry);

    public abstract void replaceEntry(Node oldNode, Node newNode);

    public abstract boolean compareAndSwapNode(NodeHolder documentNode, Node oldNode, Node newNode);

    public abstract boolean compareAndSwapField(NodeHolder documentNode, Object oldField, Object newField);

    public abstract void lockEntry(Node documentNode, Thread threadToLock);
}
