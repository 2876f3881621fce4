/*
 * Binds the weather screen's seven text views and its top bar into WeatherActivity's fields, and
 * nulls all eight on unbind. The one-argument constructor binds from the window's decor view; a
 * root passed to the two-argument form must contain every listed id. The first unbind clears the
 * target reference, so a second call throws instead of touching a released activity.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.view.TypeTextView;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing or the view is not a TypeTextView (a
    // QMUITopBarLayout for the top bar), so layout ids and field types must change together.
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TypeTextView.class);
    target.weahter = Utils.findRequiredViewAsType(source, R.id.weahter, "field 'weahter'", TypeTextView.class);
    target.currentWeather = Utils.findRequiredViewAsType(source, R.id.currentWeather, "field 'currentWeather'", TypeTextView.class);
    target.tempetature = Utils.findRequiredViewAsType(source, R.id.tempetature, "field 'tempetature'", TypeTextView.class);
    target.air = Utils.findRequiredViewAsType(source, R.id.air, "field 'air'", TypeTextView.class);
    target.windDection = Utils.findRequiredViewAsType(source, R.id.windDection, "field 'windDection'", TypeTextView.class);
    target.windSpeed = Utils.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TypeTextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adress = null;
    target.weahter = null;
    target.currentWeather = null;
    target.tempetature = null;
    target.air = null;
    target.windDection = null;
    target.windSpeed = null;
    target.topbar = null;
  }
}
