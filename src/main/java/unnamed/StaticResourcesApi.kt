package unnamed

/**
 * The static resources of the backend (base "…/static/v1/"); the app's code calls none of them
 * yet.
 */
interface StaticResourcesApi
