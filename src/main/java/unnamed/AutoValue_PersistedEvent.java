/*
 * Immutable value holding an event's numeric id, its transport context and the event itself. The
 * constructor refuses a null context or event, so the getters, equals, hashCode and toString can
 * use both fields without null checks.
 */
package unnamed;

public final class AutoValue_PersistedEvent extends PersistedEvent {
   public final long id;
   public final TransportContext transportContext;
   public final EventInternal event;

   public AutoValue_PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
      this.id = id;
      // The context is checked before the event. If Errors.fail returns, throw null still raises a
      // NullPointerException, so no instance is ever built with a null field.
      if (transportContext != null) {
         this.transportContext = transportContext;
         if (event != null) {
            this.event = event;
         } else {
            Errors.fail("Null event");
            throw null;
         }
      } else {
         Errors.fail("Null transportContext");
         throw null;
      }
   }

   @Override
   public final EventInternal getEvent() {
      return this.event;
   }

   @Override
   public final long getId() {
      return this.id;
   }

   @Override
   public final TransportContext getTransportContext() {
      return this.transportContext;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result = true;
      if (o != this) {
         boolean matches;
         decided: {
            found: {
               // Any PersistedEvent can match, not only this class, because the other side is read
               // through its getters.
               if (o instanceof PersistedEvent) {
                  PersistedEvent other = (PersistedEvent)o;
                  if (this.id == other.getId() && this.transportContext.equals(other.getTransportContext()) && this.event.equals(other.getEvent())) {
                     break found;
                  }
               }

               matches = false;
               break decided;
            }

            matches = true;
         }

         if (!matches) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      long id = this.id;
      int contextHash = this.transportContext.hashCode();
      // The 64-bit id is folded into an int by xoring its high and low halves. Each field is then
      // mixed in with xor and multiplication by 1000003, over the same three fields equals
      // compares.
      return this.event.hashCode() ^ (contextHash ^ ((int)(id >>> 32 ^ id) ^ 1000003) * 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      long id = this.id;
      TransportContext transportContext = this.transportContext;
      EventInternal event = this.event;
      return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
   }
}
