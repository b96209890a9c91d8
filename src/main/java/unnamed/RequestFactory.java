/*
 * Contract for building a request from a byte line reader, with T bounded by EntryStore.
 */
package unnamed;

public interface RequestFactory<T extends EntryStore> {
    Request createRequest(ByteLineReader byteLineReader);
}
