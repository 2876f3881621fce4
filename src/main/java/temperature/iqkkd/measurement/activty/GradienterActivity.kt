/*
 * Drives a spirit level from the accelerometer and magnetic field sensors. Each event replaces the
 * cached reading for its own sensor type. Both latest readings are then combined into a rotation
 * matrix and orientation angles. updateView shows pitch and roll as whole degrees and passes them
 * to gradienter_view. Sensors are checked once in init, and listeners are registered in onResume
 * and removed in onStop only when both exist.
 */
package temperature.iqkkd.measurement.activty

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_gradienter.*

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity

class GradienterActivity : AdActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accSensor: Sensor? = null
    private var magSensor:Sensor? = null
    private var haveSensor = true

    /**
     * Latest reading per sensor; each stays all zeros until that sensor first reports.
     */
    private var accValues = FloatArray(3)
    private var magValues = FloatArray(3)
    /**
     * 3x3 rotation matrix and the azimuth, pitch, roll angles in radians, both overwritten on
     * every event.
     */
    private var r = FloatArray(9)
    private var values = FloatArray(3)

    override fun getContentViewId(): Int {
        return R.layout.activity_gradienter
    }

    override fun init() {
        topbar.setTitle("水平仪")
        topbar.addLeftBackImageButton().setOnClickListener{
            finish()
        }

        sensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager
        accSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        haveSensor = checkSensors()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    private fun checkSensors():Boolean{
        if (accSensor == null || magSensor == null) {
            QMUIDialog.MessageDialogBuilder(this)
                .setCancelable(false)
                    .setMessage("未检测到相关的传感器，水平仪无法运作！")
                    .addAction("确认"
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            return false
        }
        return true
    }

    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type){
            Sensor.TYPE_ACCELEROMETER ->{
              // Copied because the framework may reuse the event's array.
              accValues =  event.values.clone()
            }
            Sensor.TYPE_MAGNETIC_FIELD ->{
                magValues = event.values.clone()
            }
        }
        SensorManager.getRotationMatrix(r, null, accValues, magValues)
        SensorManager.getOrientation(r, values)
        updateView()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private fun updateView() {
        // values[1] is pitch and values[2] roll, both in radians, and roll is negated. A pitch of
        // -0.5 rad shows as 28° in the first label, since -toDegrees gives 28.6 and toInt
        // truncates.
        val ox = values[1].toDouble()
        val oy = -values[2].toDouble()
        tv_gradienter1.text = "${-Math.toDegrees(ox).toInt()}°"
        tv_gradienter2.text = "${Math.toDegrees(oy).toInt()}°"
        // Gets the negated roll first and the pitch second, still in radians.
        gradienter_view.setAngle(oy, ox)
    }

    override fun onResume() {
        super.onResume()
        if (haveSensor){
            sensorManager?.registerListener(this,accSensor,SensorManager.SENSOR_DELAY_NORMAL)
            sensorManager?.registerListener(this,magSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStop() {
        super.onStop()
        if (haveSensor){
            sensorManager?.unregisterListener(this)
        }
    }
}
