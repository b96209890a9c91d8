/*
 * Declares a keyed collection of Header entries with a schema version and options. It supports
 * single or multi lookup per key, insertion, setValue, deletion and a per-key reader.
 */
package unnamed;

public interface EntryStore {

    SchemaVersion getSchema();

    AttributeMap getOptions();


    HeaderIterator openReader(String key);
    void insertEntry(Header value);

    void insertAll(Header[] entries);


    Header findByKey(String key);
    Header[] findAllByKey(String key);
    Header[] getAllEntries();

    void setValue(String key, String value);
    void deleteByKey(String key);

    boolean hasKey(String key);
}
