/*
 * Holds four public strings, busName, lineName, startTime and endTime, and has no behaviour.
 */
package temperature.iqkkd.measurement.entity;

public class HomeModel {
    public String busName;
    public String startTime;
    public String endTime;
    public String lineName;
}
