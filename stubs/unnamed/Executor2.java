// Stand-in for the map SDK's frame read-back task of its off-screen renderer (it reads the drawn
// frame's pixels out of OpenGL into a bitmap). The stand-in renderer draws nothing, so the frame
// read back is a blank bitmap of the asked size.
package unnamed;

import android.graphics.Bitmap;

public final class Executor2 {
    public final int id;

    public Executor2(int id) {
        this.id = id;
    }

    public Bitmap capture(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
