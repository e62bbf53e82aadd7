/*
 * Integer codes for live command kinds, numbered 0 through 4.
 */
package com.zaltalix.InnerDoor

object aLiveCommandType {
    const val DEFAULT = 0
    const val CONTROL = 1
    const val SETTING = 2
    const val SETTING2 = 3
    const val QRCODE = 4
}
