/*
 * Fixes the base trie iterator's third type argument to V and adds nothing else.
 */
package unnamed;

public final class MapFactory<K, V> extends TrieMapBaseIterator<K, V, V> {
    public MapFactory(MapTrieNode node, TrieNodeIterator[] path) {
        super(node, path);
    }
}
