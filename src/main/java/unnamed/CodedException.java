/*
 * Final CodedValue subclass that passes its message and integer code straight to the superclass.
 */
package unnamed;

public final class CodedException extends CodedValue {

   public CodedException(String message, int code) {
      super(message, code);
   }
}
