/*
 * Binds a DataModel to an item_tab3 row with its title, a Glide-loaded image with a default
 * placeholder, and a star whose selected state is picked at random.
 */
package temperature.iqkkd.measurement.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.DataModel;
import temperature.iqkkd.measurement.util.Util;

public class Tab3Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title, item.title);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.default_icon).into((ImageView) helper.findView(R.id.img));
        ImageView ivStar = helper.getView(R.id.iv_star);
        // An even random value selects the star and an odd one clears it; a new value is drawn on
        // each bind, so a row can change when it is rebound.
        if (Util.getRandomInt(0, 10) % 2 == 0) {
            ivStar.setSelected(true);
        } else {
            ivStar.setSelected(false);
        }
    }
}
