/*
 * Binds each Tab2Model to an ImageLayout2 in item_tab2, giving it the model's points, a background
 * sized from the screen's real height, and one click listener shared by every row.
 */
package temperature.iqkkd.measurement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.UIUtils;
import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.entity.Tab2Model;
import temperature.iqkkd.measurement.view.ImageLayout2;

public class Tab2Adapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    public Tab2Adapter(BaseActivity activity) {
        super(R.layout.item_tab2);
        mactivity = activity;
    }


    private BaseActivity mactivity;

    @Override
    protected void convert(BaseViewHolder helper, Tab2Model item) {
        ImageLayout2 imageviewlat = helper.getView(R.id.imageviewlat);
        imageviewlat.setPoints(item.getList());
        int height = UIUtils.getRealHeight(getContext());
        // The first argument is the height times the model's scale, cut to an int: a height of
        // 1920 with a scale of 0.5 gives 960.
        imageviewlat.setImgBg((int) (height * item.getScal()), height, item.getMip(), item.getScal());
        imageviewlat.setOnItemClickListener(mclick);
    }

    /**
     * Read at bind time, so rows bound before setOnItemClickListener is called keep the listener
     * they were bound with.
     */
    private ImageLayout2.OnItemClickListener mclick;

    public void setOnItemClickListener(ImageLayout2.OnItemClickListener ls) {
        mclick = ls;
    }

}
