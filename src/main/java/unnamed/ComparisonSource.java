/*
 * Operations over opaque objects: comparing with an int argument, combining, wrapping into or
 * producing a FieldMap, unwrapping, membership tests and entry metadata lookup.
 */
package unnamed;

public interface ComparisonSource {
    int compare(int i, Object obj, Object obj2);

    FieldMap combine(Object obj, Object obj2);

    Object unwrap(Object obj);

    MapEntryInfo.Metadata<?, ?> getEntry(Object obj);

    FieldMap empty();

    FieldMap wrap(Object obj);

    boolean contains(Object obj);

    FieldMap of(Object obj);
}
