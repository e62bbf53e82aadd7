/*
 * Checks the Room DAO behind saved sites, and that an existing database file keeps its rows when
 * reopened. The first test inserts, reads, deletes one row and then empties the table. The second
 * stores a site, closes Room, sets the file's user version directly through SQLiteDatabase, and
 * starts the app again expecting the site in aRoomTbList.
 */
package com.zaltalix.InnerDoor

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun siteRowsAreInsertedReadDeletedAndEmptied() {
        startApp()
        val dao = RoomAppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.innerDoorDao()
        // Both rows go in with id 0, yet the ids read back are nonzero and distinct, so insertion
        // assigns them.
        dao.insertAll(DbTable(0, "2026-12-01", "본사", f00 = "2", g11 = "7"), DbTable(0, "2026-12-02", "지점"))
        val rows = dao.getAll()
        assertEquals(listOf("본사", "지점"), rows.map { it.title })
        assertEquals(listOf("2", "7"), listOf(rows[0].f00, rows[0].g11))
        assertNotEquals(0L, rows[0].id)
        assertNotEquals(rows[0].id, rows[1].id)
        dao.delete(rows[0])
        assertEquals(listOf("지점"), dao.getAll().map { it.title })
        dao.insertAll(DbTable(0, "2026-12-03", "공장"))
        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun aFileAtTheDeclaredVersionOpensWithItsSites() {
        startApp(DbTable(0, "2026-12-01", "본사"))
        val app = RuntimeEnvironment.getApplication()
        // The Room connection is closed before the file is opened on its own to have its version
        // set.
        RoomAppDatabase.getInstance(app)!!.close()
        // as an install made at @Database's version 1 left it
        SQLiteDatabase.openDatabase(app.getDatabasePath("InnerDoorV104").path, null, 0).use { it.version = 1 }
        // No sites are passed here, so the one title found must come from the rewritten file.
        startApp()
        assertEquals(listOf("본사"), aRoomTbList.map { it.title })
    }
}
