/*
 * Binds the ranking list and back button into RankingActivity and routes back-button clicks to its
 * onClick through a debouncing listener. The clicked view is kept in a field so unbind can remove
 * that listener as well as clear the fields. The one-argument constructor binds from the window's
 * decor view, and unbinding twice throws.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temperature.iqkkd.measurement.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View view7f08005e;

  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The back view is looked up once and reused for both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", QMUIAlphaImageButton.class);
    view7f08005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.back = null;

    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
  }
}
