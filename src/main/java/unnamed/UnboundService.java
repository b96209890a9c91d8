/*
 * An Android service that cannot be bound: onBind always throws UnsupportedOperationException. The
 * nested Defaults returns a fixed 512, independent of DEFAULT_VALUE, which is 0.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class UnboundService extends Service {
	public static final int DEFAULT_VALUE = 0;

	@Override // android.app.Service
	public final IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException();
	}

	public static final class Defaults {
		public static int value() {
			return 512;
		}
	}
}
