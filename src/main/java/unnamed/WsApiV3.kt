package unnamed

/**
 * The web services of the backend, version 3 (base "…/v3/"); the app's code calls none of them.
 */
interface WsApiV3
