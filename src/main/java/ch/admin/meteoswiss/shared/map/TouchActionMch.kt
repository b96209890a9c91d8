package ch.admin.meteoswiss.shared.map

import unnamed.JsonClass

@JsonClass(generateAdapter = false)
enum class TouchActionMch {
    DOWN,
    MOVE,
    UP
}
