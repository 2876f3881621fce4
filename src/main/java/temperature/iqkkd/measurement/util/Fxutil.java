package temperature.iqkkd.measurement.util;

/**
 * Names a wind direction given in degrees clockwise from north, in eight 45° sectors.
 */
public class Fxutil {
    private static final String[] NAMES = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    public String getfx(double degrees) {
        int sector = (int) Math.floor(((degrees % 360 + 360) % 360 + 22.5) / 45) % 8;
        return NAMES[sector];
    }
}
