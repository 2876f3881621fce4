/*
 * Data-binding ID holder; _all (0) refers to every bindable property.
 */
package temperature.iqkkd.measurement;

public class BR {
  public static final int _all = 0;
}
