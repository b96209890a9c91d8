package unnamed;

import ch.admin.meteoswiss.Application;
import kotlin.jvm.functions.Function0;

public final class DispatchTask implements Function0 {
   public final int kind;
   public final Object data;
   public DispatchTask(int kind, Object data) {
      this.kind = kind;
      this.data = data;
   }
   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object data  = this.data;
      // Kind 0 builds the app component from an Application; any other kind wraps the value of a
      // ValueHolder.
      switch(kind) {
      case 0:
         return AppComponentProvider.provide((Application)data);
      default:
         return new ValueWrapper(((ValueHolder)data).value);
      }
   }
}
