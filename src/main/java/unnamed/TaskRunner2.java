/*
 * Runs one of two actions chosen by the kind given at construction, using the payload it was
 * given.
 */
package unnamed;

import ch.admin.meteoswiss.push.PushRegistrationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskRunner2 implements Function0 {
   public final int kind;
   public final Object payload;

   public TaskRunner2(int i, Object payload) {
      this.kind = i;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object payload = this.payload;
      // Only kind 0 is named; any other value takes the default branch, which treats the payload
      // as a push registration controller.
      switch (kind) {
         case 0:
            ((CancelCallback)payload).onCancel();
            return Unit.INSTANCE;
         default:
            PushRegistrationController controller = (PushRegistrationController) payload;
            // Builds a backend service from the controller's application context through the
            // shared factory.
            return BackendServiceController.Companion.getFactory().create(controller.getAppContext());
      }
   }
}
