/*
 * Abstract base that always constructs ArgBufferBase with 0, so subclasses take no constructor
 * argument.
 */
package unnamed;

public abstract class ZeroArgBase extends ArgBufferBase {
   public ZeroArgBase() {
      super(0);
   }
}
