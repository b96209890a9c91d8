// Stand-in for the map SDK's record TaskConfig (native scheduler): plain data.
package io.ralmetra.mapscore.shared.map.scheduling

data class TaskConfig(
    val id: String,
    val delay: Long,
    val priority: TaskPriority,
    val executionEnvironment: ExecutionEnvironment,
)
