/*
 * Finds the two RecyclerViews in the inflated view by id and assigns them to HomeFragment's
 * fields. findRequiredViewAsType fails when a view is missing or has another type. unbind nulls
 * both fields and may run only once; a second call throws IllegalStateException because target is
 * already null.
 */
package temperature.iqkkd.measurement.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import temperature.iqkkd.measurement.R;

/**
 * Binds HomeFragment's button and article lists; unbind clears them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", RecyclerView.class);
    target.articles = Utils.findRequiredViewAsType(source, R.id.articles, "field 'articles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttons = null;
    target.articles = null;
  }
}
