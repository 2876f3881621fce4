/*
 * Binds each WeatherModel to an item_weather row with the temperature plus ℃, its time text and
 * its icon resource.
 */
package temperature.iqkkd.measurement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.WeatherModel;

public class WeatherAdapter extends BaseQuickAdapter<WeatherModel, BaseViewHolder> {

    public WeatherAdapter(List<WeatherModel> list) {
        super(R.layout.item_weather, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherModel item) {
        // A temperature of 25 shows as 25℃.
        helper.setText(R.id.tv_item1, item.getTemperature() + "℃");
        helper.setText(R.id.tv_item3, item.getTime());
        helper.setImageResource(R.id.iv_item1, item.getIcon());
    }
}
