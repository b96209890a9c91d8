/*
 * Moves the androidx.work.workdb database and its companion files from the app's database
 * directory into the no-backup files directory. It maps each old path to a new path, one pair per
 * suffix in DatabaseConstants.SUFFIXES plus the main file. It then renames each source that exists
 * and logs a warning through Registry when the target already exists.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * 数据库迁移器
 * 将 WorkManager 数据库文件从数据库目录移动到 no-backup 目录
 */
public final class WorkDatabaseMigrator {
    /**
     * 迁移遗留数据库
     *
     * @param context 上下文
     */
    public static final void moveLegacyDatabase(Context context) {
        File database = context.getDatabasePath("androidx.work.workdb");
        // 判断数据库是否存在
        boolean databaseExists = database.exists();
        // Nothing is moved when the main database is absent, even if companion files exist.
        if (databaseExists) {
            Registry registry = Registry.getInstance();
            String tag = DatabaseConstants.TAG;
            File legacyDatabase = context.getDatabasePath("androidx.work.workdb");

            File newDatabase = new File(
                Objects.requireNonNull(context.getNoBackupFilesDir()),
                "androidx.work.workdb"
            );

            String[] suffixes = DatabaseConstants.SUFFIXES;
            int initialCapacity = CollectionsUtil2.mapCapacity(suffixes.length);
            // The capacity is never below 16, even when mapCapacity returns less.
            Map paths = new LinkedHashMap<>(
                             initialCapacity < 16 ? 16 : initialCapacity
            );

            // 附属文件：旧路径 + 后缀 -> 新路径 + 后缀
            for (String suffix : suffixes) {
                // Each suffix s maps the legacy path + s to the same file name + s under the
                // no-backup directory.
                paths.put(new File(legacyDatabase.getPath() + suffix), new File(newDatabase.getPath() + suffix));
            }

            Map migrationPaths;
            // With no suffixes, only the main file is moved. Otherwise the main file is added
            // after the companions, so companion files are renamed before it.
            if (paths.isEmpty()) {
                migrationPaths = Collections.singletonMap(legacyDatabase, newDatabase);
            } else {
                LinkedHashMap mutablePaths = new LinkedHashMap<>(paths);
                migrationPaths = mutablePaths;
                mutablePaths.put(legacyDatabase, newDatabase);
            }

            for (Map.Entry entry : (Set<Map.Entry>) migrationPaths.entrySet()) {
                File src = (File) entry.getKey();
                File dst = (File) entry.getValue();
                if (src.exists()) {
                    // An existing destination only triggers a warning, and the rename is still
                    // attempted.
                    if (dst.exists()) {
                        Registry.getInstance()
                                .warn(
                                        DatabaseConstants.TAG, "Over-writing contents of " + dst
                                );
                    }

                    // The rename result only chooses between two branches that build strings and
                    // discard them; a failed rename is not retried, and the loop continues.
                    if (src.renameTo(dst)) {
                        src.toString();
                        dst.toString();
                    } else {
                        src.toString();
                        dst.toString();
                    }

                    Registry registryAfterMove = Registry.getInstance();
                    String tagAfterMove = DatabaseConstants.TAG;
                }
            }
        }

    }
}
