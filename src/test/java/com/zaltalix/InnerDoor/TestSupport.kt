package com.zaltalix.InnerDoor

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltalix.InnerDoor.stubs.DoorController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the main-looper tasks posted so far without advancing past them.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until cond holds, for what the link's threads hand back. */
fun waitFor(what: String, cond: () -> Boolean) {
    // Gives up after five seconds, so a link that never answers fails the test instead of hanging.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Lets the link's own threads run before the looper is drained again.
        Thread.sleep(10)
    }
}

/**
 * Launches MainActivity as the launcher does, on a fresh database holding sites, with the
 * process-wide state of an earlier test (link, settings rows) put back to a first start's.
 */
fun startApp(vararg sites: DbTable): MainActivity {
    // The private singleton is closed and cleared, so getInstance builds a fresh database for each
    // test.
    val instance = RoomAppDatabase::class.java.getDeclaredField("iDatabase").apply { isAccessible = true }
    (instance.get(null) as RoomAppDatabase?)?.close()
    instance.set(null, null)
    // These globals outlive an activity, so each test resets them to a first start's values.
    aBluetoothOk = false
    aBluetoothSocket = null
    aDataSet1.clear()
    aDataSet2.clear()
    // Sites are inserted before the launch, so the activity reads them on start.
    RoomAppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.innerDoorDao().insertAll(*sites)
    return restartApp()
}

/** A new MainActivity in the same process, as after the app is started again. */
fun restartApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    return activity
}

/**
 * Connects to a bonded device through the 블루투스 연결 menu, granting the permission that it asks
 * for, and attaches the controller stand-in.
 */
fun connect(activity: MainActivity): DoorController {
    val adapter = activity.getSystemService(BluetoothManager::class.java)!!.adapter
    shadowOf(adapter).setEnabled(true)
    val device = adapter.getRemoteDevice("00:11:22:33:44:55")
    shadowOf(device).setName("DOOR-1")
    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
    shadowOf(adapter).setBondedDevices(setOf(device))
    shadowOf(activity).clickMenuItem(R.id.menuBluetooth)
    val asked = shadowOf(activity).lastRequestedPermission
    check(asked.requestedPermissions.toList() == listOf(Manifest.permission.BLUETOOTH_CONNECT))
    shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    // 0 is PERMISSION_GRANTED; the app reacts to this callback, not to the grant alone.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
    idle()
    // Item 0 is the single bonded device set above.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    waitFor("the link") { aBluetoothOk }
    return DoorController(aBluetoothSocket!!)
}

/** Swipes to page n and returns its fragment. */
fun page(activity: MainActivity, n: Int): Fragment {
    // No smooth scroll, so the page is current as soon as the looper is idle.
    aViewPager.setCurrentItem(n, false)
    idle()
    // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position while
    // getItemId keeps its default.
    return activity.supportFragmentManager.findFragmentByTag("f$n")!!
}

fun Fragment.click(id: Int) {
    requireView().requireViewById<View>(id).performClick()
    idle()
}

fun Fragment.text(id: Int): String = requireView().requireViewById<TextView>(id).text.toString()

/** The row view at pos of a settings page, scrolled into sight. */
fun Fragment.row(pos: Int): View {
    val rv = requireView().requireViewById<RecyclerView>(R.id.rvDoor)
    // RecyclerView binds only rows on screen, so a row off screen would have no view holder.
    rv.scrollToPosition(pos)
    idle()
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

fun Fragment.type(pos: Int, value: String): String {
    val et = row(pos).requireViewById<EditText>(R.id.etSet)
    et.setText(value)
    idle()
    // Reads the field back after the app's input handling, which may have cleared it.
    return et.text.toString()
}

fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

fun androidx.appcompat.app.AlertDialog.title(): String =
    requireViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

fun androidx.appcompat.app.AlertDialog.items(): List<String> =
    (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

fun androidx.appcompat.app.AlertDialog.choose(i: Int) {
    // A view is taken from the adapter so the click goes through the list's normal item path.
    listView.performItemClick(listView.adapter.getView(i, null, listView), i, i.toLong())
    idle()
}

fun androidx.appcompat.app.AlertDialog.press(which: Int) {
    getButton(which).performClick()
    idle()
}

fun View.find(type: Class<out View>): View? {
    if (type.isInstance(this)) return this
    // Depth-first, returning the first view of the type found.
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
    return null
}
