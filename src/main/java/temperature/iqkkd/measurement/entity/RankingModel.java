/*
 * Holds three public strings per row: address, intervelTemperature and img.
 */
package temperature.iqkkd.measurement.entity;

public class RankingModel {
    public String address;
    public String intervelTemperature;
    public String img;
}
