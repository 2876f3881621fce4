package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font, read from the assets once per process.
 */
public class TypeTextView extends AppCompatTextView {
    private static Typeface sTypeface;

    public TypeTextView(Context context) {
        this(context, null);
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/方正粗圆.ttf");
        }
        setTypeface(sTypeface);
    }
}
