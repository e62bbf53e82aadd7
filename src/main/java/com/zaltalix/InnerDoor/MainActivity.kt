/*
 * Holds the state shared by the pager pages and runs a Bluetooth serial link to a door controller.
 * onCreate builds the two twelve-row settings lists once, reloads the saved rows into the list the
 * room adapter holds, and sets up the pager. It also observes liveMain, so each command a page
 * posts goes out as one frame. Connecting runs on a worker thread that then stays in a read loop,
 * handing each 13-byte frame to the UI thread, where it is stored in the view model and posted as
 * SETTING or CONTROL. QR scanner results arrive in onActivityResult and are posted as QRCODE.
 */
package com.zaltalix.InnerDoor

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.zxing.integration.android.IntentIntegrator
import com.zaltalix.InnerDoor.databinding.ActivityMainBinding

import java.io.DataInputStream
import java.io.IOException
import java.util.UUID

lateinit var aViewPager: ViewPager2
/**
 * Holds twelve defaults, one per row of aInDisp1. The min and max arrays hold 22 entries, so
 * indices 12 to 21 have no display row in this file.
 */
val aInDef1 = intArrayOf(2, 2, 2,9,5,2,2,5, 5, 22,0,0)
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

val aInDef2 = intArrayOf(5, 5, 5,3, 3, 1, 1,3, 0,  0,1,0)
var aInMin2 = intArrayOf(1, 1, 1,1, 1, 0, 0,1, 0, 0,99,0,66,66,66,66,66,66,66,66,66,66)
val aInMax2 = intArrayOf(9, 9, 9,5, 5, 1, 1,4, 99,99,0,99,55,55,55,55,55,55,55,55,55,55)
val aInDisp2 = arrayOf(
    "안전속도","가속파워","감속파워","저속파워","반전감도","Power Assist",
    "Keep Open","상태출력 3 열리는 동안출력","예약1","예약2","자동문 버전","예약3"
)
val aBalloon2 = arrayOf("안전속도","가속파워","감속파워","저속파워","반전감도는 클수록 예민해 집니다.","손으로 문을 열고닫는기능 자동문으로 사용시 0으로 설정 합니다.",
    "열림유지기능 자동문으로 사용시 0으로 설정 합니다.","1열림시 2 1의역상 3양개문경우 4 3의역상","예약1","예약2","자동문버전은 조회만 가능 합니다.","예약3")
/**
 * onCreate fills each list once, with one Doors row per display string and no other fields set.
 */
val aDataSet1 = arrayListOf<Doors>()
val aDataSet2 = arrayListOf<Doors>()
// -- 방등록 RecycleView
var aRoomDb: RoomAppDatabase? = null
var aRoomTbList = mutableListOf<DbTable>()
/**
 * The adapter keeps this exact list object, so assigning a new list to aRoomTbList would leave the
 * adapter showing the old one.
 */
val aRoomAdapter = RoomRecycleViewAdapter(aRoomTbList)


/**
 * Shows a notice with a single OK button whose handler is empty, so pressing it only dismisses the
 * dialog.
 */
fun aBluetoothConfirm(context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.apply {
        setIcon(R.mipmap.ic_launcher)
        setTitle("불루투스")
        setMessage("불루투스를 연결한 후 전송 하세요.")
    }
    builder.setPositiveButton("확인", { dialogInterface: DialogInterface, _: Int -> })
    builder.show()
}

lateinit var aViewModel: DoorLiveViewModel
/**
 * Set true on the UI thread once a socket connects. Set false when the read loop for the current
 * socket ends or a write fails. bluetoothSend checks this flag together with aBluetoothSocket.
 */
var aBluetoothOk = false
var aKeyManager: InputMethodManager? = null
// 블루투스 시리얼 소켓: 연결된 동안 컨트롤러와 주고받는 통로
var aBluetoothSocket: BluetoothSocket? = null
// 시리얼 포트 프로파일(SPP) UUID
val aSppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

class MainActivity : AppCompatActivity() {
    private lateinit var zBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(zBinding.root)

