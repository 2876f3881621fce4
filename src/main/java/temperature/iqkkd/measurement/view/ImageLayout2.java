/*
 * Draws one map page as a FrameLayout. setImgBg sizes the layout, sets the page image as its
 * background and adds one TextView label per point at the point's fractions of the given width and
 * height. setPoints must come before setImgBg, because labels are built only there; changing the
 * points later has no effect until setImgBg runs again. A tapped label reports its point index
 * and, when the layout's parent is a RecyclerView, the page's adapter position.
 */
package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import temperature.iqkkd.measurement.entity.Tab2Model;

/**
 * A map page: its image at a given size with a tappable label at each city point.
 */
public class ImageLayout2 extends FrameLayout {
    /**
     * Empty until setPoints, so calling setImgBg before that shows the image with no labels.
     */
    private List<Tab2Model.Point> points = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * childPosition: the point's index; groupPosition: the page's index.
         */
        void onImageClick(int childPosition, int groupPosition);
    }

    public ImageLayout2(Context context) {
        super(context);
    }

    public ImageLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoints(List<Tab2Model.Point> points) {
        this.points = points;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page image at width x height and places the labels of the points set before.
     */
    public void setImgBg(int width, int height, int mip, float scal) {
        // Needs existing layout params, which the view has once it sits in a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        setBackgroundResource(mip);
        // Removing the old labels first keeps a reused layout from stacking labels from earlier
        // pages.
        removeAllViews();
        for (int i = 0; i < points.size(); i++) {
            Tab2Model.Point point = points.get(i);
            TextView label = new TextView(getContext());
            label.setText(point.title);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.parseColor("#CC1E88E5"));
            label.setPadding(12, 6, 12, 6);
            // For example, x 0.2 on a 1000 px wide page puts the label's left edge at 200 px; the
            // label's own size is not subtracted.
            label.setX(point.x * width);
            label.setY(point.y * height);
            // Copied into an effectively final local so each listener keeps its own index.
            int index = i;
            label.setOnClickListener(v -> {
                // With no listener, or a parent that is not a RecyclerView, taps do nothing.
                if (listener != null && getParent() instanceof RecyclerView) {
                    listener.onImageClick(index, ((RecyclerView) getParent()).getChildAdapterPosition(this));
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
