package temperature.iqkkd.measurement.ad;

import temperature.iqkkd.measurement.base.BaseFragment;

/**
 * Base of the tabs whose actions wait for a video ad; the action itself runs in fragmentAdClose.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Shows a video ad and calls fragmentAdClose when it closes or fails to load. With ads off,
     * or within AdActivity.AdDelay of the last video, fragmentAdClose runs at once.
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable || System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            fragmentAdClose();
            return;
        }
        AdManager.getInstance().setActivity(getActivity()).showVideoAd(this::fragmentAdClose);
    }

    protected void fragmentAdClose() {
    }
}
