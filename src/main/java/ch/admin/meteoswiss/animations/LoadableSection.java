/*
 * Lets a section report whether its layers are loaded, choosing its colour.
 */
package ch.admin.meteoswiss.animations;

interface LoadableSection {
    boolean areRequiredLayersLoaded();
}
