// Stand-in for the map SDK's texture settings (Android side of its native renderer): the options a
// bitmap texture is made with; nothing is uploaded to a GPU.
package unnamed

class TextureSettings {
    class TextureOptions
}

/** The map SDK's layer texture: the bitmap texture of the stand-in. */
typealias LayerTextureHolder = BitmapTextureHolder
