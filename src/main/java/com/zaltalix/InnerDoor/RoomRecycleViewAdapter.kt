/*
 * Shows each DbTable row as a list item with its date, title, f00 and f01, and opens a
 * three-button dialog when the item is tapped. The view button builds a second dialog listing the
 * row's title, date and its f00 to f10 and g00 to g10 fields. Each field is joined with the
 * aInDef1 and aInDisp1 entries, or the aInDef2 and aInDisp2 entries, at the same index. The delete
 * button removes the row through aRoomDb's dao and from aRoomTbList, then refreshes aRoomAdapter.
 * Every dialog works on the row captured when the item was bound.
 */
package com.zaltalix.InnerDoor

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltalix.InnerDoor.databinding.ListRoomBinding

/**
 * Binds rows from itemList, but the delete action removes the bound row from aRoomTbList and
 * refreshes aRoomAdapter, so these are expected to hold the same rows.
 */
class RoomRecycleViewAdapter(private val itemList: List<DbTable>) :
    RecyclerView.Adapter<RoomRecycleViewAdapter.RoomViewHolder>() {

    /**
     * Keeps the generated binding so that bind can set the views without looking them up.
     */
    class RoomViewHolder(val binding: ListRoomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets only four views; the other fields appear only in the view dialog.
         */
        fun bind(item: DbTable) {
            binding.tvDate.text = item.date
            binding.tvTitle.text = item.title
            binding.f00.text = item.f00
            binding.f01.text = item.f01
        }
    }

    /**
     * The count comes from itemList, while deletion changes aRoomTbList, so it stays right only
     * when both refer to the same rows.
     */
    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binding = ListRoomBinding.inflate(inflater, parent, false)
        return RoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {

        // Captured once per bind, and every listener below closes over this row.
        val data = itemList[position]

        // The listener is replaced on every bind, so a recycled holder responds for the row it
        // currently shows.
        holder.itemView.setOnClickListener {

            val builder = AlertDialog.Builder(holder.itemView.context)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle("조회 및 삭제")
            builder.setMessage("조회나 삭제 할수 있습니다.")

            val viewListener = DialogInterface.OnClickListener { _, _ ->
                val builder = AlertDialog.Builder(holder.itemView.context)
                var viewItems = mutableListOf<CharSequence?>()
                // The row bound here, not aRoomTbList at the bind-time position, which a removal
                // from another dialog can shift.
                viewItems.add(data.title)
                viewItems.add(data.date)
                // Each line is the field, then the matching aInDef1 and aInDisp1 entries, joined
                // by four spaces; for example "3", "A" and "B" give "3    A    B". Indexes reach
                // 10, so each array needs at least 11 entries.
                viewItems.add(data.f00 + "    " + aInDef1[0] + "    " + aInDisp1[0])
                viewItems.add(data.f01 + "    " + aInDef1[1] + "    " + aInDisp1[1])
                viewItems.add(data.f02 + "    " + aInDef1[2] + "    " + aInDisp1[2])
                viewItems.add(data.f03 + "    " + aInDef1[3] + "    " + aInDisp1[3])
                viewItems.add(data.f04 + "    " + aInDef1[4] + "    " + aInDisp1[4])
                viewItems.add(data.f05 + "    " + aInDef1[5] + "    " + aInDisp1[5])
                viewItems.add(data.f06 + "    " + aInDef1[6] + "    " + aInDisp1[6])
                viewItems.add(data.f07 + "    " + aInDef1[7] + "    " + aInDisp1[7])
                viewItems.add(data.f08 + "    " + aInDef1[8] + "    " + aInDisp1[8])
                viewItems.add(data.f09 + "    " + aInDef1[9] + "    " + aInDisp1[9])
                viewItems.add(data.f10 + "    " + aInDef1[10] + "    " + aInDisp1[10])
                // The empty entry separates the f group from the g group.
                viewItems.add("")
                viewItems.add(data.g00 + "    " + aInDef2[0] + "    " + aInDisp2[0])
                viewItems.add(data.g01 + "    " + aInDef2[1] + "    " + aInDisp2[1])
                viewItems.add(data.g02 + "    " + aInDef2[2] + "    " + aInDisp2[2])
                viewItems.add(data.g03 + "    " + aInDef2[3] + "    " + aInDisp2[3])
                viewItems.add(data.g04 + "    " + aInDef2[4] + "    " + aInDisp2[4])
                viewItems.add(data.g05 + "    " + aInDef2[5] + "    " + aInDisp2[5])
                viewItems.add(data.g06 + "    " + aInDef2[6] + "    " + aInDisp2[6])
                viewItems.add(data.g07 + "    " + aInDef2[7] + "    " + aInDisp2[7])
                viewItems.add(data.g08 + "    " + aInDef2[8] + "    " + aInDisp2[8])
                viewItems.add(data.g09 + "    " + aInDef2[9] + "    " + aInDisp2[9])
                viewItems.add(data.g10 + "    " + aInDef2[10] + "    " + aInDisp2[10])

                // Tapping an entry does nothing more than close the list dialog.
                builder.setItems(viewItems.toTypedArray()) { dialog, index ->

                }
                builder.show()
            }
            builder.setNeutralButton(
                "조회",
                viewListener
            )
            val deleteListener = DialogInterface.OnClickListener { dialog, index ->
                aRoomDb?.innerDoorDao()?.delete(data)
                // Removes the first element equal to data, not the element at a position.
                aRoomTbList.remove(data)
                // A full refresh rebinds every row, which also re-captures each row's item for
                // later clicks.
                aRoomAdapter.notifyDataSetChanged()
                // position is the bind-time value and can be stale after earlier removals.
                Log.d("yyRoom", "remove item(" + position.toString() + "). name:" + data.date)

            }
            builder.setNegativeButton(
                "삭제",
                deleteListener
            )
            val cancelListener = DialogInterface.OnClickListener { dialog, which ->

            }
            // The positive button only closes the dialog.
            builder.setPositiveButton(
                "취소",
                cancelListener
            )
            builder.show()
        }

        holder.bind(data)
    }
}
