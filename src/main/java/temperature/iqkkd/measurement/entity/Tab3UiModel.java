package temperature.iqkkd.measurement.entity;

/**
 * A home-page button: its icon and its title.
 */
public class Tab3UiModel {
    public int icon;
    public String title;

    public Tab3UiModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