        aViewModel = ViewModelProvider(this).get(DoorLiveViewModel::class.java)
        aKeyManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 설정 12줄은 한번만 만든다 (액티비티가 다시 만들어져도 값 유지)
        if (aDataSet1.isEmpty()) {
            // 0..0xB is indices 0 to 11, which matches the twelve strings in aInDisp1 and
            // aInDisp2.
            for (i: Int in 0..0xB) {
                aDataSet1.add(Doors(doorExplain = aInDisp1[i]))
                aDataSet2.add(Doors(doorExplain = aInDisp2[i]))
            }
        }
        // 저장된 현장 목록: aRoomAdapter가 이 리스트를 쥐고 있으므로 제자리에서 채운다
        aRoomDb = RoomAppDatabase.getInstance(this)
        aRoomTbList.clear()
        // This query runs on the main thread, which allowMainThreadQueries in RoomAppDatabase
        // permits. If the database or the result is null, the list stays empty.
        aRoomDb?.innerDoorDao()?.getAll()?.let { aRoomTbList.addAll(it) }

        aViewPager = zBinding.viewPager
        aViewPager.adapter = DoorPagerAdapter(this)
        zBinding.indicator.setViewPager(aViewPager)
        aViewPager.registerOnPageChangeCallback(SettingPageCallback())

        // 프래그먼트의 명령을 블루투스로 전송 (처음 전달되는 값은 이전 명령이므로 건너뜀)
        var lFirstRun = true
        aViewModel.liveMain.observe(this, Observer {
            // Empty strings are skipped here. Commands that arrive while disconnected are dropped
            // inside bluetoothSend.
            if (!lFirstRun && it != "") bluetoothSend(it)
            lFirstRun = false
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // Returns true for both handled items. The QR fragment is added over the content view and onto
    // the back stack, so Back removes it.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuBluetooth -> bluetoothSelect()
            R.id.menuQrCode -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, QrCodeFragment.newInstance())
                .addToBackStack(null)
                .commit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // 페어링된 기기 목록을 보여주고 선택한 기기에 연결
    private fun bluetoothSelect() {
        // From Android 12 (API S) on, BLUETOOTH_CONNECT must be granted at runtime before reading
        // bonded devices or connecting. Older versions check BLUETOOTH.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT
                         else Manifest.permission.BLUETOOTH
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Returns without listing devices. onRequestPermissionsResult calls bluetoothSelect
            // again after a grant, and that call checks the permission again.
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
            return
        }
        val adapter = getSystemService(BluetoothManager::class.java)?.adapter
        if (adapter == null) {
            zBinding.tvReceive.text = "블루투스를 사용할 수 없습니다."
            return
        }
        // Lists only already-paired devices. The labels are mapped from this same list in order,
        // so the clicked index `which` picks the matching device. With no paired devices the
        // dialog shows only Cancel.
        val devices = adapter.bondedDevices.toList()
        AlertDialog.Builder(this)
            .setTitle("블루투스 연결")
            .setItems(devices.map { it.name ?: it.address }.toTypedArray()) { _, which ->
                bluetoothConnect(devices[which])
            }
            .setNegativeButton("취소") { _, _ -> }
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so only the first result is checked. The request code
        // is not checked.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) bluetoothSelect()
    }

    // 연결은 메인 스레드 밖에서 한다
    private fun bluetoothConnect(device: BluetoothDevice) {
        val name = device.name ?: device.address
        zBinding.tvReceive.text = "$name 연결중..."
        // connect() blocks, so it runs on this thread. The same thread then becomes the reader
        // through bluetoothReceive and lives until that socket fails.
        Thread {
            try {
                val socket = device.createRfcommSocketToServiceRecord(aSppUuid)
                socket.connect()
                aBluetoothSocket = socket
                runOnUiThread {
                    aBluetoothOk = true
                    zBinding.tvReceive.text = "$name 연결됨"
                }
                // A later connection replaces aBluetoothSocket. When the old loop then fails, the
                // identity check in bluetoothReceive keeps it from clearing the new connection's
                // flag.
                bluetoothReceive(socket)
            } catch (e: IOException) {
                Log.d("yyBt-C1", "연결 실패 ${e.message}")
                runOnUiThread { zBinding.tvReceive.text = "$name 연결 실패" }
            }
        }.start()
    }

