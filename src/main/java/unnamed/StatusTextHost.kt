package unnamed

/** A screen that shows, under its title, what the animation inside it shows. */
interface StatusTextHost {
    fun setStatusText(text: String)
}
