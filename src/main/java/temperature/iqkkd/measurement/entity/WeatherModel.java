/*
 * Read-only holder of a temperature string, a time string and an int icon. Nothing here sets them.
 */
package temperature.iqkkd.measurement.entity;

public class WeatherModel {
    private String temperature;
    private String time;
    private int icon;

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public int getIcon() {
        return icon;
    }
}
