/*
 * Offers a scan button, plus a button that shows the scanned text and opens it as a link. The scan
 * is started with the activity, so the result reaches MainActivity.onActivityResult, which stores
 * it in the view model and posts liveQrCode. This fragment observes that to display it. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.zaltalix.InnerDoor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.google.zxing.integration.android.IntentIntegrator
import com.zaltalix.InnerDoor.databinding.FragmentQrCodeBinding

class QrCodeFragment : Fragment() {
    private var _zBinding: FragmentQrCodeBinding? = null
    /**
     * The !! throws if this is used outside that window.
     */
    private val zBinding get() = _zBinding!!

    companion object {
        fun newInstance() = QrCodeFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _zBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _zBinding = FragmentQrCodeBinding.inflate(inflater, container, false)
        val root: View = zBinding.root

        // -- QR 코드 스캔 실행
        zBinding.btQrCodeScan.setOnClickListener {
            // Built with the activity, so the scan result goes to MainActivity rather than to this
            // fragment.
            var intentIntegrator = IntentIntegrator(activity)
            intentIntegrator.setDesiredBarcodeFormats("QR_CODE")
            intentIntegrator.setPrompt("QR 코드를 스캔하고 링크를 클릭 하세요")
            intentIntegrator.setCameraId(0)
            intentIntegrator.setBeepEnabled(true)
            // Needed so the result carries barcodeImagePath, which MainActivity decodes into
            // lBitmap.
            intentIntegrator.setBarcodeImageEnabled(true)
            intentIntegrator.initiateScan()
        }
        // -- 인터넷으로 연결 이벤트 처리
        zBinding.btAddress.setOnClickListener {
            // Opens whatever text the button currently shows, parsed as a URI with ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(zBinding.btAddress.text.toString())))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // --- LiveData 적용 ---
        aViewModel.liveQrCode.observe(viewLifecycleOwner, Observer {
            zBinding.btAddress.setText(aViewModel.lString)
            // The image is shown only while lBitmapTf says a scan has set lBitmap.
            if (aViewModel.lBitmapTf) {
                zBinding.imgQrCodeImage.setImageBitmap(aViewModel.lBitmap)
            }
            Log.d("yyQrCode", " QrCode 코드 이미지 출력 완료")
        })
    }
}
