package com.zaltalix.InnerDoor

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

import androidx.viewpager2.widget.ViewPager2

lateinit var aViewPager: ViewPager2
/**
 * The twelve defaults line up with the twelve labels in aInDisp1 and aBalloon1, so adding a
 * setting means extending all of these arrays together.
 */
val aInDef1 = intArrayOf(2, 2, 2,9,5,2,2,5, 5, 22,0,0)
/**
 * Min and max carry ten entries beyond the twelve settings, and there every min of 66 is above its
 * max of 55.
 */
var aInMin1 = intArrayOf(1, 1,0,1, 1, 1,1,1, 1,  0,0,0,66,66,66,66,66,66,66,66,66,66)
val aInMax1 = intArrayOf(2, 3,60, 20,20, 5, 5,20,20,99,99,99,55,55,55,55,55,55,55,55,55,55)
val aInDisp1 = arrayOf(
    "모델  1 P10 2 PT10","도어중량 2 표준 30-50Kg","열림대기시간(초)","열림주행속도",
    "닫힘주행속도","열림저속속도","닫힘저속속도","열림저속거리(Cm)",
    "닫힘저속거리(Cm)","센서기능 22센서","옵션","옵션2"
)
val aBalloon1 = arrayOf("1 P10 원슬라이딩 2 PT10 연동형","도어중량 1은 30kg이하 3은 50Kg이상 PT10(연동형)은 두문을 합한값",
    "열림대기시간(초)","열림주행속도","닫힘주행속도","열림저속속도","닫힘저속속도",
    "열림저속거리(Cm)","닫힘저속거리(Cm)","앞자리수는 S1입력 뒷자리는 컨트롤의 AUX 입력 0터치 11반자동(가구) 22센서 33애완견","옵션","옵션2")

/**
 * The eleventh default of 1 sits outside its own min of 99 and max of 0, the entry the balloon
 * text marks as query only.
 */
val aInDef2 = intArrayOf(5, 5, 5,3, 3, 1, 1,3, 0,  0,1,0)
var aInMin2 = intArrayOf(1, 1, 1,1, 1, 0, 0,1, 0, 0,99,0,66,66,66,66,66,66,66,66,66,66)
val aInMax2 = intArrayOf(9, 9, 9,5, 5, 1, 1,4, 99,99,0,99,55,55,55,55,55,55,55,55,55,55)
val aInDisp2 = arrayOf(
    "안전속도","가속파워","감속파워","저속파워","반전감도","Power Assist",
    "Keep Open","상태출력 3 열리는 동안출력","예약1","예약2","자동문 버전","예약3"
)
val aBalloon2 = arrayOf("안전속도","가속파워","감속파워","저속파워","반전감도는 클수록 예민해 집니다.","손으로 문을 열고닫는기능 자동문으로 사용시 0으로 설정 합니다.",
    "열림유지기능 자동문으로 사용시 0으로 설정 합니다.","1열림시 2 1의역상 3양개문경우 4 3의역상","예약1","예약2","자동문버전은 조회만 가능 합니다.","예약3")
val aDataSet1 = arrayListOf<Doors>()
val aDdtaSet2 = arrayListOf<Doors>()
// -- 방등록 RecycleView
var aRoomDb: RoomAppDatabase? = null
var aRoomTbList = mutableListOf<DbTable>()
/**
 * The adapter wraps aRoomTbList itself, so the list must be changed in place and never reassigned,
 * or the adapter goes on showing the old list.
 */
val aRoomAdapter = RoomRecycleViewAdapter(aRoomTbList)


fun aBluetoothConfirm(context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.apply {
        setIcon(R.mipmap.ic_launcher)
        setTitle("불루투스")
        setMessage("불루투스를 연결한 후 전송 하세요.")
    }
    // The empty click handler leaves the dialog to close on its own when the button is pressed.
    builder.setPositiveButton("확인", { dialogInterface: DialogInterface, _: Int -> })
    builder.show()
}

lateinit var aViewModel: DoorLiveViewModel
var aBluetoothOk = false
var aKeyManager: InputMethodManager? = null
