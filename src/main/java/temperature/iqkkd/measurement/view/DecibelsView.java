/*
 * Draws a gauge needle image rotated by the shared decibel reading in ThisUtils.dbCount, with the
 * reading as whole-number text and a "DB" label below it. Bitmap scaling and paints are set up
 * lazily on the first draw, once the view has its laid-out size. Callers update the value and then
 * call refresh to schedule a redraw.
 */
package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.util.ThisUtils;

public class DecibelsView extends AppCompatImageView {

    /**
     * Delay in milliseconds that refresh waits before the view is redrawn.
     */
    static final long ANIMATION_INTERVAL = 20;

    /**
     * Used by init to scale the pointer, then reset by onDraw to a rotation each frame.
     */
    private final Matrix mMatrix = new Matrix();
    private float newWidth;
    private float newHeight;
    private Bitmap indicatorBitmap;
    private Paint paint = new Paint();
    private Paint labelPaint = new Paint();
    private float height;

    public DecibelsView(Context context) {
        super(context);
    }

    public DecibelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the pointer bitmap to the view's full width and height, so it needs getWidth and
     * getHeight to be set, which is why onDraw calls it rather than the constructors.
     */
    private void init() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_decibels_pointer);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        newWidth = getWidth();
        newHeight = getHeight();
        float scaleWidth = newWidth / bitmapWidth;
        float scaleHeight = newHeight / bitmapHeight;
        mMatrix.postScale(scaleWidth, scaleHeight);
        indicatorBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, mMatrix, true);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setTextSize(30 * QMUIDisplayHelper.getDensity(getContext()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        labelPaint = new Paint();
        labelPaint.setTextSize(15 * QMUIDisplayHelper.getDensity(getContext()));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#22CDC7"));
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Full line height of the value text, which onDraw uses to place the number and the label
        // around the vertical centre.
        height = (fontMetricsInt.bottom - fontMetricsInt.top);
    }

    public void refresh() {
        postInvalidateDelayed(ANIMATION_INTERVAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorBitmap == null) {
            init();
        }
        float v = newWidth / 2;
        // setRotate discards the scale from init, which is already baked into indicatorBitmap. For
        // 40 dB the angle is (40 - 85) * 5 / 3 = -75 degrees.
        mMatrix.setRotate(getAngle(ThisUtils.dbCount), v, newHeight * 215 / 460);
        canvas.drawBitmap(indicatorBitmap, mMatrix, paint);
        // The cast truncates, so 72.9 dB shows as 72.
        canvas.drawText("" + (int) ThisUtils.dbCount, v, newHeight / 2 + height / 3, paint);
        canvas.drawText("DB", v, newHeight / 2 + height, labelPaint);
    }

    // Pointer rotation in degrees for a decibel value; 85 dB points straight up.
    private float getAngle(float v) {
        return (v - 85) * 5 / 3;
    }
}
