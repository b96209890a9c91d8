package ch.admin.meteoswiss.shared.flugwetter

import android.database.sqlite.SQLiteDatabase

/**
 * The flight-weather protocol: a log of the products the user viewed, kept in an SQLite file at
 * the given path. Entries come back newest first.
 */
internal class FlugwetterProtocolDatabaseImpl(path: String) : FlugwetterProtocolDatabase() {
    private val db = SQLiteDatabase.openOrCreateDatabase(path, null).apply {
        execSQL("CREATE TABLE IF NOT EXISTS protocol (title TEXT NOT NULL, subtitle TEXT NOT NULL, time INTEGER NOT NULL)")
    }

    override fun getAllEntries(): ArrayList<ProtocolEntry> =
        db.rawQuery("SELECT title, subtitle, time FROM protocol ORDER BY time DESC", null).use { c ->
            ArrayList<ProtocolEntry>().apply { while (c.moveToNext()) add(ProtocolEntry(c.getString(0), c.getString(1), c.getLong(2))) }
        }

    override fun addEntry(protocolEntry: ProtocolEntry) {
        db.execSQL("INSERT INTO protocol (title, subtitle, time) VALUES (?, ?, ?)",
            arrayOf(protocolEntry.title, protocolEntry.subtitle, protocolEntry.time))
    }
}
