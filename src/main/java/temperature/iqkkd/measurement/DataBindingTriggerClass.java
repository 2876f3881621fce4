/*
 * Empty class with no fields or methods and no behavior.
 */
package temperature.iqkkd.measurement;

public class DataBindingTriggerClass {
}
