/*
 * Binds each Tab3UiModel to an item_btnlist row with its icon and title, and sends a tap on the
 * row's button to one listener, which receives the item's title.
 */
package temperature.iqkkd.measurement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.entity.Tab3UiModel;

public class BntAdapter extends BaseQuickAdapter<Tab3UiModel, BaseViewHolder> {
    public BntAdapter(List<Tab3UiModel> data) {
        super(R.layout.item_btnlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab3UiModel item) {
        helper.setImageResource(R.id.button, item.icon);
        helper.setText(R.id.title,item.title);
        helper.getView(R.id.button).setOnClickListener(v -> {
            // The listener is read at tap time, not bind time, so one set after rows appear still
            // works; with none set, taps do nothing.
            if (mButtonSetOnclickListener!=null)
                mButtonSetOnclickListener.click(item.title);
        });
    }
    private ButtonSetOnclickListener mButtonSetOnclickListener;

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public BntAdapter setButtonSetOnclickListener(ButtonSetOnclickListener buttonSetOnclickListener) {
        mButtonSetOnclickListener = buttonSetOnclickListener;
        return this;
    }

    public interface ButtonSetOnclickListener{
        void click(String title);
    }


}
