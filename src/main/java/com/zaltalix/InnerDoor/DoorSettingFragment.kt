/*
 * Edits, sends and stores two banks of door setting values, each entry pairing a typed doorSet
 * with a received doorView. The menu string passed to newInstance picks the bank: "BASE" shows
 * aDataSet1 and "EXTEND" shows aDataSet2. Both banks are held outside the fragment, so the Load,
 * Save and observer paths work on both banks whichever page is shown. The buttons fill
 * aViewModel.sendData and hand a command to the main side, or clear, reset, load and save the
 * banks through aRoomTbList and aRoomDb. Replies come back through liveSetting, whose observer
 * copies recvData into doorView.
 */
package com.zaltalix.InnerDoor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltalix.InnerDoor.databinding.FragmentDoorSettingBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.JvmStatic

class DoorSettingFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so zBinding throws a NullPointerException
     * when read outside that window.
     */
    private var _zBinding: FragmentDoorSettingBinding? = null
    private val zBinding get() = _zBinding!!

    /**
     * Stays "BASE" when the fragment has no arguments. If arguments exist without a "text" key,
     * getString returns "", and then none of the BASE or EXTEND branches in this class run.
     */
    private var bSettingMenu = "BASE"
    /**
     * This is replaced in onViewCreated by the adapter for the bank that bSettingMenu picks. With
     * any other menu value it stays on aDataSet1.
     */
    var bAdapter: DoorRecycleViewAdapter = DoorRecycleViewAdapter(aDataSet1)
    /**
     * Counts the 0xee replies that have refreshed the list since the last load. The load dialog
     * sets it to 0 and the observer counts it up to 3, so starting at 1000 keeps those refreshes
     * off until a load.
     */
    private var bRequirePage = 1000


    companion object {
        @JvmStatic
        fun newInstance(t: String): DoorSettingFragment {
            val fragment = DoorSettingFragment()
            val bundle = Bundle()
            bundle.putString("text", t)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("text", "")?.let {
            bSettingMenu = it
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _zBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _zBinding = FragmentDoorSettingBinding.inflate(inflater, container, false)
        val view = zBinding.root


        // Down passes select 1, which fills every outgoing byte with 0xfe, and Up passes 2, which
        // sends the shown page's typed values.
        zBinding.btDown.setOnClickListener {
            viewModelMainSend(1)
        }

        zBinding.btUp.setOnClickListener {
            viewModelMainSend(2)
        }

        zBinding.btOpen.setOnClickListener {
            // Without a Bluetooth connection, the confirm dialog is shown and no command is sent.
            if(aBluetoothOk){
                aViewModel.mainSetValue("문열기")
            }else{
                aBluetoothConfirm(requireContext())
            }
        }

        zBinding.btClear.setOnClickListener {
            // Empties both fields of entries 0 to 11 on the shown page only. With any other menu
            // nothing changes, but the list still refreshes.
            if(bSettingMenu == "BASE") {
                for (i: Int in 0..0xB) aDataSet1[i].doorSet = ""
                for (i: Int in 0..0xB) aDataSet1[i].doorView = ""
            }
            if(bSettingMenu == "EXTEND") {
                for (i: Int in 0..0xB) aDataSet2[i].doorSet = ""
                for (i: Int in 0..0xB) aDataSet2[i].doorView = ""
            }
            bAdapter.notifyDataSetChanged()
            Log.d("yyVp-R2 ", "${aViewPager.currentItem}")
        }
        zBinding.btDefault.setOnClickListener {
            if(bSettingMenu == "BASE") {
                // Copies defaults for indexes 0 to 10 from aInDef1 as text, and index 11 keeps its
                // current value.
                for (i: Int in 0..0xA) aDataSet1[i].doorSet = aInDef1[i].toString()
                aDataSet1[0].doorSet = ""
            }
            if(bSettingMenu == "EXTEND") {
                for (i: Int in 0..0xA) aDataSet2[i].doorSet = aInDef2[i].toString()
                aDataSet2[10].doorSet = ""
            }
            bAdapter.notifyDataSetChanged()
        }

        zBinding.btLoad.setOnClickListener {
            // Each row of aRoomTbList becomes one dialog line of date, title and f00 separated by
            // two spaces. Cancel closes the dialog without changes.
            val builder = AlertDialog.Builder(requireContext())
            val iTemp: MutableList<CharSequence> = mutableListOf()
            builder.setTitle("현장을 터치 하세요")
            builder.setNegativeButton("취소") { _, _ ->}
            for (iValue in aRoomTbList) {
                iTemp.add( iValue.date + "  " + iValue.title + "  " + iValue.f00 )
            }
            val items = iTemp.toTypedArray<CharSequence>()
            // which indexes aRoomTbList, so the list must keep the same order as the items built
            // above. Both pages are filled at once, whichever menu this fragment shows.
            builder.setItems(items) { _, which ->
                aDataSet1[0].doorSet = aRoomTbList[which].f00
                aDataSet1[1].doorSet = aRoomTbList[which].f01
                aDataSet1[2].doorSet = aRoomTbList[which].f02
                aDataSet1[3].doorSet = aRoomTbList[which].f03
                aDataSet1[4].doorSet = aRoomTbList[which].f04
                aDataSet1[5].doorSet = aRoomTbList[which].f05
                aDataSet1[6].doorSet = aRoomTbList[which].f06
                aDataSet1[7].doorSet = aRoomTbList[which].f07
                aDataSet1[8].doorSet = aRoomTbList[which].f08
                aDataSet1[9].doorSet = aRoomTbList[which].f09
                aDataSet1[10].doorSet = aRoomTbList[which].f10
                aDataSet1[11].doorSet = aRoomTbList[which].f11
                aDataSet2[0].doorSet = aRoomTbList[which].g00
                aDataSet2[1].doorSet = aRoomTbList[which].g01
                aDataSet2[2].doorSet = aRoomTbList[which].g02
                aDataSet2[3].doorSet = aRoomTbList[which].g03
                aDataSet2[4].doorSet = aRoomTbList[which].g04
                aDataSet2[5].doorSet = aRoomTbList[which].g05
                aDataSet2[6].doorSet = aRoomTbList[which].g06
                aDataSet2[7].doorSet = aRoomTbList[which].g07
                aDataSet2[8].doorSet = aRoomTbList[which].g08
                aDataSet2[9].doorSet = aRoomTbList[which].g09
                aDataSet2[10].doorSet = aRoomTbList[which].g10
                aDataSet2[11].doorSet = aRoomTbList[which].g11
                bAdapter.notifyDataSetChanged()
                // Lets the observer refresh the list on up to the next three 0xee replies.
                bRequirePage = 0
            }
            builder.create().show()
        }
        zBinding.btSave.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext())
            builder.setIcon(R.mipmap.ic_launcher)
            var tSw = 1
            // tSw 2 blocks the save when either page's index 0 has not been downloaded. tSw 3 wins
            // over 1 when aDataSet1[11].doorSet is "11", and then the typed doorSet values are
            // saved instead of the downloaded doorView values.
            if( ( aDataSet1[0].doorView == "" ) || (aDataSet2[0].doorView == "" ) ) tSw = 2
            if( aDataSet1[11].doorSet == "11" ) tSw = 3

            if( tSw == 2 ) {
                builder.setTitle("저장실패")
                builder.setMessage("기본변수와 보조변수가 동시에 저장됩니다. \n모두 다운로드후 저장 하세요")
                builder.setPositiveButton("확인") { _, _ ->}
            } else {
                // The text typed here becomes the row title, and the message tells which set of
                // values will be stored.
                val aEdit = EditText(builder.context)
                builder.setTitle("현장명")
                aEdit.hint = "현장명이나 특징을 입력 하세요"
                aEdit.textSize = 20F
                var iMsg = ""
                if( tSw == 1 )iMsg = "다운로드 된값이 저장 되며 \n"
                if( tSw == 3 )iMsg = "입력한 값이 저장 되며 \n"
                builder.setMessage( "${iMsg}기본변수와 보조변수가 동시에 저장됩니다. \n 다시저장 하려면 삭제후 저장 하세요" )
                builder.setView(aEdit)
                builder.setNegativeButton("취소") { _, _ ->}
                // Input made up only of spaces is ignored. The row keeps id 0, so the database is
                // left to assign the key, and the stored row, which carries that key, is appended to
                // aRoomTbList in memory.
                builder.setPositiveButton("확인")  { _, _ ->
                    if (aEdit.text.toString().replace(" ","") != "" ){
                        // The row date is today in the device's default time zone, formatted as
                        // zero-padded year-month-day.
                        val calendar = Calendar.getInstance()
                        val simpledate = SimpleDateFormat("yyyy-MM-dd")
                        val dDate = simpledate.format(calendar.time)
                        // Replaced by one of the two branches below, since tSw can only be 1 or 3
                        // here.
                        var dTemp = DbTable(0)
                        if( tSw == 1 ) {
                            // The twelve aDataSet1 values are passed by position after the title,
                            // and the twelve aDataSet2 values by name, g00 to g11.
                            dTemp = DbTable(0, dDate, aEdit.text.toString(),
                                aDataSet1[0].doorView, aDataSet1[1].doorView, aDataSet1[2].doorView,
                                aDataSet1[3].doorView, aDataSet1[4].doorView, aDataSet1[5].doorView,
                                aDataSet1[6].doorView, aDataSet1[7].doorView, aDataSet1[8].doorView,
                                aDataSet1[9].doorView, aDataSet1[10].doorView, aDataSet1[11].doorView,
                                g00 = aDataSet2[0].doorView, g01 = aDataSet2[1].doorView, g02 = aDataSet2[2].doorView,
                                g03 = aDataSet2[3].doorView, g04 = aDataSet2[4].doorView, g05 = aDataSet2[5].doorView,
                                g06 = aDataSet2[6].doorView, g07 = aDataSet2[7].doorView, g08 = aDataSet2[8].doorView,
                                g09 = aDataSet2[9].doorView, g10 = aDataSet2[10].doorView, g11 = aDataSet2[11].doorView
                            )
                        }
                        if( tSw == 3 ) {
                            dTemp = DbTable(0, dDate, aEdit.text.toString(),
                                aDataSet1[0].doorSet, aDataSet1[1].doorSet, aDataSet1[2].doorSet,
                                aDataSet1[3].doorSet, aDataSet1[4].doorSet, aDataSet1[5].doorSet,
                                aDataSet1[6].doorSet, aDataSet1[7].doorSet, aDataSet1[8].doorSet,
                                aDataSet1[9].doorSet, aDataSet1[10].doorSet, aDataSet1[11].doorSet,
                                g00 = aDataSet2[0].doorSet, g01 = aDataSet2[1].doorSet, g02 = aDataSet2[2].doorSet,
                                g03 = aDataSet2[3].doorSet, g04 = aDataSet2[4].doorSet, g05 = aDataSet2[5].doorSet,
                                g06 = aDataSet2[6].doorSet, g07 = aDataSet2[7].doorSet, g08 = aDataSet2[8].doorSet,
                                g09 = aDataSet2[9].doorSet, g10 = aDataSet2[10].doorSet, g11 = aDataSet2[11].doorSet
                            )
                        }
                        // With a null aRoomDb the row is still added to aRoomTbList and the list
                        // still refreshes, so the list can show rows that are not stored.
                        aRoomDb?.innerDoorDao()?.insertAll(dTemp)
                        // getAll is read after the insert, and the row with the largest id is
                        // taken as the new one. If the DAO returns no rows, dTemp itself is added.
                        aRoomTbList.add(aRoomDb?.innerDoorDao()?.getAll()?.maxByOrNull { it.id } ?: dTemp)
                        aRoomAdapter.notifyDataSetChanged()
                        Log.d("yyDb-C1", "$iMsg  저장완료 됬습니다.")
                    }
                }
            }
            builder.show()
        }

        return view
    }


    /**
     * Fills twelve bytes of sendData and hands them to the main side. opCode is 0x31 for "BASE"
     * and 0x32 for every other menu value, "EXTEND" included.
     */
    fun viewModelMainSend(select: Int) {
        if (aBluetoothOk) {
            aViewModel.opCode = (if (bSettingMenu == "BASE") 0x31 else 0x32).toByte()
            if(select == 1) {
                for (i: Int in 0..0xB) aViewModel.sendData[i] = 0xfe.toByte()
            } else {
                if(bSettingMenu == "BASE") {
                    // Each doorSet is parsed with String.toByte, so text that is not a number or
                    // lies outside -128..127 throws NumberFormatException. An empty doorSet goes
                    // out as 0xfe, which as a Byte is -2.
                    for (i: Int in 0..0xB) aViewModel.sendData[i]=
                        if(aDataSet1[i].doorSet == "") 0xfe.toByte()
                        else aDataSet1[i].doorSet.toByte()
                }
                // For a menu other than these two, sendData keeps whatever it last held, while
                // opCode is still set to 0x32.
                if(bSettingMenu == "EXTEND") {
                    for (i: Int in 0..0xB) aViewModel.sendData[i]=
                        if(aDataSet2[i].doorSet == "") 0xfe.toByte()
                        else aDataSet2[i].doorSet.toByte()
                }
            }
            // 0x0c equals 12, the count of sendData entries filled above.
            aViewModel.mainSetValue("변수설정", 0x0c)
            Log.d("yyView-SM", "셋팅플래그먼트 에서 메인으로 데이터 전달 명령: ${ aViewModel.opCode }")
        } else {
            aBluetoothConfirm(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zBinding.rvDoor.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Rebuilt on each view creation so the recycler shows the bank for this menu, and the Down
        // button label names that bank.
        if(bSettingMenu == "BASE") {
            bAdapter = DoorRecycleViewAdapter(aDataSet1)
            zBinding.btDown.text = "다운로드(기본)"
        }
        if(bSettingMenu == "EXTEND") {
            bAdapter = DoorRecycleViewAdapter(aDataSet2)
            zBinding.btDown.text = "다운로드(보조)"
        }
        zBinding.rvDoor.adapter = bAdapter
        bAdapter.notifyDataSetChanged()
        Log.d("yyVp-R3 ", "${aViewPager.currentItem}")
        //여기서 업데이트도 함 뷰모델의 옵져버
        aViewModel.liveSetting.observe(viewLifecycleOwner, {
            val iOp = aViewModel.opCode   //0x31,0x32: 정상 수신 ,  0xee 잘못된 수신
            if( iOp == 0xee.toByte() ){
                // Each 0xee reply, up to three after a load, refreshes the list and resets opCode
                // to 0. Any later trigger without a new opCode then falls into the else branch
                // without copying recvData.
                if( bRequirePage < 3 ) {
                    bAdapter.notifyDataSetChanged()
                    bRequirePage += 1
                    aViewModel.opCode = 0
                }
            } else {    //  0x31, 0x32: 정상 수신시
                // On any reply other than 0xee, sendData is refilled from aDataSet1 whichever page
                // is shown, with an empty doorSet sent as 0xfe.
                for (i: Int in 0..0xB) aViewModel.sendData[i]=
                    if(aDataSet1[i].doorSet == "") 0xfe.toByte()
                    else aDataSet1[i].doorSet.toByte()
                if(iOp == (0x31).toByte()) {
                    // Only indexes 0 to 10 are copied, so doorView at index 11 keeps its old
                    // value. Each signed byte becomes decimal text, so 0xfe arrives as "-2".
                    for (i: Int in 0..0xA) aDataSet1[i].doorView = aViewModel.recvData[i].toString()
                }
                if(iOp == (0x32).toByte()) {
                    for (i: Int in 0..0xA) aDataSet2[i].doorView = aViewModel.recvData[i].toString()
                }
                // Refreshes only the shown page's adapter, even when the bank just updated belongs
                // to the other page.
                bAdapter.notifyDataSetChanged()
            }
            Log.d("yyView-SR", "셋팅 리스너 : ${iOp.toInt()}")
        } )
    }
}
