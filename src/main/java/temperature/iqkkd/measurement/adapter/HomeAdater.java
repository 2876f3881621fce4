/*
 * Fills an item_bus row from a HomeModel with the bus name, a first-to-last time string and the
 * line name.
 */
package temperature.iqkkd.measurement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.HomeModel;

public class HomeAdater extends BaseQuickAdapter<HomeModel, BaseViewHolder> {
    public HomeAdater() {
        super(R.layout.item_bus);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {
        helper.setText(R.id.busName, item.busName);
        // For a startTime of "06:00" and an endTime of "22:00" this shows 首06:00末22:00.
        helper.setText(R.id.time, "首" + item.startTime + "末" + item.endTime);
        helper.setText(R.id.endStep, item.lineName);
    }
}
