/*
 * Turns orientation-sensor readings into a rotating compass dial and a text heading. init looks up
 * the sensors and shows a warning dialog when any is missing. The result, haveSensor, decides
 * whether onResume registers the listener and onStop removes it. Each reading animates the dial
 * from the angle left by the previous reading, kept in predegree, and writes the degrees with a
 * compass-point label.
 */
package temperature.iqkkd.measurement.activty

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_compass.*

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity

class CompassActivity : AdActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor:Sensor? = null
    /**
     * Rotation the dial was left at by the last animation, in degrees; 0 before the first reading.
     */
    private var predegree: Float = 0f
    private var haveSensor = true

    override fun getContentViewId(): Int {
        return R.layout.activity_compass
    }

    override fun init() {
        topBar.setTitle("指南针")
        topBar.addLeftBackImageButton().setOnClickListener{
            finish()
        }

        sensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        haveSensor = checkSensors()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    private fun checkSensors():Boolean{
        // Besides the orientation sensor, the magnetic field and accelerometer sensors must also
        // be present, or the compass stays disabled.
        if (sensor == null || sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null || sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提示")
                    .setMessage("未检测到相关的传感器，指南针无法运作！")
                    .addAction("确认"
                    ) { dialog, _ -> dialog.dismiss() }
                    .create().show()
            return false
        }
        return true
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Inside run the event is the receiver, so sensor and values below are the event's fields,
        // not the activity's.
        event?.run {
            if (sensor == null || sensor.type != Sensor.TYPE_ORIENTATION){
                return@run
            }
            val degree = values[0]
            // Rotates about the view's centre (0.5, 0.5 relative) to the negative heading; for a
            // heading of 90 the dial turns from predegree to -90.
            val ra = RotateAnimation(predegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f , Animation.RELATIVE_TO_SELF, 0.5f)
            ra.setDuration(200)
            // Holds the end pose, so the dial keeps showing the heading between readings.
            ra.setFillAfter(true)
            iv_compass.startAnimation(ra)

            predegree = -degree

            val sb = StringBuilder("${degree.toInt()}°")
            // 330 to 30 inclusive is north, and 60 to 120, 150 to 210 and 240 to 300, all
            // inclusive, are the other main points; the open gaps give the diagonals, so 45 gives
            // northeast and 315 falls to the else branch, northwest.
            when{
                degree >= 330 || degree <= 30 -> sb.append("北")
                degree >30 && degree <60 -> sb.append("东北")
                degree >=60 && degree<=120 -> sb.append("东")
                degree >120 && degree <150 -> sb.append("东南")
                degree >=150 && degree<=210 -> sb.append("南")
                degree >210 && degree <240 -> sb.append("西南")
                degree >=240 && degree <= 300 -> sb.append("西")
                else -> sb.append("西北")
            }
            tv_compass.text = sb.toString()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onResume() {
        super.onResume()
        if (haveSensor){
            sensorManager?.registerListener(this,sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStop() {
        super.onStop()
        if (haveSensor){
            sensorManager?.unregisterListener(this)
        }
    }
}
