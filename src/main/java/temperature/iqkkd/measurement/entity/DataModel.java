package temperature.iqkkd.measurement.entity;

import java.io.Serializable;

/**
 * An article row of the bundled database.
 */
public class DataModel implements Serializable {
    public String title;
    public String img;
    public String content;
}
