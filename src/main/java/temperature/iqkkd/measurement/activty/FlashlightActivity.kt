/*
 * Turns the camera flash on and off from one image button, asking for the camera permission on
 * every tap before switching. The button's drawable level is the only record of the light's state.
 * Level 2 means off, so a tap asks FlashlightUtils to turn the light on, and level 1 means on. The
 * level and background change only when FlashlightUtils reports back.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.graphics.Color

import kotlinx.android.synthetic.main.activity_flashlight.*

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.util.FlashlightUtils
import temperature.iqkkd.measurement.util.MyPermissionsUtils

class FlashlightActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_flashlight
    }

    override fun init() {
        topBar.setTitle("手电筒").setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().run {
            setColorFilter(Color.WHITE)
            setOnClickListener{
                finish()
            }
        }
        // Starts in the off state, level 2.
        ib_flashlight.setImageLevel(2)
        ib_flashlight.setOnClickListener {
            getPermission()
        }
    }

    private fun getPermission() {
        MyPermissionsUtils.requestPermissionsTurn(this, object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                switchLight()
            }
        }, Manifest.permission.CAMERA)
    }

    private fun switchLight() {
        val level = ib_flashlight.drawable.level
        // Any level other than 2, such as 1 after the light was turned on, asks to turn it off.
        val needOpen = level == 2
        FlashlightUtils.getInstance().onAndOff(needOpen, object : FlashlightUtils.Listener {
            override fun op(value: Boolean) {
                // The UI follows the requested state, changing only when FlashlightUtils calls
                // back (on its worker thread, so the views change on the main thread); value is
                // not read.
                runOnUiThread {
                    if (needOpen){
                        fl_flashlight.setBackgroundResource(R.mipmap.ic_flashlight_bg_on)
                        ib_flashlight.setImageLevel(1)
                    }else{
                        fl_flashlight.setBackgroundResource(R.mipmap.ic_flashlight_bg_off)
                        ib_flashlight.setImageLevel(2)
                    }
                }
            }
        })
    }

    /**
     * Status-bar text is not black here, matching the white title and back button set in init.
     */
    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
