/*
 * Declares three abstract methods, each taking an active flag and returning a TextureHolder for
 * subclasses to supply.
 */
package ch.admin.meteoswiss.shared.map

abstract class HailOverlayCallback {
    abstract fun getHailTextureMessung(active: Boolean): TextureHolder
    abstract fun getHailTextureUser(active: Boolean): TextureHolder
    abstract fun getHailTextureOwn(active: Boolean): TextureHolder
}
