/*
 * Shows the camera preview on a SurfaceView and applies a fixed zoom each time the camera opens.
 * Whichever comes last opens the camera: surfaceCreated, when the surface first appears, or
 * onResume, when the surface already exists. onPause stops the preview and closes the driver, so
 * each return to the screen reopens the camera and sets the zoom again.
 */
package temperature.iqkkd.measurement.activty

import android.view.SurfaceHolder

import kotlinx.android.synthetic.main.activity_magnifier.*

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.view.camera.CameraManager

/**
 * The magnifier: the camera's preview, zoomed in with the camera's own zoom.
 */
class MagnifierActivity : AdActivity(), SurfaceHolder.Callback {
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. onResume reads it to decide whether
     * it can open the camera itself or must wait for the surface.
     */
    private var hasSurface = false

    override fun getContentViewId(): Int {
        return R.layout.activity_magnifier
    }

    override fun init() {
        CameraManager.init(this)
        topBar.setTitle("放大镜")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        surface.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        if (hasSurface) {
            openCamera(surface.holder)
        }
    }

    override fun onPause() {
        super.onPause()
        CameraManager.get().stopPreview()
        CameraManager.get().closeDriver()
    }

    private fun openCamera(holder: SurfaceHolder) {
        try {
            CameraManager.get().openDriver(holder)
            CameraManager.get().setZoom(ZOOM)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            openCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    companion object {
        private const val ZOOM = 30
    }
}
