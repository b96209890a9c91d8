/*
 * No-argument task whose behaviour is chosen by kind, with target holding the object that branch
 * needs. Kind 0 either runs the host's fallback or cancels its job. Kind 1 builds a named context
 * from a holder's dispatcher. Any other kind passes the target to androidx.lifecycle.a0.c.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Function0 {
   public final int kind;
   public final Object target;

   public TaskRunner(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0: {
            TaskHost host = (TaskHost)this.target;
            TaskState canceledKey = host.state;
            FallbackAction canceledHandle = host.fallback;
            // An inactive state runs the fallback; otherwise the job, if there is one, is
            // cancelled. Either way the task returns true.
            if (!canceledKey.isActive()) {
               FallbackAction.run(canceledHandle);
            } else {
               RunningJob job = canceledKey.job;
               if (job != null) {
                  job.cancel();
               }
            }

            return true;
         }
         case 1: {
            NamedScopeHolder holder = (NamedScopeHolder)this.target;
            // The context name is the holder's name plus "-context"; for example, "sync" gives
            // "sync-context".
            return EditorClipboard.create(null).plus((DispatcherContext)holder.dispatcher.getValue()).plus(new ContextName(holder.name.concat("-context")));
         }
         default: {
            ExtrasHolder it = (ExtrasHolder)this.target;
            return androidx.lifecycle.a0.c(it);
         }
      }
   }
}
