/*
 * Builds the settings tab: a top bar whose right button opens AboutActivity, a toggle for the
 * personalised-ad notice state, and rows for feedback, the privacy policy and the user agreement.
 * The toggle's shown state comes from TTAdManagerHolder.getNoticeState at init. Each tap writes
 * the flipped value through updateNotice and then shows it.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.AboutActivity;
import temperature.iqkkd.measurement.activty.FeedbackActivity;
import temperature.iqkkd.measurement.activty.PrivacyActivity;
import temperature.iqkkd.measurement.ad.TTAdManagerHolder;
import temperature.iqkkd.measurement.base.BaseFragment;

/**
 * 我的: personalised ads, feedback, policy, agreement, and About from the top bar.
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        topBar.addRightTextButton("关于", R.id.topbar_right_btn)
                .setOnClickListener(v -> startActivity(new Intent(mContext, AboutActivity.class)));
        // The selected state mirrors the stored notice state, and viewClick reads it back, so the
        // two must stay in step.
        qib_user_notice.setSelected(TTAdManagerHolder.getNoticeState());
    }

    @OnClick({R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Flips from the view's current state; for example, selected true becomes false,
                // which is stored and then shown.
                boolean open = !qib_user_notice.isSelected();
                TTAdManagerHolder.updateNotice(open);
                qib_user_notice.setSelected(open);
                break;
            case R.id.feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.policy:
                // Both rows open PrivacyActivity, and only the type constant chooses which text
                // appears.
                PrivacyActivity.showRule(mContext, PrivacyActivity.ShowPolicy);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(mContext, PrivacyActivity.ShowUserAgreement);
                break;
        }
    }
}
