/*
 * Acts as a data bus shared by the activity and its fragments. Fragments post command strings into
 * liveMain through mainSetValue, and the other side signals replies by posting a type code through
 * fragSetValue. The raw bytes travel in the plain recvData and sendData fields, not in the
 * LiveData. Observers read recvData as soon as they are notified, so the buffer must be filled
 * before fragSetValue is called.
 */
package com.zaltalix.InnerDoor

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DoorLiveViewModel : ViewModel() {

    // 데이터 버스용 라이브 데이터 생성
    private val _liveMain = MutableLiveData<String>().apply { value = ""}
    private val _liveControl = MutableLiveData<Int>().apply { value = 0}
    private val _liveSetting = MutableLiveData<Int>().apply { value = 0}
    private val _liveSetting2 = MutableLiveData<Int>().apply { value = 0}
    private val _liveQrCode = MutableLiveData<Int>().apply { value = 0}

    val liveMain: LiveData<String> = _liveMain                          // 메인 명령 전달
    val liveControl: LiveData<Int> = _liveControl                       // 문제어 수신
    val liveSetting: LiveData<Int> = _liveSetting                       // 설정화면 수신
    val liveSetting2: LiveData<Int> = _liveSetting2                     // 상세설정화면 수신
    val liveQrCode: LiveData<Int> = _liveQrCode                         // QR코드 화면 수신

    /**
     * Twelve unsigned bytes. The control fragment reads byte 0 as the opcode, bytes 1..4 as
     * position and size, and byte 6 as status.
     */
    var  recvData = UByteArray(12)                  // 수신버퍼
    var  sendData = ByteArray(12)                   // 송신버퍼
    var  opCode:Byte = 0x00                         // 명령코드
    var  dataSize:Byte = 0x02                       // 송신버퍼 길이(프래그먼트에서 메인 액티비티로 데이터 전송)
    lateinit var lBitmap: Bitmap                    // 비트맵 이미지
    var lBitmapTf:Boolean = false                   // Bitmap 상태 플래그
    var lString:String = ""                         // 문자열 데이터

    /**
     * dataSize is stored before setValue so liveMain observers see the matching length.
     * LiveData.setValue must run on the main thread.
     */
    fun mainSetValue(command: String, iDataSize:Byte = 2) {
        dataSize = iDataSize
        _liveMain.setValue(command)
    }
    fun mainGetValue(): String {
        return _liveMain.value ?: ""
    }
    /**
     * Unknown types, and QRCODE, return 0.
     */
    fun fragGetValue(receive: Int): Int {
        return when(receive) {
            aLiveCommandType.CONTROL -> _liveControl.value ?: 0
            aLiveCommandType.SETTING -> _liveSetting.value ?: 0
            aLiveCommandType.SETTING2 -> _liveSetting2.value ?: 0
            else -> 0
        }
    }
    /**
     * The stored value is the type code itself, so it never changes. Observers still fire on each
     * call because setValue notifies on every set. Unknown codes are ignored.
     */
    fun fragSetValue(r: Int, s:String = "") {
        when(r) {
            aLiveCommandType.CONTROL -> _liveControl.setValue(r)
            aLiveCommandType.SETTING -> _liveSetting.setValue(r)
            aLiveCommandType.SETTING2 -> _liveSetting2.setValue(r)
            aLiveCommandType.QRCODE -> _liveQrCode.setValue(r)
        }
    }
}
