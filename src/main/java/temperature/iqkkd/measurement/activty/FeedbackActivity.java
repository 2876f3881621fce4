/*
 * Shows a feedback form with two text fields and a submit button, with banner ads filled by the
 * parent class. On submit it only checks whether any text was entered, shows a toast, and closes
 * the screen when the check passes; otherwise the entered text is not used.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;

/**
 * 功能：意见反馈
 */
public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etContent1)
    EditText etContent1;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_icon,
                R.id.topbar_right_btn).setOnClickListener(v -> finish());
        // The second container has no bound field, so it is looked up by id and passed to the
        // parent's two-banner helper.
        showSecondPageAd_TwoBanner(bannerView, (ViewGroup) findViewById(R.id.container));
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String p = etContent1.getText().toString();
                String c = etContent.getText().toString();
                // Whitespace-only input counts as empty, and one non-blank field out of the two is
                // enough to submit.
                if(p.trim().isEmpty()&&c.trim().isEmpty()){
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
