/*
 * Binds RankingModel rows with the address, the interval text, a Glide-loaded image that uses the
 * launcher icon as placeholder, and a rank number whose color comes from the item's place in the
 * list.
 */
package temperature.iqkkd.measurement.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.RankingModel;

public class RankingAdapter extends BaseQuickAdapter<RankingModel, BaseViewHolder> {
    public RankingAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingModel item) {
        helper.setText(R.id.address, item.address);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.iv));
        helper.setText(R.id.intervel, item.intervelTemperature);
        TextView no = helper.getView(R.id.no);
        TextView count = helper.getView(R.id.count);
        // The rank is looked up from the item in the adapter's data, not passed in, and shown
        // one-based, so the item at position 0 shows 1.
        int pos = getItemPosition(item);
        helper.setText(R.id.count, String.valueOf(pos + 1));
        // Positions 0, 1 and 2 each get their own color on both the label and the number, and all
        // later positions share a fourth. The color is set on every bind, so a recycled row never
        // keeps an old one.
        if (pos == 0) {
            no.setTextColor(Color.parseColor("#FF2121"));
            count.setTextColor(Color.parseColor("#FF2121"));
        } else if (pos == 1) {
            no.setTextColor(Color.parseColor("#FF8921"));
            count.setTextColor(Color.parseColor("#FF8921"));
        } else if (pos == 2) {
            no.setTextColor(Color.parseColor("#306AF7"));
            count.setTextColor(Color.parseColor("#306AF7"));
        } else {
            no.setTextColor(Color.parseColor("#676767"));
            count.setTextColor(Color.parseColor("#676767"));
        }
    }
}
