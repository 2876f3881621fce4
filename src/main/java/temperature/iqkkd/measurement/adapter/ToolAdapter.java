/*
 * Shows a list of drawable resource ids, one per item_tool row, by setting each id as that row's
 * image.
 */
package temperature.iqkkd.measurement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import temperature.iqkkd.measurement.R;

public class ToolAdapter  extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ToolAdapter(List<Integer>list) {
        super(R.layout.item_tool,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img,item);
    }

}
