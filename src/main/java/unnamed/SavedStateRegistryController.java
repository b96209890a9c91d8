/*
 * Controls attaching a saved-state registry to its owner. performAttach succeeds once, only while
 * the owner is INITIALIZED, and then observes the owner's lifecycle through a RestoreObserver.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {
   public final LinkedHashMap savedData;
   public boolean enabled;
   public final ComponentMap components;
   public boolean pendingRestore;
   public boolean attached;
   public final LifecycleAction registryDelegate;
   public Bundle savedState;
   public final StateRegistryOwner owner;

   public SavedStateRegistryController(StateRegistryOwner owner, LifecycleAction registryDelegate) {
      this.owner = owner;
      this.registryDelegate = registryDelegate;
      this.components = new ComponentMap();
      this.savedData = new LinkedHashMap<>();
      // savedData keeps insertion order because it is a LinkedHashMap.
      this.enabled = true;
   }

   public final void performAttach() {
      StateRegistryOwner owner = this.owner;
      // A wrong lifecycle state fails first, then a repeated attach fails; both paths leave
      // attached unchanged.
      if (owner.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.INITIALIZED) {
         if (!this.attached) {
            LifecycleAction delegate = this.registryDelegate;
            // The delegate runs before the observer is added, and attached is set only after both.
            delegate.perform();
            owner.getLifecycle().addObserver(new RestoreObserver(this));
            this.attached = true;
         } else {
            ExceptionUtils.throwIllegalState("SavedStateRegistry was already attached.");
         }
      } else {
         ExceptionUtils.throwIllegalState("Restarter must be created only during owner's initialization stage");
      }
   }
}
