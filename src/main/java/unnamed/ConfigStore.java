/*
 * EntryStore that also exposes a data channel and a content-source state that can be read and
 * replaced.
 */
package unnamed;

public interface ConfigStore extends EntryStore {

    DataChannel getChannel();

    ContentSource getState();

    void setState(ContentSource state);
}
