/*
 * Shows two loading dialogs, one through showLoading and one through showLoadingC, first on the
 * page that mainTab(0, HomeFragment.class) returns and then on its activity, hides each set with
 * hideLoading, and asserts that no dialog Robolectric recorded as shown is still on screen.
 */
package temperature.iqkkd.measurement.base;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import temperature.iqkkd.measurement.AppTestCase;
import temperature.iqkkd.measurement.fragment.HomeFragment;

/** Sits in the base package to reach the protected loading calls of screens and pages. */
public class LoadingTest extends AppTestCase {

    @Test
    public void hideLoadingLeavesNoSpinnerAfterTwoShows() {
        BaseFragment page = mainTab(0, HomeFragment.class);
        BaseActivity screen = (BaseActivity) page.requireActivity();
        screen.showLoading("1");
        screen.showLoadingC("2");
        screen.hideLoading();
        page.showLoading("1");
        page.showLoadingC("2");
        page.hideLoading();
        // getShownDialogs also lists dialogs that were dismissed, so each one is checked to be no
        // longer showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
