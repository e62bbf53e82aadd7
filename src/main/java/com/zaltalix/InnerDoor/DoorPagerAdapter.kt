/*
 * Supplies the four pages of a ViewPager2: position 0 and any unlisted position get the door
 * control page, 1 and 2 a settings page (BASE, EXTEND), 3 the room page.
 */
package com.zaltalix.InnerDoor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DoorPagerAdapter(fa: FragmentActivity): FragmentStateAdapter(fa) {
    private var PAGENUMBER = 4

    override fun getItemCount(): Int {
        return PAGENUMBER
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> DoorSettingFragment.newInstance("BASE")
            2 -> DoorSettingFragment.newInstance("EXTEND")
            3 -> RoomFragment.newInstance()
            else -> DoorControlFragment.newInstance() // 0으로 default
        }
    }
}
