/*
 * Binds the launcher screen's splash container into LauncherActivity and clears that field again
 * on unbind. The one-argument constructor looks the view up under the window's decor view, and
 * each binding instance can be unbound once.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import temperature.iqkkd.measurement.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the tree has no splash_container or that view
    // is not a FrameLayout, so the layout and the field type must change together.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
