/*
 * Covers the map tab's path to weather, the ranking screen and the helpers behind them. The map
 * and ranking tests tap through Tab2Frament, wait for the started intent and relaunch it, then
 * poll until the views filled asynchronously are set. Their data comes from the StubServer that
 * AppTestCase starts for each test. The remaining tests call DbUtil, Fxutil and Util directly with
 * fixed inputs and check what they return.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import temperature.iqkkd.measurement.activty.RankingActivity;
import temperature.iqkkd.measurement.activty.WeatherActivity;
import temperature.iqkkd.measurement.fragment.Tab2Frament;
import temperature.iqkkd.measurement.util.DbUtil;
import temperature.iqkkd.measurement.util.Fxutil;
import temperature.iqkkd.measurement.util.Util;

public class MapWeatherTest extends AppTestCase {

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given string
     * exactly and returns null when none matches, so a missing city makes the click below throw.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the weather screen with the city name in the "city" extra, the same key the map puts
     * in its intent.
     */
    private static WeatherActivity weather(String city) {
        return launch(WeatherActivity.class, new Intent().putExtra("city", city));
    }

    @Test
    public void tappingACityOnTheMapShowsItsWeather() throws Exception {
        Tab2Frament tab = mainTab(1, Tab2Frament.class);
        click(findText(tab.getView(), "北京"));
        // The start may come after other work on the map tab, so the test polls for it instead of
        // reading the queue at once.
        Intent intent = waitForStart(tab.requireActivity());
        assertEquals("北京", intent.getStringExtra("city"));
        WeatherActivity weather = launch(WeatherActivity.class, intent);
        // The weather fields are filled asynchronously, so the test polls the wind speed text
        // before reading all the fields.
        waitFor(() -> !text(weather, R.id.windSpeed).isEmpty());
        assertEquals("北京", text(weather, R.id.adress));
        assertEquals("晴", text(weather, R.id.weahter));
        assertEquals("26℃", text(weather, R.id.currentWeather));
        assertEquals("28℃", text(weather, R.id.tempetature));
        assertEquals("优", text(weather, R.id.air));
        assertEquals("东北风", text(weather, R.id.windDection));
        assertEquals("3级", text(weather, R.id.windSpeed));
    }

    @Test
    public void unknownCityClosesAndCityWithoutWeatherStaysEmpty() throws Exception {
        // A city the lookup cannot resolve shows a toast and finishes during launch, so no waiting
        // is needed.
        WeatherActivity unknown = weather("火星");
        assertEquals("未能查询此地区的天气情况", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        WeatherActivity noWeather = weather("拉萨");
        assertEquals("拉萨", text(noWeather, R.id.adress));
        // A real 500 ms sleep followed by an idle lets any background lookup post back; the
        // weather fields must still be empty, so a known city without weather leaves them blank
        // and does not close the screen.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", text(noWeather, R.id.weahter));
        assertEquals("", text(noWeather, R.id.currentWeather));
    }

    @Test
    public void databaseLookupsCloseWhatTheyOpen() {
        // CloseGuard errors are counted from this point, so only objects these lookups leave
        // unclosed fail the final check.
        ShadowCloseGuard.reset();
        // A known name returns its city number as a string, and an unknown one returns null.
        assertEquals("101010100", DbUtil.queryCityNumByName("北京市"));
        assertEquals(null, DbUtil.queryCityNumByName("火星"));
        assertTrue(DbUtil.queryGuideBook().size() > 0);
        // queryTab3 is called only so its open and close count toward the CloseGuard check; its
        // result is not checked.
        DbUtil.queryTab3("1", 0);
        assertTrue(DbUtil.getBz().size() > 0);
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void windDirectionsFallInEightSectors() {
        Fxutil fx = new Fxutil();
        // The sector boundaries lie between 22 and 23 and between 337 and 350: 350 and 22 share a
        // sector, 23 starts the next one, and 337 stays in the sector below the one that holds
        // 350.
        assertEquals("北风", fx.getfx(350));
        assertEquals("北风", fx.getfx(22));
        assertEquals("东北风", fx.getfx(23));
        assertEquals("南风", fx.getfx(180));
        assertEquals("西风", fx.getfx(270));
        assertEquals("西北风", fx.getfx(337));
    }

    @Test
    public void windSpeedsFallInTheirLevels() {
        // At the low end each speed lands one level apart, 26, 30 and 35 giving levels 10, 11 and
        // 12, while 60 gives 17.
        assertEquals("10级", Util.windSpeedToWindLevel(26.0));
        assertEquals("11级", Util.windSpeedToWindLevel(30.0));
        assertEquals("12级", Util.windSpeedToWindLevel(35.0));
        assertEquals("17级", Util.windSpeedToWindLevel(60.0));
    }

    @Test
    public void rankingListsTheServerRowsHottestFirst() throws Exception {
        // Ranking is reached from the map tab's button; its start is waited for and then
        // relaunched to build the screen.
        Tab2Frament tab = mainTab(1, Tab2Frament.class);
        click(tab.getView().findViewById(R.id.ranking));
        RankingActivity ranking = launch(RankingActivity.class, waitForStart(tab.requireActivity()));
        RecyclerView list = ranking.findViewById(R.id.list);
        // The adapter must hold six rows and more than three must be laid out, because the loop
        // reads the first four child views.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 3);
        String[] order = {"新疆 吐鲁番", "重庆 重庆", "广东 广州", "福建 福州"};
        // The first three ranks each get their own colour and the fourth a different one again;
        // the rank text is 1-based.
        int[] colours = {Color.parseColor("#FF2121"), Color.parseColor("#FF8921"), Color.parseColor("#306AF7"), Color.parseColor("#676767")};
        for (int i = 0; i < order.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(order[i], ((TextView) row.findViewById(R.id.address)).getText().toString());
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.count)).getText().toString());
            assertEquals(colours[i], ((TextView) row.findViewById(R.id.count)).getCurrentTextColor());
        }
        // Only the top row's temperature line is checked, formatted with one decimal place and ℃.
        assertEquals("今日温度:39.5℃", ((TextView) list.getChildAt(0).findViewById(R.id.intervel)).getText().toString());
    }

    @Test
    public void rankingClosesWhenThePageCannotBeFetched() throws Exception {
        // With the server stopped before launch, the page fetch fails and the screen must finish
        // itself; waitFor polls because the failure arrives asynchronously.
        server.stop();
        RankingActivity ranking = launch(RankingActivity.class);
        waitFor(ranking::isFinishing);
    }
}
