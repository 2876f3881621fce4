/*
 * Drives the home tab through Robolectric: it checks the cooling panel, tool buttons and article
 * list that HomeFragment shows, then follows taps into the flashlight, protractor and article
 * screens. Each test gets its page from AppTestCase.mainTab or launch and taps through
 * AppTestCase.click, so the main looper runs after every tap. Started activities are read from the
 * Robolectric shadow queue. Camera work goes through the ZoomCamera shadow, and the tests read its
 * last field to see whether a preview ran and whether the camera was released.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import temperature.iqkkd.measurement.activty.AngleActivity;
import temperature.iqkkd.measurement.activty.ArticleDetailActivity;
import temperature.iqkkd.measurement.activty.FlashlightActivity;
import temperature.iqkkd.measurement.fragment.HomeFragment;
import temperature.iqkkd.measurement.fragment.Tab3Frament;

/**
 * Installs ZoomCamera as the camera shadow for every test in this class, so the flashlight and
 * protractor screens open a camera whose state ZoomCamera.last exposes.
 */
@Config(shadows = ZoomCamera.class)
public class HomeTest extends AppTestCase {

    /**
     * Reads the panel's temperature label and strips the ℃ sign before parsing, so "44℃" gives 44;
     * any other extra character makes parseInt throw NumberFormatException and fails the test.
     */
    private static int temperature(Tab3Frament panel) {
        String text = ((TextView) panel.getView().findViewById(R.id.temperature)).getText().toString();
        return Integer.parseInt(text.replace("℃", ""));
    }

