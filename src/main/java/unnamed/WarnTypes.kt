package unnamed

/** The warn types of the severe-weather map (the natural hazards 8 to 12 have maps of their own). */
object WarnTypes {
    @JvmField
    val all = arrayListOf(0, 1, 2, 3, 4, 5, 7)
}
