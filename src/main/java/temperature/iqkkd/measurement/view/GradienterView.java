package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The level's dial: a bubble that moves from the centre by the roll (x) and pitch (y) it is given.
 */
public class GradienterView extends View {
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double roll;
    private double pitch;

    public GradienterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setColor(Color.parseColor("#26A69A"));
        bubblePaint.setColor(Color.parseColor("#FFEB3B"));
    }

    /**
     * Angles in radians; the bubble rises to the higher side, reaching the rim at 90°.
     */
    public void setAngle(double roll, double pitch) {
        this.roll = roll;
        this.pitch = pitch;
        invalidate();
    }

    /**
     * The bubble's offset from the centre, in fractions of the free radius, x then y.
     */
    public float[] getBubbleOffset() {
        return new float[]{(float) -Math.sin(roll), (float) -Math.sin(pitch)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float bubble = radius / 5;
        canvas.drawCircle(cx, cy, radius, dialPaint);
        float[] offset = getBubbleOffset();
        canvas.drawCircle(cx + offset[0] * (radius - bubble), cy + offset[1] * (radius - bubble), bubble, bubblePaint);
    }
}
