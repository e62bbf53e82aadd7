/*
 * Exercises the QR screen that MainActivity opens from its menu. openQr taps the menu item and
 * returns the QrCodeFragment. scan taps the scan button, checks that a CaptureActivity was started
 * for a result, and hands a result back through the activity. Tests then read the address button,
 * the image view and aViewModel.lString, or follow the address into a view intent.
 */
package com.zaltalix.InnerDoor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QrCodeTest {
    private val link = "https://example.com/door/42"

    private fun openQr(activity: MainActivity): Fragment {
        shadowOf(activity).clickMenuItem(R.id.menuQrCode)
        idle()
        // Taking the last matching fragment returns the screen just opened.
        return activity.supportFragmentManager.fragments.last { it is QrCodeFragment }
    }

    /** Taps QR 코드 스캔 and answers for the scanner with resultCode and data. */
    private fun scan(activity: MainActivity, qr: Fragment, resultCode: Int, data: Intent?) {
        qr.click(R.id.btQrCodeScan)
        // The started intent and request code are checked, then replayed through receiveResult.
        // The activity's result handling then runs as if the scanner had returned.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        idle()
    }

    @Test
    fun aScannedLinkShowsAndOpens() {
        val activity = startApp()
        val qr = openQr(activity)
        scan(activity, qr, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, link))
        assertEquals(link, qr.text(R.id.btAddress))
        // With no image path in the result, the image view stays without a drawable.
        assertNull(qr.requireView().requireViewById<ImageView>(R.id.imgQrCodeImage).drawable)
        qr.click(R.id.btAddress)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Tapping the address starts ACTION_VIEW with the scanned text parsed as a Uri.
        assertEquals(Uri.parse(link), opened.data)
    }

    @Test
    fun aScannedImageShows() {
        val activity = startApp()
        val qr = openQr(activity)
        val file = File(activity.cacheDir, "barcode.png")
        // A 30 by 20 PNG goes to the cache directory. Its path travels in
        // RESULT_BARCODE_IMAGE_PATH.
        file.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        scan(activity, qr, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, link)
            .putExtra(Intents.Scan.RESULT_BARCODE_IMAGE_PATH, file.path))
        val image = qr.requireView().requireViewById<ImageView>(R.id.imgQrCodeImage).drawable as BitmapDrawable
        // A width of 30 shows the image came from that file.
        assertEquals(30, image.bitmap.width)
    }

    @Test
    fun aCancelledScanLeavesTheScreenAsItWas() {
        val activity = startApp()
        val qr = openQr(activity)
        scan(activity, qr, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, link))
        // A cancelled result with null data, after a good scan, must not clear what the first scan
        // left.
        scan(activity, qr, Activity.RESULT_CANCELED, null)
        assertEquals(link, qr.text(R.id.btAddress))
        assertEquals(link, aViewModel.lString)
    }

    @Test
    fun backReturnsToThePagerAndTheScreenOpensAgain() {
        val activity = startApp()
        openQr(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is QrCodeFragment })
        val qr = openQr(activity)
        // A reopened screen shows an empty address.
        assertEquals("", qr.text(R.id.btAddress))
    }
}
