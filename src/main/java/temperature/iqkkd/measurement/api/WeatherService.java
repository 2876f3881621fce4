/*
 * Retrofit interface for one GET to /wtr-v3/weather/all. Each String argument goes into the query
 * string under its own name, and the call is typed to return an XmWeatherModel. Callers must
 * format numbers such as coordinates as text themselves.
 */
package temperature.iqkkd.measurement.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import temperature.iqkkd.measurement.entity.XmWeatherModel;

public interface WeatherService {

    /**
     * 获取小米天气
     */
    @GET("/wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey,
                                    @Query("days") String days,
                                    @Query("appKey") String appKey,
                                    @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal,
                                    @Query("locale") String locale);
}