    @Test
    public void homeShowsCoolingPanelButtonsAndArticles() {
        // Tab index 0 is the home page; mainTab returns it only once it is resumed, so its child
        // fragment and both lists are already laid out.
        HomeFragment home = mainTab(0, HomeFragment.class);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.coolPanel) instanceof Tab3Frament);
        RecyclerView buttons = home.getView().findViewById(R.id.buttons);
        // Button order is fixed: child 0 must be the flashlight and child 1 the protractor, and
        // the clicks below rely on that order.
        assertEquals("手电筒", ((TextView) buttons.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("量角器", ((TextView) buttons.getChildAt(1).findViewById(R.id.title)).getText().toString());
        RecyclerView articles = home.getView().findViewById(R.id.articles);
        // The adapter holds three articles; only the first row's title is checked, and the article
        // test later opens that same row.
        assertEquals(3, articles.getAdapter().getItemCount());
        assertEquals("手机发热的五个常见原因", ((TextView) articles.getChildAt(0).findViewById(R.id.title)).getText().toString());

        click(buttons.getChildAt(0).findViewById(R.id.button));
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start caused by the second click.
        assertEquals(FlashlightActivity.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        click(buttons.getChildAt(1).findViewById(R.id.button));
        assertEquals(AngleActivity.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coolingRoundsLowerTheTemperatureUntilThePhoneIsCool() {
        // The cooling panel is a child fragment of HomeFragment, found by its container id and not
        // through mainTab.
        Tab3Frament panel = (Tab3Frament) mainTab(0, HomeFragment.class).getChildFragmentManager().findFragmentById(R.id.coolPanel);
        TextView describe = panel.getView().findViewById(R.id.describe);
        int before = temperature(panel);
        // The starting reading lies in 40..49, which is why the first label asserted is the one
        // for 40 and above.
        assertTrue(before >= 40 && before < 50);
        assertEquals("(高热)", describe.getText().toString());
        // Each round lowers the reading by 3 or 4, and the loop runs while it is above 35; the
        // longest case is 49, 46, 43, 40, 37, 34, which takes five rounds.
        while (before > 35) {
            click(panel.getView().findViewById(R.id.coolDown));
            assertTrue(panel.getView().findViewById(R.id.coolDown).isSelected());
            // Eleven seconds of looper time lets the timed round finish; the button is selected
            // right after the tap, and the reading is compared only after the idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            int after = temperature(panel);
            assertTrue(before - after == 3 || before - after == 4);
            // Label bands: 40 and above gets one label, 35 to 39 a second and below 35 the third;
            // for example, after = 37 expects the middle label.
            assertEquals(after >= 40 ? "(高热)" : after >= 35 ? "(微热)" : "(正常)", describe.getText().toString());
            assertEquals("降温完成", ShadowToast.getTextOfLatestToast());
            before = after;
        }
        // At 35 or below, a further tap only shows the already-cool toast and leaves the button
        // unselected, so no new round starts.
        click(panel.getView().findViewById(R.id.coolDown));
        assertEquals("您的手机已完成降温", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.getView().findViewById(R.id.coolDown).isSelected());
    }

    @Test
    public void flashlightTurnsTheTorchOnAndOff() throws Exception {
        // The camera permission is granted before launch so the screen can use the camera without
        // asking first.
        grant(Manifest.permission.CAMERA);
        FlashlightActivity flashlight = launch(FlashlightActivity.class);
        ImageView button = flashlight.findViewById(R.id.ib_flashlight);
        click(button);
        // The switch drawable's level reports the state, 1 after turning on and 2 after turning
        // off; waitFor polls because the change may land on a later looper pass.
        waitFor(() -> button.getDrawable().getLevel() == 1);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, ZoomCamera.last.getParameters().getFlashMode());
        click(button);
        waitFor(() -> button.getDrawable().getLevel() == 2);
        assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, ZoomCamera.last.getParameters().getFlashMode());
        // Turning off both leaves torch mode and releases the camera.
        assertTrue(ZoomCamera.last.isReleased());
    }

    @Test
    public void protractorCameraButtonStartsAndReleasesThePreview() {
        grant(Manifest.permission.CAMERA);
        AngleActivity angle = launch(AngleActivity.class);
        ImageView camera = angle.findViewById(R.id.qib_camera);
        click(camera);
        assertTrue(camera.isSelected());
        SurfaceView surface = angle.findViewById(R.id.surface);
        // surfaceCreated is fired by hand on each callback the activity registered on the fake
        // holder, which lets the screen start its preview.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
        assertTrue(ZoomCamera.last.isPreviewing());
        click(camera);
        assertFalse(camera.isSelected());
        // The second tap deselects the button and also releases the camera, which is more than
        // just stopping its preview.
        assertTrue(ZoomCamera.last.isReleased());
    }

    @Test
    public void articleOpensCleanedAndTitled() throws Exception {
        HomeFragment home = mainTab(0, HomeFragment.class);
        RecyclerView articles = home.getView().findViewById(R.id.articles);
        // Tapping the first row starts ArticleDetailActivity; that intent is relaunched so the
        // detail screen gets the same extras.
        click(articles.getChildAt(0));
        Intent intent = shadowOf(home.requireActivity()).getNextStartedActivity();
        ArticleDetailActivity detail = launch(ArticleDetailActivity.class, intent);
        QMUITopBarLayout topBar = detail.findViewById(R.id.topBar);
        // The title comes from the tapped article, so it matches the first row's title checked in
        // the home test.
        assertEquals("手机发热的五个常见原因", topBar.getTopBar().getTitleView().getText().toString());
        WebView web = detail.findViewById(R.id.webView);
        // The page arrives through loadDataWithBaseURL, possibly after background work, so the
        // test waits until the shadow has recorded a load.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertNotNull(html);
        assertTrue(html.contains("手机发热多半来自"));
        // The loaded HTML must be the cleaned body: span and anchor tags are gone, as are one
        // known phrase and any reply-read marker, while width="100%" is present.
        assertFalse(html.contains("<span") || html.contains("<a ") || html.contains("高负载运行"));
        assertFalse(html.contains("reply-read"));
        assertTrue(html.contains("width=\"100%\""));
    }
}
