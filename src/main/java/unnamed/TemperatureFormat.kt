package unnamed

/** A day's temperatures, "max° / min°"; a missing value shows as "-". */
object TemperatureFormat {
    fun range(max: Int?, min: Int?): String = "${max ?: "-"}° / ${min ?: "-"}°"
}
