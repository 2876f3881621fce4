/*
 * Gathers unrelated static helpers: asset text read as one string or as lines, random ints,
 * two-decimal division, a view snapshot as a bitmap, weekday names, stripping strings to letters
 * and digits, wind speed to a level, dropping 市 from names, and labelling a temperature on a
 * TextView. None keeps state between calls.
 */
package temperature.iqkkd.measurement.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import temperature.iqkkd.measurement.App;

public class Util {

    /**
     * 用于获取assets中的json文件
     *
     * @param fileName json的文件名（带后缀）
     * @return 返回字符串  内容是读取到的json字符串，没有则长度为0的字符串
     */
    public static String getJson(String fileName) {

        StringBuilder sb = new StringBuilder();
        AssetManager am = App.getContext().getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            // Lines are joined without separators, so a multi-line file yields one continuous
            // string; on an IOException whatever was read so far, possibly nothing, is returned.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static int getRandomInt(int min, int max) {

        Random random = new Random();

        // The result lies in [min, max). max is exclusive and must exceed min, since nextInt
        // throws IllegalArgumentException for a bound of zero or less.
        return random.nextInt(max - min) + min;
    }


    public static double getScore(double num, double num2) {

        // Double.toString gives the short decimal form, so 0.1 stays exactly 0.1. getScore(1, 3)
        // returns 0.33 and getScore(2, 3) returns 0.67, while a num2 of zero throws
        // ArithmeticException.
        BigDecimal bigNum = new BigDecimal(Double.toString(num));
        BigDecimal bigNum2 = new BigDecimal(Double.toString(num2));

        return bigNum.divide(bigNum2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 从Assets中读取文本
     */
    public static String getStringFromAssets(String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            InputStreamReader is = new InputStreamReader(App.getContext().getAssets().open(fileName));
            BufferedReader bf = new BufferedReader(is);
            String lineTxt = "";
            while ((lineTxt = bf.readLine()) != null) {
                sb.append(lineTxt);
            }
            bf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static ArrayList<String> getStringListFromAssets(String fileName) {
        ArrayList<String> sb = new ArrayList<>();
        try {
            InputStreamReader is = new InputStreamReader(App.getContext().getAssets().open(fileName));
            BufferedReader bf = new BufferedReader(is);
            String lineTxt = "";
            while ((lineTxt = bf.readLine()) != null) {
                // One element per line, with terminators removed; any exception ends reading and
                // returns the lines gathered so far.
                sb.add(lineTxt);
            }
            bf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    public static Bitmap createViewBitmap(View v) {
        // The view must already be laid out, since a width or height of 0 makes createBitmap throw
        // IllegalArgumentException. ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view
        // needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static String getTomorrowWeek(Date date) {
        String[] mWeekStrings = new String[]{"星期日", "星期一",
                "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        calendar.setTime(calendar.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array. A Saturday rolls to Sunday, value 1, which gives index 0 and 星期日.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return mWeekStrings[w];
    }

    /**
     * 根据日期取得星期几
     */
    public String getWeekOfDate(Date date) {
        String[] mWeekStrings = new String[]{"星期日", "星期一",
                "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        calendar.setTime(date);
        // The result is the weekday of date itself: a Monday has DAY_OF_WEEK 2 and yields 星期一.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return mWeekStrings[w];
    }

    public static String getNumble(String str) {
        // Every character outside ASCII letters and digits is removed, spaces and Chinese text
        // included, so "A-12 b" becomes "A12b"; a null str throws NullPointerException.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher matcher = pattern.matcher(str);
        String temp = matcher.replaceAll("");
        return temp.trim();
    }





    //风速转风力等级
    public static String windSpeedToWindLevel(Double windSpeed) {
        String fjcode = "";
        // Bands are half-open with the lower bound included: 5.0 falls in [3.3, 5.4) and gives
        // "3级", 5.4 gives "4级", and 56.0 and above reach the final branch, "17级". A null windSpeed
        // throws on unboxing.
        if (0.0 <= windSpeed && windSpeed < 0.3) {
            fjcode = String.valueOf(0);
        } else if (0.3 <= windSpeed && windSpeed < 1.5) {
            fjcode = String.valueOf(1);
        } else if (1.5 <= windSpeed && windSpeed < 3.3) {
            fjcode = String.valueOf(2);
        } else if (3.3 <= windSpeed && windSpeed < 5.4) {
            fjcode = String.valueOf(3);
        } else if (5.4 <= windSpeed && windSpeed < 7.9) {
            fjcode = String.valueOf(4);
        } else if (7.9 <= windSpeed && windSpeed < 10.7) {
            fjcode = String.valueOf(5);
        } else if (10.7 <= windSpeed && windSpeed < 13.8) {
            fjcode = String.valueOf(6);
        } else if (13.8 <= windSpeed && windSpeed < 17.1) {
            fjcode = String.valueOf(7);
        } else if (17.1 <= windSpeed && windSpeed < 20.7) {
            fjcode = String.valueOf(8);
        } else if (20.7 <= windSpeed && windSpeed < 24.4) {
            fjcode = String.valueOf(9);
        } else if (24.4 <= windSpeed && windSpeed < 28.4) {
            fjcode = String.valueOf(10);
        } else if (28.4 <= windSpeed && windSpeed < 32.6) {
            fjcode = String.valueOf(11);
        } else if (32.6 <= windSpeed && windSpeed < 36.9) {
            fjcode = String.valueOf(12);
        } else if (36.9 <= windSpeed && windSpeed < 41.4) {
            fjcode = String.valueOf(13);
        } else if (41.4 <= windSpeed && windSpeed < 46.1) {
            fjcode = String.valueOf(14);
        } else if (46.1 <= windSpeed && windSpeed < 50.9) {
            fjcode = String.valueOf(15);
        } else if (50.9 <= windSpeed && windSpeed < 56.0) {
            fjcode = String.valueOf(16);
        } else {
            fjcode = String.valueOf(17);
        }
        fjcode = fjcode + "级";
        return fjcode;
    }





    public static String getReplace(String s) {
        if (TextUtils.isEmpty(s)) return "";
        // Removes every 市 in the string, not only a trailing one; null or empty input returns an
        // empty string.
        if (s.contains("市")) return s.replace("市", "");
        return s;
    }

    public static void gettempDes(TextView tempdes, int temperature) {
        // The three ranges don't overlap, so exactly one branch sets the text and colour: 40 and
        // up is 高热, 35 to 39 is 微热, below 35 is 正常, and 37 shows (微热).
        if (temperature >= 40) {
            tempdes.setText("(高热)");
            tempdes.setTextColor(Color.parseColor("#FF3D3D"));
        }
        if (temperature >= 35 && temperature < 40) {
            tempdes.setText("(微热)");
            tempdes.setTextColor(Color.parseColor("#DBC85D"));
        }
        if (temperature < 35) {
            tempdes.setText("(正常)");
            tempdes.setTextColor(Color.parseColor("#34DF00"));
        }
    }

}
