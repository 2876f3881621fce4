/*
 * Switches the camera flash on as a torch and off again through the legacy Camera API, on a
 * background thread, then tells a listener. All state is static and shared: one camera handle, its
 * parameters, the flash mode read when opening and a preview texture. on opens the camera when
 * needed, sets torch mode and starts preview. off stops preview, sets the flash off and closes,
 * which restores the saved mode and releases the camera. The worker methods are synchronized on
 * the single instance, so overlapping toggles run one after another.
 */
package temperature.iqkkd.measurement.util;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public class FlashlightUtils {

  private static FlashlightUtils mFlash;
  private static Camera mCamera;
  private static Camera.Parameters mCameraParameters;
  private static String previousFlashMode;
  private static SurfaceTexture previewTexture;

  private FlashlightUtils() {

  }

  public static FlashlightUtils getInstance() {
    if (mFlash == null)
      mFlash = new FlashlightUtils();
    return mFlash;
  }

  /**
   * The listener runs on the worker thread, not the main thread, and gets the requested state even
   * when the camera could not be opened.
   */
  public void onAndOff(boolean turnOn, Listener listener) {
    new Thread(() -> {
      if (turnOn)
        on();
      else
        off();

      listener.op(turnOn);
    }).start();
  }


  /**
   * 打开相机并记录原闪光灯模式
   */
  private synchronized void open() {
    try {
      mCamera = Camera.open();
      // startPreview in on() needs a preview target. This texture supplies one, and nothing is
      // displayed. It is made once and reused by every later open.
      if (previewTexture == null)
        previewTexture = new SurfaceTexture(0);
      mCamera.setPreviewTexture(previewTexture);
    }catch (Exception e) {
      e.printStackTrace();
      // On failure, close releases any camera that was already opened before the exception.
      close();
    }
    if (mCamera != null) {
      mCameraParameters = mCamera.getParameters();
      previousFlashMode = mCameraParameters.getFlashMode();
    }

    // Defaults to off when open failed or the camera reported no flash mode, so close always has a
    // mode to restore.
    if (previousFlashMode == null)
      previousFlashMode = Camera.Parameters.FLASH_MODE_OFF;
  }

  /**
   * 恢复原闪光灯模式并释放相机
   */
  private synchronized void close() {
    try {
      if (mCamera != null) {
        mCameraParameters.setFlashMode(previousFlashMode);
        mCamera.setParameters(mCameraParameters);
        mCamera.release();
        mCamera = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // If restoring the mode fails, the camera is still released rather than kept open.
      release();
    }
  }

  /**
   * 开灯
   */
  private synchronized void on() {
    if (mCamera == null)
      open();

    try {
      if (mCamera != null) {
        mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(mCameraParameters);
        mCamera.startPreview();
      }
    }catch (Exception e) {
      e.printStackTrace();
      release();
    }
  }

  /**
   * 关灯
   */
  private synchronized void off() {
    try {
      if (mCamera != null) {
        mCamera.stopPreview();
        mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(mCameraParameters);
      }
      close();
    } catch (Exception e) {
      e.printStackTrace();
      release();
    }
  }

  private synchronized void release() {
    if (mCamera != null) {
      mCamera.release();
      mCamera = null;
    }
  }

  public interface Listener {

    void op(boolean isOpen);

  }
}
