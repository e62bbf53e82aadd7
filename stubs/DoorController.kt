/*
 * Stand-in for the door controller, the device at the other end of the Bluetooth link. It is not
 * the real controller's firmware: it attaches to a connected socket's Robolectric streams and
 * answers frames as README's protocol states.
 * - App to controller: a code byte, then 12 data bytes for 0x31 and 0x32, else 2 data bytes.
 * - Controller to app: 13-byte frames, a code byte then 12 data bytes.
 * It holds two banks of 12 values, starting from the app's default tables. A 0x31 or 0x32 frame
 * stores the values that are not 0xfe (so all 0xfe only reads) and is answered with that bank. A
 * door command (0x01-0x06) moves the door and is answered with a control frame: [0] event code,
 * [1..2] position and [3..4] door size big-endian, [6] state 0-4.
 */
package com.zaltalix.InnerDoor.stubs

import android.bluetooth.BluetoothSocket
import com.zaltalix.InnerDoor.aInDef1
import com.zaltalix.InnerDoor.aInDef2
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.io.IOException

class DoorController(socket: BluetoothSocket) {
    val bank1 = aInDef1.copyOf()
    val bank2 = aInDef2.copyOf()
    var doorSize = 1000
    var position = 0
    var state = 3                                   // 0 열리는중 1 열림 2 중간정지 3 닫힘 4 닫히는중
    /** Every frame the app sent, in order. */
    val received = mutableListOf<ByteArray>()

    private val sink = shadowOf(socket).outputStreamSink
    private val feeder = shadowOf(socket).inputStreamFeeder

    init {
        Thread(::serve).apply { isDaemon = true }.start()
    }

    private fun serve() {
        val input = DataInputStream(sink)
        try {
            while (true) {
                val code = input.readUnsignedByte()
                val data = ByteArray(if (code == 0x31 || code == 0x32) 12 else 2)
                input.readFully(data)
                synchronized(received) { received.add(byteArrayOf(code.toByte()) + data) }
                when (code) {
                    0x31, 0x32 -> {
                        val bank = if (code == 0x31) bank1 else bank2
                        for (i in 0..11) if (data[i] != 0xfe.toByte()) bank[i] = data[i].toInt()
                        send(code, bank)
                    }
                    in 0x01..0x06 -> {
                        door(code)
                        send(code, intArrayOf(0, position shr 8, position and 0xff, doorSize shr 8,
                            doorSize and 0xff, 0, state, 0, 0, 0, 0, 0))
                    }
                }
            }
        } catch (e: IOException) {
            // the link is closed
        }
    }

    private fun door(code: Int) {
        val open = when (code) {
            0x01, 0x02 -> true
            0x03 -> false
            0x05 -> state == 3 || state == 4
            0x04 -> { state = 2; return }
            else -> return
        }
        state = if (open) 1 else 3
        position = if (open) doorSize else 0
    }

    /** Writes one controller frame to the app. */
    fun send(code: Int, data: IntArray) {
        synchronized(feeder) {
            feeder.write(byteArrayOf(code.toByte()) + ByteArray(12) { data[it].toByte() })
            feeder.flush()
        }
    }

    fun frames(): List<ByteArray> = synchronized(received) { received.toList() }
}
