/*
 * Runs when a source future is ready, moving its resolved value into the owning chained future and
 * then completing that owner.
 */
package unnamed;

public final class FutureCompletion<V> implements Runnable {
   public final ChainedFuture<V> owner;
   public final SourceFuture<? extends V> source;

   public FutureCompletion(ChainedFuture owner, SourceFuture source) {
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final void run() {
      // Acts only while the owner still holds this object as its value. Completion runs only when
      // the swap from this object to the resolved value succeeds.
      if (this.owner.value == this) {
         SourceFuture<? extends V> source = this.source;
         ChainedFuture<V> owner = this.owner;
         Object resolved = ChainedFuture.resolveValue(source);
         if (FutureHelpers.ATOMIC.casValue(owner, this, resolved)) {
            ChainedFuture.complete(this.owner);
         }
      }

   }
}
