/*
 * Covers saving, loading, viewing and deleting sites. downloaded connects and pulls both banks
 * from DoorController. save fills the name dialog and confirms. tapSite opens the dialog for one
 * row of page 3's list. Tests then compare the DAO's rows, aRoomTbList and the two banks. The dao
 * getter asks getInstance on each use, so it follows the instance that startApp resets.
 */
package com.zaltalix.InnerDoor

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SiteTest {
    private val dao get() = RoomAppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.innerDoorDao()

    /** Downloads both banks from the controller stand-in and returns page 1. */
    private fun downloaded(activity: MainActivity): Fragment {
        val controller = connect(activity)
        // 3 in row 1 sets f01 apart from its neighbours, which read 2 in the saved row.
        controller.bank1[1] = 3
        // Bank 2 is downloaded first so that page 1 is the current page when it is returned.
        page(activity, 2).click(R.id.btDown)
        waitFor("bank 2") { aDataSet2[0].doorView != "" }
        val base = page(activity, 1)
        base.click(R.id.btDown)
        waitFor("bank 1") { aDataSet1[0].doorView != "" }
        return base
    }

    /**
     * The name goes into the first EditText in the dialog's view tree, then the positive button
     * confirms.
     */
    private fun save(base: Fragment, name: String) {
        base.click(R.id.btSave)
        val dialog = latestDialog()
        (dialog.window!!.decorView.find(EditText::class.java) as EditText).setText(name)
        dialog.press(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun saveIsRefusedBeforeBothBanksAreDownloaded() {
        val activity = startApp()
        // Before any download, saving is refused with a dialog titled 저장실패 and the table stays
        // empty.
        page(activity, 1).click(R.id.btSave)
        assertEquals("저장실패", latestDialog().title())
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun saveStoresTheDownloadedValues() {
        val activity = startApp()
        val base = downloaded(activity)
        save(base, "본사 정문")
        val row = dao.getAll().single()
        assertEquals("본사 정문", row.title)
        // Without typing, the saved row holds the downloaded values: 2, 3 and 2 for rows 0 to 2.
        assertEquals(listOf("2", "3", "2"), listOf(row.f00, row.f01, row.f02))
        assertEquals(aInDef2[3].toString(), row.g03)
        // aRoomTbList must hold exactly the stored row, so the list is refreshed after the insert.
        assertEquals(listOf(row), aRoomTbList)
    }

    @Test
    fun saveStoresTheTypedValuesWhenRow11Holds11() {
        val activity = startApp()
        val base = downloaded(activity)
        base.type(1, "1")
        base.type(11, "11")
        save(base, "지점")
        val row = dao.getAll().single()
        // With row 11 at 11 the typed column is saved instead. Row 0 was downloaded but never
        // typed, so f00 is empty.
        assertEquals(listOf("", "1", "11"), listOf(row.f00, row.f01, row.f11))
    }

    @Test
    fun aBlankNameSavesNothing() {
        val activity = startApp()
        // A name of only spaces counts as blank.
        save(downloaded(activity), "   ")
        assertTrue(dao.getAll().isEmpty())
        assertTrue(aRoomTbList.isEmpty())
    }

    @Test
    fun loadFillsBothBanksFromTheChosenSite() {
        val activity = startApp(DbTable(0, "2026-12-01", "A", f00 = "1"),
            DbTable(0, "2026-12-02", "B", f00 = "2", f05 = "4", f11 = "7", g00 = "8", g11 = "6"))
        val extend = page(activity, 2)
        extend.click(R.id.btLoad)
        val dialog = latestDialog()
        // Each item reads date, two spaces, title, two spaces, then f00.
        assertEquals(listOf("2026-12-01  A  1", "2026-12-02  B  2"), dialog.items())
        dialog.choose(1)
        // Choosing item 1 copies site B into bank 1's doorSet. Columns B left unset come through
        // as empty strings.
        assertEquals(listOf("2", "", "", "", "", "4", "", "", "", "", "", "7"), aDataSet1.map { it.doorSet })
        assertEquals("8", aDataSet2[0].doorSet)
        assertEquals("6", aDataSet2[11].doorSet)
        assertEquals("8", extend.row(0).requireViewById<EditText>(R.id.etSet).text.toString())
    }

    /**
     * Taps the site at pos on page 3 and returns the dialog it opens.
     */
    private fun tapSite(activity: MainActivity, pos: Int): ShadowAlertDialog {
        val rooms = page(activity, 3).requireView().requireViewById<RecyclerView>(R.id.rvRoom)
        rooms.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun viewListsTheSitesValues() {
        val activity = startApp(DbTable(0, "2026-12-01", "본사", f00 = "2", f10 = "5", g00 = "9"))
        tapSite(activity, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
        assertEquals("본사", items[0])
        // Item 0 is the title. Bank 1 row r is item r + 2, so row 10 is item 12. Bank 2 starts at
        // item 14. Each item holds the saved value, the default and the explain text.
        assertEquals("2    ${aInDef1[0]}    ${aInDisp1[0]}", items[2])
        assertEquals("5    ${aInDef1[10]}    ${aInDisp1[10]}", items[12])
        assertEquals("9    ${aInDef2[0]}    ${aInDisp2[0]}", items[14])
    }

    @Test
    fun deleteRemovesASiteFromTheListAndTheDatabase() {
        val activity = startApp(DbTable(0, "2026-12-01", "본사"))
        save(downloaded(activity), "새 현장")
        assertEquals(listOf("본사", "새 현장"), aRoomTbList.map { it.title })

        // Deleting position 1 before 0 keeps each position valid as the list shrinks.
        for (pos in listOf(1, 0)) {
            tapSite(activity, pos)
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
        }
        assertTrue(aRoomTbList.isEmpty())
        assertTrue(dao.getAll().isEmpty())
        // A restart reads the table again, so the deletions must be in the database too.
        restartApp()
        assertTrue(aRoomTbList.isEmpty())
    }

    @Test
    fun dialogsOpenTwiceOnOneSiteKeepToThatSite() {
        val activity = startApp(DbTable(0, "2026-12-01", "본사"), DbTable(0, "2026-12-02", "지점"))
        // Three dialogs are opened on position 0 before any of them is used.
        val dialogs = List(3) { tapSite(activity, 0); ShadowAlertDialog.getLatestAlertDialog() }
        dialogs[0].getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        dialogs[1].getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // After the first deletes 본사, the second still shows 본사, so a dialog keeps the site it was
        // opened for.
        assertEquals("본사", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items[0].toString())
        dialogs[2].getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The third delete also targets 본사, so 지점, now at position 0, survives.
        assertEquals(listOf("지점"), aRoomTbList.map { it.title })
        assertEquals(listOf("지점"), dao.getAll().map { it.title })
    }
}
