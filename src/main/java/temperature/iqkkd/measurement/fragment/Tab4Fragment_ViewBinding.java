/*
 * Binds Tab4Fragment to its layout: the mignifier, level, voice and compass views get listeners
 * that all call onClick with the tapped view, and only mignifier is also stored as a field.
 * unbind, allowed once, nulls that field and removes each listener.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temperature.iqkkd.measurement.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
  private Tab4Fragment target;

  private View mignifierView;

  private View levelView;

  private View voiceView;

  private View compassView;

  public Tab4Fragment_ViewBinding(final Tab4Fragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped, then cast, because mignifier is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.mignifier, "field 'mignifier' and method 'onClick'");
    target.mignifier = Utils.castView(view, R.id.mignifier, "field 'mignifier'", QMUIAlphaImageButton.class);
    mignifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // level, voice and compass have no fields on the fragment. Their references live here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.level, "method 'onClick'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the fragment choose the activity from the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.compass, "method 'onClick'");
    compassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // A second unbind throws here rather than dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mignifier = null;

    mignifierView.setOnClickListener(null);
    mignifierView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    compassView.setOnClickListener(null);
    compassView = null;
  }
}
