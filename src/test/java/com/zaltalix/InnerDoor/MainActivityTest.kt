/*
 * Checks MainActivity's start-up and its settings pages. It looks at the four-page pager and
 * indicator, the explain columns and saved-site list built at start, and how typed values are held
 * to each row's range. It also covers what the default and clear buttons write to each bank, and
 * what moving to a settings page does to the view model. page(), row() and type() from TestSupport
 * reach the fragments and their rows.
 */
package com.zaltalix.InnerDoor

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import me.relex.circleindicator.CircleIndicator3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsFourPagesIndicatorAndSavedSites() {
        // f00 and f01 are given different values so the asserted row shows which column it reads.
        val activity = startApp(DbTable(0, "2026-12-01", "본사 정문", f00 = "2", f01 = "3"))

        assertEquals(4, aViewPager.adapter!!.itemCount)
        assertEquals(4, activity.requireViewById<CircleIndicator3>(R.id.indicator).childCount)
        assertNotNull(aKeyManager)
        // Each bank's explain column follows aInDisp1 and aInDisp2 in order.
        assertEquals(aInDisp1.toList(), aDataSet1.map { it.doorExplain })
        assertEquals(aInDisp2.toList(), aDataSet2.map { it.doorExplain })
        // Page 3 holds the saved sites. Its first row shows the inserted site's title and f01.
        val rooms = page(activity, 3).requireView().requireViewById<RecyclerView>(R.id.rvRoom)
        val row = rooms.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("본사 정문", row.requireViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        assertEquals("3", row.requireViewById<android.widget.TextView>(R.id.f01).text.toString())

        // a second start keeps the 12 rows of each bank
        restartApp()
        assertEquals(12, aDataSet1.size)
        assertEquals(12, aDataSet2.size)
    }

    @Test
    fun typedValueIsKeptInsideTheRowsRangeAndClearedOutside() {
        val activity = startApp()
        val base = page(activity, 1)
        assertEquals("3", base.type(1, "3"))                  // aInMin1[1]..aInMax1[1] = 1..3
        assertEquals("3", aDataSet1[1].doorSet)
        // type() returns what the field holds after the change. An out-of-range entry comes back
        // empty and also clears doorSet.
        assertEquals("", base.type(1, "4"))
        assertEquals("", aDataSet1[1].doorSet)
        assertEquals("", base.type(1, "99999999999"))        // past an Int: cleared like any other
        assertEquals("", base.type(1, "-"))
        // A long press on a row's explain text shows that row's aBalloon1 entry as a toast.
        base.row(4).requireViewById<android.view.View>(R.id.tvExplain).performLongClick()
        assertEquals(aBalloon1[4], ShadowToast.getTextOfLatestToast())

        val extend = page(activity, 2)
        assertEquals("0", extend.type(5, "0"))                // aInMin2[5]..aInMax2[5] = 0..1
        assertEquals("0", aDataSet2[5].doorSet)
        assertEquals("", extend.type(5, "2"))
        assertEquals("", aDataSet2[5].doorSet)
        extend.row(4).requireViewById<android.view.View>(R.id.tvExplain).performLongClick()
        assertEquals(aBalloon2[4], ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearAndDefaultsOnBothBanks() {
        val activity = startApp()
        // Every row of both banks starts at 1, so rows a button leaves alone stay visible as 1.
        for (bank in listOf(aDataSet1, aDataSet2)) bank.forEach { it.doorSet = "1"; it.doorView = "1" }

        val base = page(activity, 1)
        base.click(R.id.btDefault)
        // On page 1, rows 1 to 10 take aInDef1. Row 0 becomes empty and row 11 keeps its 1.
        assertEquals(listOf("") + aInDef1.slice(1..10).map { "$it" } + "1", aDataSet1.map { it.doorSet })
        // Row 2's field reads 2 right after the reset, so the list is redrawn from the new doorSet
        // values.
        assertEquals("2", base.row(2).requireViewById<android.widget.EditText>(R.id.etSet).text.toString())
        base.click(R.id.btClear)
        assertEquals(List(12) { "" }, aDataSet1.map { it.doorSet })
        assertEquals(List(12) { "" }, aDataSet1.map { it.doorView })
        assertEquals("1", aDataSet2[0].doorSet)               // the other bank is left alone

        val extend = page(activity, 2)
        extend.click(R.id.btDefault)
        // Page 2 uses a different span: rows 0 to 9 from aInDef2, row 10 emptied and row 11 left
        // at 1.
        assertEquals(aInDef2.slice(0..9).map { "$it" } + "" + "1", aDataSet2.map { it.doorSet })
        extend.click(R.id.btClear)
        // Joining doorSet and doorView checks that both columns are empty at once.
        assertEquals(List(12) { "" }, aDataSet2.map { it.doorSet + it.doorView })
    }

    @Test
    fun movingToASettingsPageRunsTheRequestPath() {
        startApp()
        // 0x31 is the first byte of bank 1 frames in BluetoothTest. The twelve 9s would have
        // become doorView values.
        aViewModel.opCode = 0x31
        aViewModel.recvData = UByteArray(12) { 9u }
        aViewPager.setCurrentItem(1, false)
        idle()
        // 0xee is compared through toByte, so the stored byte is the signed value -18.
        assertEquals(0xee.toByte(), aViewModel.opCode)
        // the 0xee path leaves the bank as it was; a 0x31 reply would have filled doorView
        assertEquals(List(12) { "" }, aDataSet1.map { it.doorView })
    }
}
