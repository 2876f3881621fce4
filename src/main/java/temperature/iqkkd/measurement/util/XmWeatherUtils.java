/*
 * Translates weather codes, given as decimal strings, into a Chinese description and a mipmap
 * icon, and turns an AQI number into a quality label. The two code lookups are independent
 * switches over the same codes, 0 to 35 plus 53, so a new code needs a case in both. No state is
 * kept.
 */
package temperature.iqkkd.measurement.util;

import temperature.iqkkd.measurement.R;

public class XmWeatherUtils {

    public static String weatherTextUtils(String type) {
        String weatherDes = "未知";
        // Unknown codes keep the default 未知; a null type throws NullPointerException because a
        // String switch calls hashCode on it.
        switch (type) {
            case "0":
                weatherDes = "晴";
                break;
            case "1":
                weatherDes = "多云";
                break;
            case "2":
                weatherDes = "阴";
                break;
            case "3":
                weatherDes = "阵雨";
                break;
            case "4":
                weatherDes = "雷阵雨";
                break;
            case "5":
                weatherDes = "雷阵雨并伴有冰雹";
                break;
            case "6":
                weatherDes = "雨夹雪";
                break;
            case "7":
                weatherDes = "小雨";
                break;
            case "8":
                weatherDes = "中雨";
                break;
            case "9":
                weatherDes = "大雨";
                break;
            case "10":
                weatherDes = "暴雨";
                break;
            case "11":
                weatherDes = "大暴雨";
                break;
            case "12":
                weatherDes = "特大暴雨";
                break;
            case "13":
                weatherDes = "阵雪";
                break;
            case "14":
                weatherDes = "小雪";
                break;
            case "15":
                weatherDes = "中雪";
                break;
            case "16":
                weatherDes = "大雪";
                break;
            case "17":
                weatherDes = "暴雪";
                break;
            case "18":
                weatherDes = "雾";
                break;
            case "19":
                weatherDes = "冻雨";
                break;
            case "20":
                weatherDes = "沙城暴";
                break;
            case "21":
                weatherDes = "小雨-中雨";
                break;
            case "22":
                weatherDes = "中雨-大雨";
                break;
            case "23":
                weatherDes = "大雨-暴雨";
                break;
            case "24":
                weatherDes = "暴雨-大暴雨";
                break;
            case "25":
                weatherDes = "大暴雨-特大暴雨";
                break;
            case "26":
                weatherDes = "小雪-中雪";
                break;
            case "27":
                weatherDes = "中雪-大雪";
                break;
            case "28":
                weatherDes = "大雪-暴雪";
                break;
            case "29":
                weatherDes = "沉浮";
                break;
            case "30":
                weatherDes = "扬沙";
                break;
            case "31":
                weatherDes = "强沙城暴";
                break;
            case "32":
                weatherDes = "飑";
                break;
            case "33":
                weatherDes = "龙卷风";
                break;
            case "34":
                weatherDes = "若高吹雪";
                break;
            case "35":
                weatherDes = "轻雾";
                break;
            // 53 is the only code outside the run 0 to 35.
            case "53":
                weatherDes = "霾";
                break;
        }
        return weatherDes;
    }

    public static int weatherIconUtils(String type) {
        // This starting value survives only for codes 9, 10, 11, 12, 23, 24 and 25, whose case
        // breaks without assigning; a code with no case gets ic_weather21 from default instead.
        int weatherIcon = R.mipmap.tq_ic5;
        switch (type) {
            case "0":
                weatherIcon = R.mipmap.tq_ic1;
                break;
            // Several codes share one icon, so the icon alone can't recover the code;
            // weatherTextUtils keeps them apart.
            case "1":
            case "2":
                weatherIcon = R.mipmap.tq_ic3;
                break;
            case "3":
            case "4":
                weatherIcon = R.mipmap.tq_ic4;
                break;
            case "5":
            case "6":
            case "16":
            case "17":
            case "19":
            case "28":
                weatherIcon = R.mipmap.tq_ic6;
                break;
            case "7":
            case "13":
            case "14":
            case "15":
            case "21":
            case "26":
            case "27":
                weatherIcon = R.mipmap.tq_ic7;
                break;
            case "9":
            case "10":
            case "11":
            case "12":
            case "23":
            case "24":
            case "25":
                break;
            case "8":
            case "22":
                weatherIcon = R.mipmap.tq_ic8;
                break;
            case "20":
            case "31":
                weatherIcon = R.mipmap.ic_weather15;
                break;
            case "29":
            case "30":
                weatherIcon = R.mipmap.ic_weather16;
                break;
            case "32":
                weatherIcon = R.mipmap.ic_weather17;
                break;
            case "33":
                weatherIcon = R.mipmap.ic_weather18;
                break;
            case "34":
                weatherIcon = R.mipmap.ic_weather19;
                break;
            case "35":
            case "18":
                weatherIcon = R.mipmap.ic_weather14;
                break;
            case "53":
                weatherIcon = R.mipmap.ic_weather20;
                break;
            // Any code not listed above lands here, including every code weatherTextUtils shows as
            // 未知.
            default:
                weatherIcon = R.mipmap.ic_weather21;
        }
        return weatherIcon;

    }

    public static String getAirQuality(Double aqi) {
        // The thresholds are inclusive upper bounds: 50 gives 优, 75 and 100 give 良好, and 100.5 and
        // 200 give 轻度污染. Anything above 200 returns 未知, as does NaN, because every comparison with
        // NaN is false. A null aqi throws on unboxing.
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100 && aqi > 50) {
            return "良好";
        } else if (aqi <= 200 && aqi > 100) {
            return "轻度污染";
        } else {
            return "未知";
        }
    }

}
