/*
 * Holds current conditions (weather text, temperature, feels-like and wind) plus the air quality
 * index. Each reading is wrapped in a Value holding its text, so callers read, for example,
 * getCurrent().getTemperature().getValue(). There are only getters, no setters, so the fields come
 * from the object's construction or parsing.
 */
package temperature.iqkkd.measurement.entity;

/**
 * The weather API's answer, with the fields WeatherActivity reads, as its JSON names them.
 */
public class XmWeatherModel {
    private Current current;
    private Aqi aqi;

    public Current getCurrent() {
        return current;
    }

    public Aqi getAqi() {
        return aqi;
    }

    /**
     * A wrapper for one string reading, shared by temperature, feels-like, and wind direction and
     * speed.
     */
    public static class Value {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class Current {
        private String weather;
        private Value temperature;
        private Value feelsLike;
        private Wind wind;

        public String getWeather() {
            return weather;
        }

        public Value getTemperature() {
            return temperature;
        }

        public Value getFeelsLike() {
            return feelsLike;
        }

        public Wind getWind() {
            return wind;
        }
    }

    public static class Wind {
        private Value direction;
        private Value speed;

        public Value getDirection() {
            return direction;
        }

        public Value getSpeed() {
            return speed;
        }
    }

    public static class Aqi {
        private String aqi;

        public String getAqi() {
            return aqi;
        }
    }
}
