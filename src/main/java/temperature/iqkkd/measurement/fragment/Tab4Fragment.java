/*
 * Offers four tool buttons, each of which opens an activity after an ad step. onClick stores the
 * tapped view and calls showVideoAd. fragmentAdClose later switches on that view's id to start the
 * level, compass, voice or mignifier screen. For mignifier, the start is handed as a callback to
 * MyPermissionsUtils.requestPermissionsTurn together with the CAMERA permission.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.CompassActivity;
import temperature.iqkkd.measurement.activty.GradienterActivity;
import temperature.iqkkd.measurement.activty.MagnifierActivity;
import temperature.iqkkd.measurement.activty.VoiceActvitiy;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.util.MyPermissionsUtils;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.mignifier)
    QMUIAlphaImageButton mignifier;
    /**
     * Last tapped tool button, read by fragmentAdClose. It is null until the first tap, so a close
     * before any tap opens nothing.
     */
    private View mView;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void fragmentAdClose() {
        super.fragmentAdClose();
        // Posted to the mignifier view's queue, so the activity starts on the main thread after
        // the current work.
        mignifier.post(new Runnable() {
            @Override
            public void run() {
                if(mView!=null){
                    // An id outside the four cases matches nothing, and no activity opens.
                    switch (mView.getId()){
                        case R.id.level:
                            startActivity(new Intent(getContext(), GradienterActivity.class));
                            break;
                        case R.id.compass:
                            startActivity(new Intent(getContext(), CompassActivity.class));
                            break;
                        case R.id.voice:
                            startActivity(new Intent(getContext(), VoiceActvitiy.class));
                            break;
                        case R.id.mignifier:
                            MyPermissionsUtils.requestPermissionsTurn(requireActivity(), () -> {
                                startActivity(new Intent(getContext(), MagnifierActivity.class));
                            }, new String[]{android.Manifest.permission.CAMERA});
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.mignifier, R.id.level, R.id.voice, R.id.compass})
    public void onClick(View view) {
        mView=view;
        showVideoAd();
    }
}
