/*
 * Checks the settings tab and the ad hooks. The settings tests open SettingFragment through
 * mainTab, tap its entries and read back started intents, stored preferences, toasts and web view
 * loads. The policy test edits the StubServer's data between launches, moving from the served page
 * to the bundled fallback. The ad test hosts CountingTab, an AdFragment subclass, in a bare
 * FragmentActivity and flips AdConfig and AdActivity statics to see when the close hook runs.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import temperature.iqkkd.measurement.activty.AboutActivity;
import temperature.iqkkd.measurement.activty.FeedbackActivity;
import temperature.iqkkd.measurement.activty.PrivacyActivity;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.fragment.SettingFragment;

public class SettingsAndAdsTest extends AppTestCase {

    /**
     * Tab index 3 is the settings page.
     */
    private static SettingFragment settingTab() {
        return mainTab(3, SettingFragment.class);
    }

    /**
     * The "type" extra selects the page, either PrivacyActivity.ShowPolicy or ShowUserAgreement.
     */
    private static PrivacyActivity rule(int type) {
        return launch(PrivacyActivity.class, new Intent().putExtra("type", type));
    }

    private static ShadowWebView web(PrivacyActivity activity) {
        return shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void personalisedAdsSwitchFlipsItsStateAndTheStoredChoice() {
        SettingFragment tab = settingTab();
        android.view.View notice = tab.getView().findViewById(R.id.qib_user_notice);
        // The switch starts selected; after one tap both the switch and the isOpen flag in the
        // ADNotice preferences must be false, and the flag is read with a default of true so a
        // missing key would fail.
        assertTrue(notice.isSelected());
        click(notice);
        assertFalse(notice.isSelected());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true));
    }

    @Test
    public void settingEntriesOpenFeedbackPolicyAgreementAndAbout() {
        SettingFragment tab = settingTab();
        // Starts from this tab are read from the application's shadow queue, one per tap, in the
        // order of the taps.
        ShadowAppStarts starts = new ShadowAppStarts();
        click(tab.getView().findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), starts.next().getComponent().getClassName());
        click(tab.getView().findViewById(R.id.policy));
        // Policy and agreement both open PrivacyActivity and differ only in the type extra.
        assertEquals(PrivacyActivity.ShowPolicy, starts.next().getIntExtra("type", -1));
        click(tab.getView().findViewById(R.id.layoutPrivacy));
        assertEquals(PrivacyActivity.ShowUserAgreement, starts.next().getIntExtra("type", -1));
        QMUITopBarLayout topBar = tab.getView().findViewById(R.id.topbar);
        // About is reached through the top bar's right button, and its intent is then relaunched
        // to check the version text.
        click(topBar.findViewById(R.id.topbar_right_btn));
        Intent about = starts.next();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        TextView version = launch(AboutActivity.class, about).findViewById(R.id.version);
        assertEquals("V1.1", version.getText().toString());
    }

    @Test
    public void feedbackNeedsTextInEitherField() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // With both fields empty, submit shows a toast and keeps the screen open; filling only
        // etContent1 is enough to submit and finish.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent1)).setText("13800000000");
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyComesFromTheServerAndFallsBackToTheBundledPage() throws Exception {
        PrivacyActivity fromServer = rule(PrivacyActivity.ShowPolicy);
        waitFor(() -> web(fromServer).getLastLoadDataWithBaseURL() != null);
        // While the package key is present in the server's policies, the HTML is loaded as data
        // and contains the served paragraph.
        assertTrue(web(fromServer).getLastLoadDataWithBaseURL().data.contains("<p>温度测量只在提供服务所需的范围内使用您的信息。</p>"));

        // Removing the package entry makes the lookup miss, so the bundled asset URL is loaded
        // instead; stopping the server afterwards gives the same fallback.
        server.data.getAsJsonObject("policies").remove("temperature.iqkkd.measurement");
        PrivacyActivity unknown = rule(PrivacyActivity.ShowPolicy);
        waitFor(() -> web(unknown).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", web(unknown).getLastLoadedUrl());

        server.stop();
        PrivacyActivity down = rule(PrivacyActivity.ShowPolicy);
        waitFor(() -> web(down).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", web(down).getLastLoadedUrl());
    }

    @Test
    public void agreementLoadsTheBundledPage() {
        // The agreement's asset URL is already recorded when launch returns, so no waiting is
        // needed.
        assertEquals("file:///android_asset/user_agreement.html", web(rule(PrivacyActivity.ShowUserAgreement)).getLastLoadedUrl());
    }

    /** An ad tab that counts how often its ad-close hook runs. */
    public static class CountingTab extends AdFragment {
        /**
         * How many times fragmentAdClose has run.
         */
        int closed;

        @Override
        protected int getLayoutId() {
            // Uses the start screen's layout for this test fragment.
            return R.layout.activity_start_ui;
        }

        @Override
        protected void fragmentAdClose() {
            closed++;
        }

        /**
         * Exposes the protected showVideoAd to the test.
         */
        void watch() {
            showVideoAd();
        }
    }

    @Test
    public void videoAdAlwaysLeadsToTheAdCloseHook() throws Exception {
        // A bare FragmentActivity hosts the tab, and commitNow attaches it before the first call.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountingTab tab = new CountingTab();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // With ads disabled by AppTestCase, the hook runs at once, so closed becomes 1.
        tab.watch();
        assertEquals(1, tab.closed);

        AdConfig.adDisable = false;
        // With ads on, the hook has not yet run when showVideoAd returns; it runs on a later pass
        // and makes closed 2.
        tab.watch();
        assertEquals(1, tab.closed);
        waitFor(() -> tab.closed == 2);

        // Setting lastWatchVideo to the current time makes the next call run the hook at once
        // again, so closed becomes 3.
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        tab.watch();
        assertEquals(3, tab.closed);
    }

    /** Reads the activities started from the application, one at a time. */
    private static class ShadowAppStarts {
        /**
         * Fails the test when no start is queued; each call removes the intent it returns.
         */
        Intent next() {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(intent);
            return intent;
        }
    }
}
