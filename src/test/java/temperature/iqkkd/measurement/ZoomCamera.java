package temperature.iqkkd.measurement;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * A camera with a zoom, as phones have; remembers the last one the app used.
 */
@Implements(Camera.class)
public class ZoomCamera extends ShadowCamera {
    static ZoomCamera last;

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        last = this;
        Camera.Parameters parameters = super.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "60");
        return parameters;
    }
}
