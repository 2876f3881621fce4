/*
 * Shows a live camera preview behind the screen that a button turns on and off, asking for the
 * camera permission before turning it on. Turning on goes through startPreview, which opens the
 * camera driver at once if the preview surface exists. Otherwise it registers this activity as the
 * surface callback, so surfaceCreated opens the driver later. hasSurface is shared by these paths
 * and tracks the surface's lifetime. stopPreview stops and closes the driver, and runs before each
 * reopen and on every pause.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.view.SurfaceHolder
import android.view.View

import kotlinx.android.synthetic.main.activity_angle.*

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.util.MyPermissionsUtils
import temperature.iqkkd.measurement.view.camera.CameraManager

class AngleActivity : AdActivity(), SurfaceHolder.Callback {

    override fun getContentViewId(): Int {
        return R.layout.activity_angle
    }

    override fun init() {
        // Runs before any CameraManager.get() call made by the click listeners and lifecycle
        // methods below.
        CameraManager.init(this)

        qib_back.setOnClickListener {
            finish()
        }

        hasSurface = false

        qib_camera.setOnClickListener {
            // The button's selected flag is what records whether the preview is on.
            if (qib_camera.isSelected) {
                qib_camera.isSelected = false
                qib_camera.setImageResource(R.mipmap.ic_camera_close)
                surface?.visibility = View.INVISIBLE
                stopPreview()
            } else {
                MyPermissionsUtils.requestPermissionsTurn(this, MyPermissionsUtils.HavePermissionListener {
                        qib_camera.isSelected = true
                        qib_camera.setImageResource(R.mipmap.ic_camera_open)
                        // Closes a driver that may still be open before it is opened again.
                        stopPreview()
                        surface?.visibility = View.VISIBLE
                        startPreview()
                    }, Manifest.permission.CAMERA)
            }
        }

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * True only between surfaceCreated and surfaceDestroyed; startPreview reads it to choose
     * between opening now and waiting for the surface.
     */
    private var hasSurface = false

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A second create callback while the flag is set does not open the camera twice.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        // If opening fails, the camera button goes back to off and the user is told.
        try {
            CameraManager.get().openDriver(surfaceHolder)
        } catch (ioe: Exception) {
            qib_camera.isSelected = false
            qib_camera.setImageResource(R.mipmap.ic_camera_close)
            surface?.visibility = View.INVISIBLE
            showToast("相机无法打开")
        }
    }

    fun startPreview() {
        val surfaceHolder = surface.holder
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            // open the camera once the surface has been created
            surfaceHolder.addCallback(this)
        }
    }

    fun stopPreview() {
        CameraManager.get().stopPreview()
        CameraManager.get().closeDriver()
    }

    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onDestroy() {
        CameraManager.get().stopPreview()
        super.onDestroy()
    }


}
