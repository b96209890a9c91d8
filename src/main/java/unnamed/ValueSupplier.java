/*
 * A Function0 whose result depends on kind. Kind 0 returns the ValueHolder's value, kind 1 runs an
 * action and returns true, and any other kind builds a SQLiteOpenHelper from a
 * DatabaseHelperConfig. owner must have the type its kind expects, or the cast fails.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public ValueSupplier(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ResolvedValue value = (ResolvedValue) ((ValueHolder) this.owner).getValue();
                // A null value goes to throwIllegalStateVoid with the message, and null is
                // returned only if that call and unreachable both return.
                if (value == null) {
                    Preconditions.throwIllegalStateVoid("Required value was null.");
                    Errors.unreachable();
                    value = null;
                }
                return value;
            }
            case 1:
                ((ActionOwner) this.owner).action.run();
                return Boolean.TRUE;
            default: {
                DatabaseHelperConfig config = (DatabaseHelperConfig) this.owner;
                Context context = config.context;
                String str = config.name;
                SQLiteOpenHelper helper;
                // Only a named database that asks for the no-backup directory gets an absolute
                // path there. Otherwise the name passes as it is, and a null name gives
                // SQLiteOpenHelper an in-memory database.
                if (str != null && config.useNoBackupDirectory) {
                    File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), str);
                    helper = new DatabaseHelperConfig.OpenHelper(context, file.getAbsolutePath(), new DatabaseHelperConfig.DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                } else {
                    helper = new DatabaseHelperConfig.OpenHelper(context, config.name, new DatabaseHelperConfig.DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                }
                // Each call makes a fresh helper and DatabaseRef, and write-ahead logging is set
                // before the helper is returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
        }
    }
}
