/*
 * Binds Tab2Frament to its layout: the constructor fills the list and title fields and routes
 * clicks on the ranking view to onClick. unbind, allowed once, nulls those fields and detaches
 * that listener.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temperature.iqkkd.measurement.R;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  private View rankingView;

  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    View view;
    // The ranking view has no field on the fragment. Its reference is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ranking, "method 'onClick'");
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Tab2Frament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.title = null;

    rankingView.setOnClickListener(null);
    rankingView = null;
  }
}
