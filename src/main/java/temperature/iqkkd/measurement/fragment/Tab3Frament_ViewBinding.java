/*
 * Binds Tab3Frament to its layout: the constructor looks up the temperature and describe text
 * views, the five ring images and the coolDown button, and routes coolDown clicks to the
 * no-argument onClick. unbind, allowed once, nulls all eight fields and removes that listener.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.view.TypeTextView;

public class Tab3Frament_ViewBinding implements Unbinder {
  private Tab3Frament target;

  private View coolDownView;

  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TypeTextView.class);
    target.round1 = Utils.findRequiredViewAsType(source, R.id.round1, "field 'round1'", ImageView.class);
    target.round2 = Utils.findRequiredViewAsType(source, R.id.round2, "field 'round2'", ImageView.class);
    target.round3 = Utils.findRequiredViewAsType(source, R.id.round3, "field 'round3'", ImageView.class);
    target.round4 = Utils.findRequiredViewAsType(source, R.id.round4, "field 'round4'", ImageView.class);
    target.round5 = Utils.findRequiredViewAsType(source, R.id.round5, "field 'round5'", ImageView.class);
    View view;
    // coolDown is both a field and a click source, so it is fetched once, then cast, and also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.coolDown, "field 'coolDown' and method 'onClick'");
    target.coolDown = Utils.castView(view, R.id.coolDown, "field 'coolDown'", QMUIAlphaImageButton.class);
    coolDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no parameter.
        target.onClick();
      }
    });
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TypeTextView.class);
  }

  @Override
  public void unbind() {
    Tab3Frament target = this.target;
    // Guards against a second unbind, since the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperature = null;
    target.round1 = null;
    target.round2 = null;
    target.round3 = null;
    target.round4 = null;
    target.round5 = null;
    target.coolDown = null;
    target.describe = null;

    // Detaching the listener drops the listener's reference to the fragment.
    coolDownView.setOnClickListener(null);
    coolDownView = null;
  }
}
