/*
 * Declares offset-based field access on objects: storing a reference, clearing a field and opening
 * a cursor on a field.
 */
package unnamed;

public interface MemoryAccessor {
    void putReference(final long fieldOffset, final Object target, final Object value);

    void clearField(final Object target, final long offset);

    FieldLayout.Cursor fieldCursor(final Object target, final long offset);
}
