/*
 * Shows the current weather for the city named in the "city" intent extra. init sets the top bar
 * title, then initWeather maps the city name to a number through DbUtil. If no number is found it
 * shows a toast and closes; otherwise it requests that city's data through Retrofit with a Gson
 * converter. A successful response body goes to loadWeather, which fills the views with the
 * weather description, temperature, feels-like temperature, an air-quality label, wind direction
 * and wind level.
 */
package temperature.iqkkd.measurement.activty;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.api.WeatherService;
import temperature.iqkkd.measurement.entity.XmWeatherModel;
import temperature.iqkkd.measurement.util.DbUtil;
import temperature.iqkkd.measurement.util.Fxutil;
import temperature.iqkkd.measurement.util.XmWeatherUtils;
import temperature.iqkkd.measurement.view.TypeTextView;

public class WeatherActivity extends AdActivity {
    /**
     * The weather API's base URL; runs and tests point it at the stand-in server.
     */
    public static String weatherApi = "https://weatherapi.market.xiaomi.com";
    @BindView(R.id.weahter)
    TypeTextView weahter;
    @BindView(R.id.adress)
    TypeTextView adress;
    @BindView(R.id.currentWeather)
    TypeTextView currentWeather;
    @BindView(R.id.tempetature)
    TypeTextView tempetature;
    @BindView(R.id.air)
    TypeTextView air;
    @BindView(R.id.windDection)
    TypeTextView windDection;
    @BindView(R.id.windSpeed)
    TypeTextView windSpeed;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String city = getIntent().getStringExtra("city");
        // A missing extra yields null, which the title shows as the text "null" and which is
        // passed to DbUtil as is.
        topbar.setTitle(city + "天气查询");
        initWeather(city);
    }

    private void initWeather(String city) {
        String cityNum = DbUtil.queryCityNumByName(city);
        if (TextUtils.isEmpty(cityNum)) {
            Toast.makeText(activity, "未能查询此地区的天气情况", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        adress.setText(city);
        new Retrofit.Builder()
                .baseUrl(weatherApi)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WeatherService.class)
                .getWeather("0", "0", "weathercn:" + cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn")
                .enqueue(new Callback<XmWeatherModel>() {
                    @Override
                    public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                        Log.i("", "response =" + response);
                        if (response.isSuccessful()) {
                            loadWeather(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    private void loadWeather(XmWeatherModel body) {
        if (body == null) {
            return;
        }
        // Numeric fields arrive as strings. A value that fails Double.parseDouble stops the
        // remaining updates: views already set keep their new text, and later ones stay unchanged.
        // Because air quality is parsed before the wind values, a bad AQI also leaves both wind
        // views unchanged.
        try {
            weahter.setText(XmWeatherUtils.weatherTextUtils(body.getCurrent().getWeather()));
            currentWeather.setText(body.getCurrent().getTemperature().getValue() + "℃");
            tempetature.setText(body.getCurrent().getFeelsLike().getValue() + "℃");
            air.setText(XmWeatherUtils.getAirQuality(Double.parseDouble(body.getAqi().getAqi())));
            XmWeatherModel.Wind wind = body.getCurrent().getWind();
            Fxutil fxutil = new Fxutil();
            // The direction value is parsed as a number and passed to Fxutil.getfx, which returns
            // the label to show.
            windDection.setText(fxutil.getfx(Double.parseDouble(wind.getDirection().getValue())));
            // The speed value is shown as a wind level with the 级 suffix.
            windSpeed.setText(wind.getSpeed().getValue() + "级");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
