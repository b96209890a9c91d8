/*
 * Shared base for image holders that carry a timestamp set by subclasses and report an empty run.
 */
package ch.admin.meteoswiss.animations;

import ch.admin.meteoswiss.shared.map.ImageHolder;

public abstract class ImageHolderBase extends ImageHolder {
    protected boolean past;
    protected long time;

    @Override
    public final String getRun() {
        return "";
    }

    @Override
    public final long getTime() {
        return time;
    }
}
