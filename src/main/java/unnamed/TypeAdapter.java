/*
 * Abstract converter of T values to and from JSON streams.
 */
package unnamed;

import java.io.IOException;

public abstract class TypeAdapter<T> {

   public abstract void write( JsonWriter2 writer, T value)  throws IOException;


   public abstract T read( JsonReader reader );
}
