package unnamed

/**
 * Severity of an AppInsights log message, from the most verbose to the most severe; a logger
 * writes a message only when its level is at least the configured minimum.
 */
enum class LogLevel { Verbose, Debug, Info, Warn, Error, Assert }
