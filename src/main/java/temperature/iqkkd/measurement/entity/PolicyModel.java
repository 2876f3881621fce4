package temperature.iqkkd.measurement.entity;

/**
 * The backend's answer to api/getPolicy; privContent is HTML-escaped.
 */
public class PolicyModel {
    public int code;
    public Policy obj;

    public static class Policy {
        public String privContent;
    }
}
