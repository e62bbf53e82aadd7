/*
 * A pager page that lists saved rows in a vertical RecyclerView. It uses the shared aRoomAdapter
 * over aRoomTbList, which MainActivity.onCreate refills from the database. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.zaltalix.InnerDoor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltalix.InnerDoor.databinding.FragmentRoomBinding

class RoomFragment : Fragment() {
    private var _zBinding: FragmentRoomBinding? = null
    private val zBinding get() = _zBinding!!

    companion object {
        fun newInstance() = RoomFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _zBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _zBinding = FragmentRoomBinding.inflate(inflater, container, false)
        val root: View = zBinding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zBinding.rvRoom.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The same adapter is attached again each time the view is recreated. notifyDataSetChanged
        // makes it show the current contents of aRoomTbList.
        zBinding.rvRoom.adapter = aRoomAdapter
        aRoomAdapter.notifyDataSetChanged()
        Log.d("yyVp-R3 ", aViewPager.currentItem.toString())
    }

}
