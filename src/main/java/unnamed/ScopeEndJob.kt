package unnamed

/**
 * Ends every scope listed in the definition's headers.
 */
suspend fun endScope(scopeDefinition: ScopeDefinition) {
    val headers = scopeDefinition.headers
    ScopeLifecycle.endScopes(headers)
}
