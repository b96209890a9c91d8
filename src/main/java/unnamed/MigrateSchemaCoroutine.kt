/*
 * Runs migrateRange over consecutive version ranges between startTime and endTime, with each range
 * ending just after an item's start version. The filtered items are sorted by end version, and the
 * last range is then carried up to endTime.
 */
package unnamed

class MigrateSchemaCoroutine(
    private val startTime: Long,
    private val endTime: Long,
    private val scope: MigrationScope,
    private val items: Array<MigrationItem>,
) {

    suspend operator fun invoke() {
        var currentSchemaVersion: Long = startTime

        // The first two components of each item are its start and end versions; only items inside
        // the bounds are kept.
        val migrations = items.asSequence()
            .filter { (startSchemaVersion, endSchemaVersion) ->
                startSchemaVersion >= startTime && endSchemaVersion < endTime
            }.sortedWith(ItemComparator())
            .iterator()

        // For example, with startTime 1, endTime 10 and items (2,5) and (6,8), the loop calls
        // migrateRange(1,3) and then migrateRange(3,7), leaving the current version at 7.
        while (migrations.hasNext()) {
            val migration = migrations.next()
            migrateRange(
                startTime = currentSchemaVersion,
                endSchemaVersion = migration.startSchemaVersion + 1,
                scope,
            )
            // The next range starts where this one ended.
            currentSchemaVersion = migration.startSchemaVersion + 1
        }

        // Migrates the rest of the range after the last item; runs nothing if the current version
        // already reaches endTime.
        if (currentSchemaVersion < endTime) {
            migrateRange(
                startTime = currentSchemaVersion,
                endSchemaVersion = endTime,
                scope,
            )
        }
    }

    /**
     * Orders items by end version, ascending; items with equal end versions compare as equal.
     */
    class ItemComparator: Comparator<MigrationItem> {
        override fun compare(
            first: MigrationItem,
            second: MigrationItem,
        ): Int {
            return first.endSchemaVersion.compareTo(
                second.endSchemaVersion
            )
        }
    }
}
