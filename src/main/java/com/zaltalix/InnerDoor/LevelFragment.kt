/*
 * Inflates the level layout through view binding and registers as a sensor event listener type.
 * The binding is set in onCreateView and cleared in onDestroyView, so it exists only while the
 * view does.
 */
package com.zaltalix.InnerDoor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zaltalix.InnerDoor.databinding.FragmentLevelBinding

class LevelFragment : Fragment(), SensorEventListener {
    private var _zBinding: FragmentLevelBinding? = null
    /**
     * The non-null assertion throws if zBinding is read before onCreateView or after
     * onDestroyView.
     */
    private val zBinding get() = _zBinding!!

    companion object {
        fun newInstance(): LevelFragment {
            return LevelFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be released while the fragment object may
        // live on.
        _zBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _zBinding = FragmentLevelBinding.inflate(inflater, container, false)
        val view: View = zBinding.root

        return view
    }

    override fun onSensorChanged(event: SensorEvent?) {
        TODO("Not yet implemented")
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        TODO("Not yet implemented")
    }


}