    // 컨트롤러 수신: 13바이트 프레임 (코드 1 + 데이터 12)
    private fun bluetoothReceive(socket: BluetoothSocket) {
        val input = DataInputStream(socket.inputStream)
        try {
            while (true) {
                // A fresh array is needed each time because the previous one is still waiting to
                // be handled on the UI thread. Reusing it would let the next read overwrite bytes
                // before frameReceived runs.
                val frame = ByteArray(13)
                // Blocks until exactly 13 bytes arrive. If the stream ends mid-frame, it throws
                // EOFException, an IOException, which ends the loop.
                input.readFully(frame)
                runOnUiThread { frameReceived(frame) }
            }
        } catch (e: IOException) {
            Log.d("yyBt-R1", "수신 종료 ${e.message}")
            runOnUiThread {
                if (aBluetoothSocket == socket) {
                    aBluetoothOk = false
                    zBinding.tvReceive.text = "블루투스 연결 끊김"
                }
            }
        }
    }

    private fun frameReceived(frame: ByteArray) {
        aViewModel.opCode = frame[0]
        // Bytes 1 to 12 become recvData[0..11] as unsigned values, so a byte of -2 is stored as
        // 254.
        for (i: Int in 0..0xB) aViewModel.recvData[i] = frame[i + 1].toUByte()
        zBinding.tvReceive.text = frame.joinToString(" ") { String.format("%02X", it) }
        // Masking with 0xff gives 0 to 255. A received 0xEE is -18 as a signed Byte, and without
        // the mask it would never match 0xee.
        when (frame[0].toInt() and 0xff) {
            0x31, 0x32, 0xee -> aViewModel.fragSetValue(aLiveCommandType.SETTING)
            else -> aViewModel.fragSetValue(aLiveCommandType.CONTROL)
        }
    }

    // 명령 한개 = 프레임 한개: 명령코드 + sendData 앞의 dataSize 바이트
    private fun bluetoothSend(command: String) {
        val socket = aBluetoothSocket
        if (!aBluetoothOk || socket == null) return
        // Any other command string leaves opCode unchanged, so the frame carries whatever opCode
        // and sendData were set in the view model.
        when (command) {
            "문열기" -> aViewModel.opCode = 0x01
            "문열어두기" -> aViewModel.opCode = 0x02
            "문닫기" -> aViewModel.opCode = 0x03
            "문정지" -> aViewModel.opCode = 0x04
            "Toggle" -> aViewModel.opCode = 0x05
            "상태조회" -> aViewModel.opCode = 0x06
        }
        // copyOf truncates or pads with zeros to dataSize. For example, dataSize 0 sends a 1-byte
        // frame, and dataSize 12 sends 13 bytes, the same size as a received frame.
        val frame = byteArrayOf(aViewModel.opCode) + aViewModel.sendData.copyOf(aViewModel.dataSize.toInt())
        try {
            // This is called from the liveMain observer, so the write runs on the main thread.
            socket.outputStream.write(frame)
            socket.outputStream.flush()
            Log.d("yyBt-S1", "전송 $command ${frame.size}")
        } catch (e: IOException) {
            // Only the flag is cleared, so later sends return early until a new connection
            // succeeds.
            aBluetoothOk = false
            zBinding.tvReceive.text = "블루투스 전송 실패"
        }
    }

    // QR 코드 스캔 결과 (QrCodeFragment의 IntentIntegrator가 시작한 스캐너에서 돌아옴)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for request codes the scanner did not start, and those results are passed
        // to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // contents is null when the scan is cancelled, and then nothing is posted.
        if (result.contents != null) {
            aViewModel.lString = result.contents
            val imagePath = result.barcodeImagePath
            // Records whether an image came back, so QrCodeFragment replaces the picture only when
            // one exists.
            aViewModel.lBitmapTf = imagePath != null
            if (imagePath != null) aViewModel.lBitmap = BitmapFactory.decodeFile(imagePath)
            aViewModel.fragSetValue(aLiveCommandType.QRCODE)
        }
    }
}
