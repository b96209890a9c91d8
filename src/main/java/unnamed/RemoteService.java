package unnamed;

import android.os.IInterface;

/**
 * Marker that adds no methods to IInterface.
 */
public interface RemoteService extends IInterface {
}
