/*
 * One-method contract receiving a value, content, scope and int flags.
 */
package unnamed;

public interface ComposeSlot {
   void renderContent(Object value, Composer content, ComposeScope scope, int flags);
}
