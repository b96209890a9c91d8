/*
 * Declares one operation that turns an interceptor chain into a cached response.
 */
package unnamed;

public interface Resolver2 {
   CachedResponse resolve(InterceptorChain fields);
}
