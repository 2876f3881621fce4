/*
 * Exercises the tools tab and its four screens: level, compass, decibel meter and magnifier. The
 * sensor screens get shadow sensors registered before launch and are fed SensorEvents by calling
 * onSensorChanged directly. The camera screens run through the ZoomCamera shadow and have their
 * surface callbacks fired by hand, and the decibel meter hears LoudRecorder's fixed amplitude.
 * Each test also checks cleanup: releasing the camera, deleting the recording, or registering no
 * listener when sensors are absent.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.view.SurfaceView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.SensorEventBuilder;

import temperature.iqkkd.measurement.activty.CompassActivity;
import temperature.iqkkd.measurement.activty.GradienterActivity;
import temperature.iqkkd.measurement.activty.MagnifierActivity;
import temperature.iqkkd.measurement.activty.VoiceActvitiy;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.fragment.Tab4Fragment;
import temperature.iqkkd.measurement.util.ThisUtils;
import temperature.iqkkd.measurement.view.GradienterView;

/**
 * Both shadows apply to every test in this class, so any MediaRecorder reports LoudRecorder's
 * amplitude and cameras go through ZoomCamera.
 */
@Config(shadows = {ZoomCamera.class, ToolsTest.LoudRecorder.class})
public class ToolsTest extends AppTestCase {

    /** A microphone that always hears an amplitude of 1000 (60 dB). */
    @Implements(MediaRecorder.class)
    public static class LoudRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // A constant amplitude gives 20 × log10(1000) = 60, matching the 60 dB named above and
            // the cap asserted in the decibel test.
            return 1000;
        }
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    // Creates a sensor of the given type and registers it with the shadow SensorManager, so the
    // screen finds it when it looks up sensors at launch.
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    @Test
    public void eachToolsButtonOpensItsScreen() throws Exception {
        grant(Manifest.permission.CAMERA);
        Tab4Fragment tab = mainTab(2, Tab4Fragment.class);
        int[] buttons = {R.id.level, R.id.compass, R.id.voice, R.id.mignifier};
        Class<?>[] screens = {GradienterActivity.class, CompassActivity.class, VoiceActvitiy.class, MagnifierActivity.class};
        // Ads are turned on only after the tab is shown, so each tap runs with ads enabled; the
        // start is polled for because it may come later.
        AdConfig.adDisable = false;
        for (int i = 0; i < buttons.length; i++) {
            click(tab.getView().findViewById(buttons[i]));
            assertEquals(screens[i].getName(), waitForStart(tab.requireActivity()).getComponent().getClassName());
        }
    }

    @Test
    public void withCameraDeniedTheMagnifierOffersTheSettingsPage() throws Exception {
        // The camera permission is not granted here, so the tap requests it; the request code is
        // read back and the denial is delivered by hand.
        Tab4Fragment tab = mainTab(2, Tab4Fragment.class);
        click(tab.getView().findViewById(R.id.mignifier));
        Activity main = tab.requireActivity();
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Drains every queued start and requires each to be implicit, with no component, so no
        // tool screen opened; the offer to open settings then appears as a dialog.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void levelShowsPitchAndRollAndMovesItsBubble() {
        // Both sensors are registered before launch, and the listener check right after relies on
        // them being present.
        Sensor acc = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        GradienterActivity level = launch(GradienterActivity.class);
        assertTrue(shadowOf(sensors()).hasListener(level));
        // Tilted 30° forward (about x) and 20° to the side (about y).
        level.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(acc)
                .setValues(new float[]{3.355f, 4.614f, 7.992f}).build());
        // The magnetic event comes second, and the angles are asserted only after it. The
        // accelerometer vector above has a length of about 9.82, since 3.355² + 4.614² + 7.992² ≈
        // 96.4.
        level.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(mag)
                .setValues(new float[]{0f, 20f, -40f}).build());
        assertEquals("28°", text(level, R.id.tv_gradienter1));
        assertEquals("22°", text(level, R.id.tv_gradienter2));
        // getBubbleOffset returns an x, y pair that is checked against thresholds, not exact
        // values.
        float[] bubble = ((GradienterView) level.findViewById(R.id.gradienter_view)).getBubbleOffset();
        // The bubble follows the two angles: roll 22° moves it left, pitch -28° moves it down.
        assertTrue(bubble[0] < -0.3f && bubble[1] > 0.4f);
    }

    @Test
    public void compassNamesTheHeadingBySector() {
        // Only orientation events are fed; the magnetic and accelerometer sensors are registered
        // so all three types are present at launch.
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(Sensor.TYPE_ACCELEROMETER);
        CompassActivity compass = launch(CompassActivity.class);
        float[] headings = {45f, 300f, 310f};
        // 300 and 310 lie on either side of a sector boundary, so the direction text changes
        // between them while the number shown is the heading itself.
        String[] shown = {"45°东北", "300°西", "310°西北"};
        for (int i = 0; i < headings.length; i++) {
            compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation)
                    .setValues(new float[]{headings[i], 0f, 0f}).build());
            assertEquals(shown[i], text(compass, R.id.tv_compass));
            // The rotation animation keeps its end state, so the dial stays at the new heading
            // after it runs.
            assertTrue(compass.findViewById(R.id.iv_compass).getAnimation().getFillAfter());
        }
    }

    @Test
    public void withoutSensorsLevelAndCompassShowTheirDialogAndListenToNothing() {
        // No sensors are added, so each screen must show its dialog and register no listener; the
        // dialog record is reset first so the check reads this screen's dialog.
        for (Class<? extends Activity> type : new Class[]{GradienterActivity.class, CompassActivity.class}) {
            ShadowDialog.reset();
            Activity tool = launch(type);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(shadowOf(sensors()).hasListener((android.hardware.SensorEventListener) tool));
        }
    }

    @Test
    public void decibelMeterFollowsTheMicrophoneAndDeletesItsRecording() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        ActivityController<VoiceActvitiy> controller = Robolectric.buildActivity(VoiceActvitiy.class).setup();
        // The file is created beforehand so the deletion check holds whether or not the recorder
        // wrote it.
        File recording = new File(App.getContext().getAudioPath() + "decibel.amr");
        assertTrue(recording.exists() || recording.createNewFile());
        float start = ThisUtils.dbCount;
        // The reading must rise by more than 1 from its starting value and stay at or below 60,
        // the level that LoudRecorder's amplitude gives.
        waitFor(() -> ThisUtils.dbCount > start + 1);
        assertTrue(ThisUtils.dbCount <= 60f);
        // Runs pause, stop and destroy in turn; the recording must be gone afterwards.
        controller.pause().stop().destroy();
        assertFalse(recording.exists());
    }

    @Test
    public void magnifierZoomsThePreviewAndReleasesTheCameraOnPause() {
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
        SurfaceView surface = controller.get().findViewById(R.id.surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Firing surfaceCreated by hand lets the screen open the camera and start the preview, and
        // the preview must come up with a zoom above 0.
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        assertTrue(ZoomCamera.last.isPreviewing());
        assertTrue(ZoomCamera.last.getParameters().getZoom() > 0);
        // Pausing alone must release the camera.
        controller.pause();
        assertTrue(ZoomCamera.last.isReleased());
    }
}
