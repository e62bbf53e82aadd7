/*
 * Turns button taps into command strings posted to the shared view model, and redraws two text
 * views from the 12-byte receive buffer whenever liveControl changes. Commands go out through
 * mainSetValue only while aBluetoothOk is true; otherwise aBluetoothConfirm runs instead. The
 * observer decodes position, size and door status from recvData. Two string settings in
 * aDataSet1[10] choose between a normal view and a debug view, where 75 or 76 paired with opcode
 * 0xe0, 0xe1 or 0xef picks an event-bit or hex layout. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.zaltalix.InnerDoor

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zaltalix.InnerDoor.databinding.FragmentDoorControlBinding

class DoorControlFragment : Fragment() {

    companion object {
        fun newInstance() = DoorControlFragment()
        /**
         * Lives in the companion object, so it is shared by every instance of this fragment. This
         * file only ever sets it to false. The observer skips drawing while it is true, so the
         * value LiveData replays when observing first starts is not shown.
         */
        var cObserveFirstRun = true           // 처음 실행 확인
    }

    private var _zBinding: FragmentDoorControlBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val zBinding get() = _zBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them past their lifetime; any later
        // zBinding access throws.
        _zBinding = null
    }

    // 제어 버튼 처리
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _zBinding = FragmentDoorControlBinding.inflate(inflater, container, false)
        val view = zBinding.root

         zBinding.btOpen.setOnClickListener {                        // 문열기
             viewModelMainSend("문열기")
        }
         zBinding.btOpenState.setOnClickListener {                    // 문열어두기
             viewModelMainSend("문열어두기")
        }
         zBinding.btClose.setOnClickListener {                       // 문닫기
             viewModelMainSend("문닫기")
        }
         zBinding.btStop.setOnClickListener {                        // 문정지
             viewModelMainSend("문정지")
        }
         zBinding.btToggle.setOnClickListener {                      // 문토글
             viewModelMainSend("Toggle")
        }
         zBinding.btState.setOnClickListener {                       // 상태조회
             viewModelMainSend("상태조회")
        }
        // Tapping either text view blanks both; the next liveControl change fills them again.
        zBinding.tvPos.setOnClickListener {                // 위치 텍스트 초기화
            zBinding.tvPos.text = ""
            zBinding.tvSize.text = ""
        }
        zBinding.tvSize.setOnClickListener {               // 문크기 텍스트 초기화
            zBinding.tvPos.text = ""
            zBinding.tvSize.text = ""
        }
        return view
    }

    // 프래그먼트 에서 메인의 뷰모델로 데이터 전달하고 키패드 숨기기
    fun viewModelMainSend(sendString:String) {
        // opCode is a signed Byte, so for example 0xe0 is logged as -32.
        Log.d("yyView-CM", "제어플래그먼트 에서 메인으로 데이터 전달 명령: ${aViewModel.opCode.toInt()}")

        if(aBluetoothOk == true) {                    // 통신이 열린 상태라면 데이터 전송
            // Uses the default data size of 2.
            aViewModel.mainSetValue(sendString)
        } else {                                      // 통신이 닫힌상태라면 안내창 표시
            aBluetoothConfirm(requireContext())
        }

        // Always uses btState's window token, whichever button was tapped; nothing happens when
        // aKeyManager is null.
        aKeyManager?.hideSoftInputFromWindow(zBinding.btState.windowToken, 0)   // 조회 버튼으로 키보드 숨기기
    }

    // 뷰모델에서 데이터 읽기 및 텍스트뷰 표시
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel의 LiveData 관찰 : 제어 데이터가 변경되면 표시
        aViewModel.liveControl.observe(viewLifecycleOwner, Observer {
            // recvData is unsigned, so each byte reads as 0..255. Bytes 1 and 2 form a big-endian
            // 16-bit value, for example 0x01, 0x2C gives 256+44=300.
            val lPos:Int = aViewModel.recvData[1].toInt()*256+aViewModel.recvData[2].toInt()    // 위치 구함
            val lSize:Int = aViewModel.recvData[3].toInt()*256+aViewModel.recvData[4].toInt()   // 문크기 구함
            // Integer math truncates: 300 becomes 432, and 7 becomes 1008/100=10.
            val lPos1:Int = lPos*144/100                                                      // 위치 환산
            val lSize1:Int = lSize*144/100                                                    // 문크기 환산

            Log.d("yyView-CR", "제어 리스너 : ${aViewModel.opCode.toInt()}")
            if (cObserveFirstRun == false) {
                val sVal:String = aDataSet1[10].doorSet
                val nVal:String = aDataSet1[10].doorView
                // An empty setting counts as 0, which selects neither debug range.
                val nSetS:Int = if (sVal == "") 0 else sVal.toInt()      // spinner(doorSet)
                val nSetN:Int = if (nVal == "") 0 else nVal.toInt()      // spinner(doorView)
                // Byte 6 is the door status; codes outside 0..4 show empty text.
                val stCh:String = when(aViewModel.recvData[6].toInt()) {
                    0 ->  "열리는중"
                    1 ->  "열림상태"
                    2 ->  "중간정지"
                    3 ->  "닫힘상태"
                    4 ->  "닫히는중"
                    else -> ""
                }
                val buttonDp:Int = 22                                                   // 일반 상태 표시 글자 크기

                // Either setting in 70..79 turns on the debug layout.
                val tagSetDb:String = when {                                            // 디버그 , 상세설정의 태그 설정으로 플래그 설정
                    (nSetS >= 70) && (nSetS < 80) -> "tag"                              // 상세설정에서 디버그 설정이 되어 있다면 디버그 표시 설정
                    (nSetN >= 70) && (nSetN < 80) -> "tag"                              // 상세설정에서 디버그 설정이 되어 있다면 디버그 표시 설정
                   else -> ""
                }
                // Byte 0 is the received opcode. Because recvData is unsigned, it compares
                // correctly against 0xe0 (224).
                val debugVal:String = when {                                            // 수신 명령코드와 설정값으로 화면 표시 종류 설정
                    (aViewModel.recvData[0].toInt() == 0xe0) && (nSetS == 75) -> "opMoveThest"
                    (aViewModel.recvData[0].toInt() == 0xe0) && (nSetN == 75) -> "opMoveThest"
                    (aViewModel.recvData[0].toInt() == 0xe1) && (nSetS == 75) -> "opSetThest"
                    (aViewModel.recvData[0].toInt() == 0xe1) && (nSetN == 75) -> "opSetThest"
                    (aViewModel.recvData[0].toInt() == 0xef) && (nSetS == 76) -> "opStatusCycle"
                    (aViewModel.recvData[0].toInt() == 0xef) && (nSetN == 76) -> "opStatusCycle"
                    else -> ""
                }

                // A non-empty debugVal needs a setting of 75 or 76, which always also makes
                // tagSetDb "tag". The keys seen here are therefore "", "tag" or "tag" plus one
                // debugVal name, and "" falls to the normal view.
                when(tagSetDb+debugVal) {                                          // 디버그 수신 기능이 설정 되어 있다면 처리
                    "tag" -> {                                                     // 디버그 표시 모드
                        // The opcode and aPwm (byte 8) are shown as two hex digits, and bytes
                        // 9..11 as three-digit decimals.
                        val opCodeHex:String = String.format("%02x",aViewModel.recvData[0].toInt())
                        val aPwm:String = String.format("%02x",aViewModel.recvData[8].toInt())
                        val tSpd:String = String.format("%03d",aViewModel.recvData[9].toInt())
                        val eSpd:String = String.format("%03d",aViewModel.recvData[10].toInt())
                        val tSlip:String = String.format("%03d",aViewModel.recvData[11].toInt())
                        // The debug layouts shrink text to 14dp; the normal branch sets it back to
                        // 22dp.
                        zBinding.tvPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvPos.text = "명령코드 0x$opCodeHex \n위치 : $lPos / $lSize     "
                        zBinding.tvSize.text = "aPwm $aPwm  tSlip : $tSlip\ntSpd : $tSpd  eSpd : $eSpd"
                        zBinding.tvPos.setTextColor(Color.BLACK)
                        zBinding.tvSize.setTextColor(Color.BLACK)
                        }
                    "tagopStatusCycle" -> {  // 수신 데이터 16진수 표시
                        // Shows bytes 1..5 and 7..11 as hex, skipping bytes 0 and 6. Text size is
                        // not set here, so the previous size stays.
                        val opCodeHex:String = String.format("%02X-%02X-%02X-%02X-%02X", aViewModel.recvData[1].toByte(),aViewModel.recvData[2].toByte(),aViewModel.recvData[3].toByte(),aViewModel.recvData[4].toByte(),aViewModel.recvData[5].toByte())
                        val cycleHex:String = String.format("%02X-%02X-%02X-%02X-%02X", aViewModel.recvData[7].toByte(),aViewModel.recvData[8].toByte(),aViewModel.recvData[9].toByte(),aViewModel.recvData[10].toByte(),aViewModel.recvData[11].toByte())
                        zBinding.tvPos.text = opCodeHex
                        zBinding.tvSize.text = cycleHex
                        zBinding.tvPos.setTextColor(Color.BLACK)
                        zBinding.tvSize.setTextColor(Color.BLACK)
                    }
                    "tagopMoveThest" -> {   // 열기 이벤트 표시
                        var nErrorString:String = ""
                        // Bytes 8 and 9 form a 16-bit mask. Bit 0 is labelled S1, so 0x0005 gives
                        // "S1 S3 ".
                        val eventBits:Int = aViewModel.recvData[8].toInt()*256+aViewModel.recvData[9].toInt()
                        for (nn in 0 until 16) {
                            val nTemp:Int = 0x1 and (eventBits shr nn)
                            if (nTemp != 0) {
                                nErrorString = nErrorString+"S${nn + 1} "
                            }
                        }
                        // Only tvPos text changes here; tvSize keeps whatever it showed before.
                        zBinding.tvPos.text = "열기 이벤트 : $nErrorString"+" \n위치 : $lPos"+" / "+"$lSize  "
                        zBinding.tvPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvPos.setTextColor(Color.BLUE)
                        zBinding.tvSize.setTextColor(Color.BLACK)
                    }
                    "tagopSetThest" -> {   // 정지 이벤트 표시
                        var nErrorString:String = ""
                        val eventBits:Int = aViewModel.recvData[8].toInt()*256+aViewModel.recvData[9].toInt()
                        for (nn in 0 until 16) {
                            val nTemp:Int = 0x1 and (eventBits shr nn)
                            if (nTemp != 0) {
                                nErrorString = nErrorString+"P${nn + 1} "
                            }
                        }
                        // Only tvSize text changes here, with bits labelled P1..P16; tvPos keeps
                        // its earlier text.
                        zBinding.tvSize.text = "정지 이벤트 : $nErrorString"+" \n위치 : $lPos"+" / "+"$lSize "
                        zBinding.tvPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
                        zBinding.tvPos.setTextColor(Color.BLACK)
                        zBinding.tvSize.setTextColor(Color.BLUE)
                    }
                    else ->  {                          //  일반화면 처리
                        zBinding.tvPos.setTextSize(TypedValue.COMPLEX_UNIT_DIP,buttonDp.toFloat())
                        zBinding.tvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP,buttonDp.toFloat())
                        zBinding.tvPos.text = " $stCh"
                        // The normal view shows the scaled size, while the debug views show the
                        // raw lPos and lSize.
                        zBinding.tvSize.text = "문크기 : $lSize1"
                        zBinding.tvPos.setTextColor(Color.BLACK)
                        zBinding.tvSize.setTextColor(Color.BLACK)
                    }
                }
            }
            // Runs on every delivery, including the skipped first one.
            cObserveFirstRun = false
            })
    }

}
