/*
 * Shows each Doors entry as a row with a label, an editable value and an explanation, and writes
 * checked edits back into dataSet. Listeners are attached once per holder in onCreateViewHolder
 * and read holder.adapterPosition when they fire, so they act on whatever row the holder shows at
 * that moment. The pager's current page picks which tooltip list and which min/max limit lists
 * that row position indexes into.
 */
package com.zaltalix.InnerDoor

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaltalix.InnerDoor.databinding.ListSettingBinding

class DoorRecycleViewAdapter(val dataSet: ArrayList<Doors>): RecyclerView.Adapter<DoorRecycleViewAdapter.CustomViewHolder>() {
    /**
     * Copies one entry into the row's views; setting etSet's text here also fires the watcher
     * added in onCreateViewHolder.
     */
    inner class CustomViewHolder(val zBinding: ListSettingBinding) : RecyclerView.ViewHolder(zBinding.root) {
        fun bind(door: Doors) {
            zBinding.tvSet.text = door.doorView
            zBinding.etSet.setText(door.doorSet)
            zBinding.tvExplain.text = door.doorExplain
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val zBinding = ListSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CustomViewHolder(zBinding)
        // EditText 밖을 누르면 키보드 사라지게
        holder.itemView.setOnClickListener {
            aKeyManager?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
        }
        zBinding.tvExplain.setOnLongClickListener {
            val pos: Int = holder.adapterPosition
            val pageNum: Int =  aViewPager.currentItem
            var balloon: String = ""
            // Pages other than 1 and 2 leave balloon empty, so no toast appears; returning true
            // consumes the long press.
            if (pageNum == 1) balloon = aBalloon1.get(pos)
            if (pageNum == 2) balloon = aBalloon2.get(pos)
            if (balloon != "") Toast.makeText(parent.context, balloon, Toast.LENGTH_LONG).show()

            true
        }
        zBinding.tvExplain.setOnClickListener {
            aKeyManager?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
        }
        zBinding.etSet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (aViewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) { // 화면 스크롤 때문에 자동으로 호출됨
                    // Empty text is neither checked nor stored, so clearing the field keeps the
                    // old doorSet; this also makes the clearing setText below end the chain, since
                    // its own callback sees empty text.
                    if (s.toString() != "") {
                        val pos: Int = holder.adapterPosition // view가 recycle 되어서 위치가 변하기 때문에 필요
                        val aDoor : Doors = dataSet[pos]
                        val pageCode: Int =  aViewPager.currentItem
                        val minV: Int
                        val maxV: Int
                        // Any page other than 1 uses the second pair of limit lists.
                        if (pageCode == 1) {
                            minV = aInMin1.get(pos)
                            maxV = aInMax1.get(pos)
                        } else {
                            minV = aInMin2.get(pos)
                            maxV = aInMax2.get(pos)
                        }
                        // Text that is not an integer, such as a lone "-" or digits past an Int,
                        // is null here and cleared as out of range.
                        val numV: Int? = s.toString().toIntOrNull()
                        // Example: with limits 0..100, typing 150 fails the check, the field is
                        // cleared and doorSet becomes empty, while typing 42 stores "42".
                        if (numV in minV..maxV) {
                            dataSet[pos] = Doors(aDoor.doorView, s.toString(), aDoor.doorExplain)
                        } else {
                            zBinding.etSet.setText("")
                            dataSet[pos] = Doors(aDoor.doorView, "", aDoor.doorExplain)
                        }
                    }
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(dataSet[position]) //ViewHolder 내부에 정의한 bind() 호출
    }

    override fun getItemCount(): Int {
        //목록 개수 세어주는 함수
        return dataSet.size
    }
}
