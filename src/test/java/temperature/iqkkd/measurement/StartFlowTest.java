/*
 * Walks the first-launch path: StartActivity's consent dialog, then LauncherActivity, which
 * fetches the ad configuration from the StubServer and starts MainActivity. Consent is read back
 * from the LuckyPrivacy preferences, and ad settings from AdConfig and AdActivity statics. The
 * server's configs object is edited before each launch to choose which configuration the launcher
 * sees. The launcher tests wait for the MainActivity start because it arrives asynchronously.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import temperature.iqkkd.measurement.activty.LauncherActivity;
import temperature.iqkkd.measurement.activty.StartActivity;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;

public class StartFlowTest extends AppTestCase {

    /**
     * The "first" flag defaults to true and is false once consent is stored, so this returns true
     * only after an agree.
     */
    private static boolean consentStored() {
        return !RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .getBoolean("first", true);
    }

    private static void launchToMain() throws Exception {
        LauncherActivity launcher = launch(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), waitForStart(launcher).getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreeLeadsThroughLauncherToMainWithFourTabs() throws Exception {
        StartActivity start = launch(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agree button stores consent and starts the launcher, and StartActivity finishes
        // behind it.
        dialog.findViewById(R.id.agree).performClick();
        assertTrue(consentStored());
        LauncherActivity launcher = (LauncherActivity) next(start);
        assertTrue(start.isFinishing());
        Intent main = waitForStart(launcher);
        MainActivity activity = launch(MainActivity.class, main);
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        // Four tabs, and index 3 is the one the settings tests open.
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", tabs.getTab(3).getText().toString());
    }

    @Test
    public void disagreeFinishesAndSecondLaunchSkipsTheDialog() throws Exception {
        StartActivity start = launch(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        assertTrue(start.isFinishing());
        assertFalse(consentStored());

        // The dialog record is cleared and consent is written directly, so the second launch must
        // start the launcher with no dialog shown.
        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).commit();
        StartActivity again = launch(StartActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(next(again) instanceof LauncherActivity);
    }

    @Test
    public void serverIdsAreKeptAndTheNextLaunchQueriesByTheStoredAppId() throws Exception {
        // The stored app id's own configuration closes the ads; the package key's does not.
        server.data.getAsJsonObject("configs").getAsJsonObject("5230001").addProperty("closeAd", 1);
        // The first launch queries by package key and stores the ids it returns; that
        // configuration leaves ads on.
        launchToMain();
        assertEquals("5230001", AdConfig.getAdAppId());
        assertEquals("887001", AdConfig.getSplashCodeId());
        assertEquals("946001", AdConfig.getVideoCodeId());
        // AdDelay is set from the server in milliseconds: 2 × 60 × 1000 = 120000, which is two
        // minutes.
        assertEquals(2 * 60 * 1000, AdActivity.AdDelay);
        assertFalse(AdConfig.adDisable);

        // The second launch queries by the stored app id 5230001, whose closeAd of 1 turns ads
        // off.
        launchToMain();
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void closeAdOrAnUnknownKeyTurnsAdsOff() throws Exception {
        JsonObject configs = server.data.getAsJsonObject("configs");
        // closeAd = 1 under the package key turns ads off even though the test turned them on just
        // before.
        configs.getAsJsonObject("temperature.iqkkd.measurement").addProperty("closeAd", 1);
        AdConfig.adDisable = false;
        launchToMain();
        assertTrue(AdConfig.adDisable);

        // Without the package entry and with an empty splash code id, the launcher also ends with
        // ads off.
        configs.remove("temperature.iqkkd.measurement");
        AdConfig.setSplashCodeId("");
        AdConfig.adDisable = false;
        launchToMain();
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void withTheServerDownTheLauncherStillOpensMain() throws Exception {
        // With the server stopped, the fetch fails and the launcher must still start MainActivity.
        server.stop();
        launchToMain();
    }

    @Test
    public void vacationTwoAsksForTheFullScreenVideo() {
        AdConfig.adDisable = false;
        // With ads on, vacation = 2 makes MainActivity clear onlyOneVideo during launch;
        // AppTestCase resets it to true before each test.
        AdConfig.vacation = 2;
        launch(MainActivity.class);
        assertFalse(AdActivity.onlyOneVideo);
    }
}
