/*
 * Hands a cache-control definition's headers to CacheRegistry to end their scopes.
 */
package unnamed

suspend fun endScope(scopeDefinition: CacheControl) {
    val headers = scopeDefinition.headers
    CacheRegistry.endScopes(headers)
}
