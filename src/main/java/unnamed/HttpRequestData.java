/*
 * Immutable description of an outgoing HTTP request, holding its URL, method, body, client config,
 * job and execution context. Attributes live in a capability map stored in the execution context:
 * the constructor records that map's key set once, and getAttribute looks the map up again on
 * every call.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlinx.coroutines.Job;

public final class HttpRequestData {
   public final Url url;
   public final HttpMethod method;
   public final RequestBody body;
   public final ClientConfig clientConfig;
   public final Job attributes;
   public final ExecutionContext executionContext;
   public final Set<CapabilityKey<?>> attributeKeys;

   public HttpRequestData( Url mutableUrl, HttpMethod httpMethod, RequestBody body, ClientConfig config, NonHandlingCatcher job, ExecutionContextImpl context ) {
      this.url = mutableUrl;
      this.method = httpMethod;
      this.body = body;
      this.clientConfig = config;
      this.attributes = job;
      this.executionContext = context;
      Map capabilityMap = (Map) context.getOrNull(CapabilityRegistry.capabilities);
      Set keys;
      // With no capability map, or a null key set, the keys fall back to the empty set, so
      // attributeKeys is never null.
      if (capabilityMap == null || (keys = capabilityMap.keySet()) == null) {
         keys = EmptySet.INSTANCE;
      }
      this.attributeKeys = keys;
   }

   public final <T> T getAttribute(CapabilityKey<T> key) {
      Map capabilityMap = (Map) this.executionContext.getOrNull(CapabilityRegistry.capabilities);
      // Returns null when the context has no capability map.
      return (T) (capabilityMap != null ? capabilityMap.get(key) : null);
   }

   @Override
   public final String toString() {
      return "HttpRequestData(url=" + this.url + ", method=" + this.method + ')';
   }
}
