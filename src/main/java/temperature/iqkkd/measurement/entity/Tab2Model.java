package temperature.iqkkd.measurement.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import temperature.iqkkd.measurement.R;

/**
 * A page of the temperature map: its image, its width-to-height scale and its city points.
 */
public class Tab2Model {
    private final int mip;
    private final float scal;
    private final List<Point> list;

    /**
     * A city label; x and y are fractions of the page's width and height.
     */
    public static class Point {
        public final float x;
        public final float y;
        public final String title;

        Point(float x, float y, String title) {
            this.x = x;
            this.y = y;
            this.title = title;
        }
    }

    private Tab2Model(int mip, float scal, Point... points) {
        this.mip = mip;
        this.scal = scal;
        this.list = Arrays.asList(points);
    }

    public int getMip() {
        return mip;
    }

    public float getScal() {
        return scal;
    }

    public List<Point> getList() {
        return list;
    }

    /**
     * The map pages, in the same order on every call.
     */
    public static List<Tab2Model> getlistdata() {
        List<Tab2Model> pages = new ArrayList<>();
        pages.add(new Tab2Model(R.mipmap.map_west, 1.333f,
                new Point(0.2f, 0.3f, "乌鲁木齐"), new Point(0.35f, 0.6f, "拉萨"),
                new Point(0.7f, 0.55f, "成都"), new Point(0.65f, 0.8f, "昆明")));
        pages.add(new Tab2Model(R.mipmap.map_north, 1.333f,
                new Point(0.6f, 0.3f, "北京"), new Point(0.7f, 0.4f, "天津"),
                new Point(0.45f, 0.5f, "太原"), new Point(0.3f, 0.25f, "呼和浩特")));
        pages.add(new Tab2Model(R.mipmap.map_south, 1.333f,
                new Point(0.5f, 0.4f, "广州"), new Point(0.6f, 0.5f, "深圳"),
                new Point(0.4f, 0.8f, "海口"), new Point(0.75f, 0.2f, "福州")));
        return pages;
    }
}
