/*
 * Wraps the ad SDK with one shared instance that holds the activity given last to setActivity.
 * Each load call builds an AdSlot from that activity's screen size and asks the SDK for a banner
 * or a full-screen video. Callers chain setActivity(...) with the load call, because the loads
 * read the activity field. Video results feed AdActivity's static timing: a closed video from
 * showVideoAd sets lastWatchVideo, a closed launch video sets lastShowDialog, and loadFullVideoAd
 * clears onlyOneVideo.
 */
package temperature.iqkkd.measurement.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads banners and videos through the ad SDK for the activity set last.
 */
public class AdManager {
    private static final String TAG = "广告TAG";
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static AdManager instance;
    /**
     * Each setActivity call overwrites this, so the shared instance refers to the activity set
     * last.
     */
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadBannerAd(ViewGroup container, String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result or a missing container leaves the container unchanged.
                if (ads == null || ads.isEmpty() || container == null) return;
                TTNativeExpressAd ad = ads.get(0);
                // Clearing first keeps one banner per container when the same container is loaded
                // again.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        });
    }

    /**
     * The full-screen video of a launch; again=false shows it only once per launch.
     */
    public void loadFullVideoAd(boolean again) {
        // When again is false, a second call in the same launch returns here, because the first
        // call already set onlyOneVideo to false.
        if (!again && !AdActivity.onlyOneVideo) return;
        AdActivity.onlyOneVideo = false;
        // Closing the launch video records its time; a load failure does nothing.
        loadVideo(AdConfig.getDialogCodeId(), () -> AdActivity.lastShowDialog = System.currentTimeMillis(), () -> {
        });
    }

    /**
     * A video ad; onClose runs when it closes or fails to load.
     */
    public void showVideoAd(Runnable onClose) {
        // Closing records lastWatchVideo before onClose runs, so AdFragment skips videos for
        // AdActivity.AdDelay afterwards. A failed load runs onClose without recording the time.
        loadVideo(AdConfig.getVideoCodeId(), () -> {
            AdActivity.lastWatchVideo = System.currentTimeMillis();
            onClose.run();
        }, onClose);
    }

    private void loadVideo(String codeId, Runnable onClose, Runnable onFail) {
        // The activity is captured once, so the video shows on the activity of this request even
        // if setActivity changes it during the asynchronous load.
        Activity target = activity;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(target), UIUtils.getScreenHeight(target))
                .build();
        TTAdManagerHolder.get().createAdNative(target).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "video: " + code + " " + message);
                onFail.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(onClose::run);
                ad.showFullScreenVideoAd(target);
            }
        });
    }
}
