/*
 * Loads the thumbnail for the item's meldung into the gallery's photo view.
 */
package unnamed

suspend fun GalleryState.load(item: GalleryItem) {
    photoView.loadMeldungThumbnail(item.meldung)
}
