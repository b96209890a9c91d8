/*
 * A task request type that adds nothing to its base class: it passes the id, spec and tags
 * straight through, and its builder takes only the worker class.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;

public final class UuidSchemeConfig extends TaskRequest {
   public UuidSchemeConfig(UUID id, TaskSpec spec, Set tags) {
      super(id, spec, tags);
   }

   public static final class Builder extends TaskRequest.Builder<UuidSchemeConfig.Builder, UuidSchemeConfig> {
      public Builder(Class workerClass) {
         super(workerClass);
      }
   }
}
