/*
 * Drives MainActivity's Bluetooth link under Robolectric. Each test opens a link through connect()
 * or by hand through the menu, then presses page buttons. It checks the frames DoorController
 * records or the text the control page shows. Replies come back through the link's threads, so
 * results are awaited with waitFor instead of being read right after a click. Process-wide values
 * such as aBluetoothOk, aBluetoothSocket, aDataSet1 and aDataSet2 are read directly as the app's
 * state.
 */
package com.zaltalix.InnerDoor

import android.bluetooth.BluetoothSocket
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {

    /** A socket whose controller does not answer. */
    @Implements(BluetoothSocket::class)
    class RefusingSocket : ShadowBluetoothSocket() {
        @Implementation
        override fun connect() {
            throw IOException("no answer")
        }
    }

    @Test
    fun connectingToABondedDeviceOpensTheLinkUntilItDrops() {
        val activity = startApp()
        connect(activity)
        // DOOR-1 is the device name connect() gives the bonded device, so the status text shows
        // which device linked.
        assertTrue(activity.requireViewById<TextView>(R.id.tvReceive).text.contains("DOOR-1"))
        // Closing the feeder ends the socket's input stream. The app must then clear aBluetoothOk
        // within waitFor's five seconds.
        shadowOf(aBluetoothSocket!!).inputStreamFeeder.close()
        waitFor("the drop") { !aBluetoothOk }
    }

    @Test
    @Config(shadows = [RefusingSocket::class])
    fun aFailedConnectLeavesTheLinkClosed() {
        val activity = startApp()
        // The permission is granted before the menu tap. The test then picks the first bonded
        // device straight away, with no permission answer as in connect().
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = activity.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        shadowOf(activity).clickMenuItem(R.id.menuBluetooth)
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val status = activity.requireViewById<TextView>(R.id.tvReceive)
        // The status only needs to contain 실패 somewhere. After that the link flag must still be
        // false.
        waitFor("the failure") { status.text.contains("실패") }
        assertFalse(aBluetoothOk)
    }

    @Test
    fun aSendWithoutALinkAsksForBluetoothAndSendsNothing() {
        val activity = startApp()
        // With no link, page 0's open button brings up a dialog with the title asserted below
        // instead of sending anything.
        page(activity, 0).click(R.id.btOpen)
        assertEquals("불루투스", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        page(activity, 1).click(R.id.btDown)
        // An empty main value shows the download on page 1 sent nothing either.
        assertEquals("", aViewModel.mainGetValue())
    }

    @Test
    fun eachDoorCommandIsOneFrame() {
        val activity = startApp()
        val controller = connect(activity)
        val control = page(activity, 0)
        // These six buttons, in this order, are expected to send codes 1 through 6.
        for (id in listOf(R.id.btOpen, R.id.btOpenState, R.id.btClose, R.id.btStop, R.id.btToggle, R.id.btState))
            control.click(id)
        // The btOpen IDs on pages 1 and 2 each add a frame starting with 1. That gives 6 + 2 = 8
        // frames, every one 3 bytes long.
        page(activity, 1).click(R.id.btOpen)
        page(activity, 2).click(R.id.btOpen)
        waitFor("8 frames") { controller.frames().size == 8 }
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 1, 1), controller.frames().map { it[0].toInt() })
        assertTrue(controller.frames().all { it.size == 3 })
    }

    @Test
    fun aControlFrameShowsTheDoorStateAndSize() {
        val activity = startApp()
        val controller = connect(activity)
        val control = page(activity, 0)
        control.click(R.id.btOpen)
        waitFor("the state") { control.text(R.id.tvPos) == " 열림상태" }
        assertEquals("문크기 : 1440", control.text(R.id.tvSize))    // 1000 * 144 / 100
        control.click(R.id.btClose)
        waitFor("the state") { control.text(R.id.tvPos) == " 닫힘상태" }
        // Tapping the size text clears both lines. The controller's state of 3 matches the code
        // btClose sends in eachDoorCommandIsOneFrame.
        control.click(R.id.tvSize)
        assertEquals("", control.text(R.id.tvPos) + control.text(R.id.tvSize))
        assertEquals(3, controller.state)
    }

    @Test
    fun debugModesShowEventsAndTheTagLayout() {
        val activity = startApp()
        val controller = connect(activity)
        val control = page(activity, 0)
        control.click(R.id.btState)
        waitFor("the first frame") { control.text(R.id.tvSize).startsWith("문크기") }
        // The value in bank 1 row 10 picks how an incoming 0x07 frame is shown. With 75 it is the
        // open-event layout; with 70 it is the tag layout.
        aDataSet1[10].doorSet = "75"
        // Positions read high byte then low: 0x01,0x2c is 300 and 0x03,0xe8 is 1000, the two
        // numbers in the expected text.
        controller.send(0x07, intArrayOf(0xe0, 0x01, 0x2c, 0x03, 0xe8, 0, 1, 0, 0x00, 0x05, 0, 0))
        waitFor("the open events") { control.text(R.id.tvPos).startsWith("열기 이벤트") }
        assertEquals("열기 이벤트 : S1 S3  \n위치 : 300 / 1000  ", control.text(R.id.tvPos))
        aDataSet1[10].doorSet = "70"
        // Bytes 1-2 and 3-4 give 10 and 20. Byte 8 (0x1f) is printed in hex after aPwm. Bytes 9,
        // 10 and 11 appear zero-padded as tSpd 007, eSpd 008 and tSlip 009.
        controller.send(0x07, intArrayOf(0, 0, 10, 0, 20, 0, 1, 0, 0x1f, 7, 8, 9))
        waitFor("the tag layout") { control.text(R.id.tvPos).startsWith("명령코드") }
        assertEquals("명령코드 0x00 \n위치 : 10 / 20     ", control.text(R.id.tvPos))
        assertEquals("aPwm 1f  tSlip : 009\ntSpd : 007  eSpd : 008", control.text(R.id.tvSize))
    }

    @Test
    fun downloadFillsTheViewColumnOfEachBank() {
        val activity = startApp()
        val controller = connect(activity)
        // 12 is a value the page must then show in row 3.
        controller.bank1[3] = 12
        val base = page(activity, 1)
        base.click(R.id.btDown)
        waitFor("bank 1") { aDataSet1[0].doorView != "" }
        // The download request is 0x31 followed by twelve 0xfe bytes. The and 0xff mask turns the
        // signed bytes into 0..255 for the comparison.
        assertEquals(listOf(0x31) + List(12) { 0xfe }, controller.frames()[0].map { it.toInt() and 0xff })
        // Rows 0 to 10 take the controller's values and row 11 stays empty, so 11 of the 12 rows
        // are filled.
        assertEquals(controller.bank1.slice(0..10).map { "$it" } + "", aDataSet1.map { it.doorView })
        assertEquals("12", base.row(3).requireViewById<TextView>(R.id.tvSet).text.toString())

        page(activity, 2).click(R.id.btDown)
        waitFor("bank 2") { aDataSet2[0].doorView != "" }
        // Bank 2 is requested with 0x32 in place of 0x31.
        assertEquals(0x32, controller.frames()[1][0].toInt())
        assertEquals(controller.bank2.slice(0..10).map { "$it" } + "", aDataSet2.map { it.doorView })
    }

    @Test
    fun uploadSendsTheTypedValuesAndEmptyRowsAsFe() {
        val activity = startApp()
        val controller = connect(activity)
        val base = page(activity, 1)
        base.type(1, "1")
        base.type(2, "30")
        base.click(R.id.btUp)
        waitFor("the upload") { controller.frames().isNotEmpty() }
        // Row 0 is blank and goes out as 0xfe. Rows 1 and 2 carry 1 and 30, and rows 3 to 11 are
        // blank: 0x31 plus 12 data bytes.
        val expected = listOf(0x31, 0xfe, 1, 30) + List(9) { 0xfe }
        assertEquals(expected, controller.frames()[0].map { it.toInt() and 0xff })
        // The controller's reply fills the view column, so row 2's doorView reads 30.
        waitFor("the reply") { aDataSet1[2].doorView == "30" }

        val extend = page(activity, 2)
        extend.type(0, "9")
        extend.click(R.id.btUp)
        waitFor("the upload") { controller.frames().size == 2 }
        // Only row 0's 9 follows 0x32. The controller then stores it as bank2[0].
        assertEquals(listOf(0x32, 9) + List(11) { 0xfe }, controller.frames()[1].map { it.toInt() and 0xff })
        assertEquals(9, controller.bank2[0])
    }
}
