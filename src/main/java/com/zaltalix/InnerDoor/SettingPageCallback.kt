/*
 * When page 1 or 2 is selected, logs the current op code and first send byte, then sets a new op
 * code and requests setting values.
 */
package com.zaltalix.InnerDoor

import android.util.Log
import androidx.viewpager2.widget.ViewPager2

class SettingPageCallback : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // 설정 페이지(1, 2)로 이동하면 값 요청
        if (position == 1 || position == 2) {
            Log.d("yyPage-A0", "onPageSelected 코드 ${aViewModel.opCode.toInt()}  "
                    + "페이지 $position  전송  ${aViewModel.sendData[0].toInt()}")
            // The op code is assigned before fragSetValue runs, so the new value is already in
            // place during that call.
            aViewModel.opCode = 0xee.toByte()
            aViewModel.fragSetValue(aLiveCommandType.SETTING)
        }
    }

}
