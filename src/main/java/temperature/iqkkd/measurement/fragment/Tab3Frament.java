/*
 * Simulates cooling a phone. A starting temperature is drawn once at init, and each completed run
 * spins five ring images, marks them done one after another, and lowers the temperature by a
 * random step. A tap on coolDown calls showVideoAd, and fragmentAdClose then toggles isStart,
 * starting a run or stopping the one in progress. All delayed work shares mHandler, so stopRound's
 * removal of every callback cancels both the ring finishes and the temperature drop.
 */
package temperature.iqkkd.measurement.fragment;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.util.Util;
import temperature.iqkkd.measurement.view.TypeTextView;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.temperature)
    TypeTextView temperature;
    @BindView(R.id.round1)
    ImageView round1;
    @BindView(R.id.round2)
    ImageView round2;
    @BindView(R.id.round3)
    ImageView round3;
    @BindView(R.id.round4)
    ImageView round4;
    @BindView(R.id.round5)
    ImageView round5;
    @BindView(R.id.coolDown)
    QMUIAlphaImageButton coolDown;
    @BindView(R.id.describe)
    TypeTextView describe;
    /**
     * Displayed temperature. Only the finish of a full run lowers it.
     */
    private int phoneTemperature;
    private boolean isStart = false;
    private Handler mHandler = new Handler();
    private Runnable mRunnable, finishRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        initTemperature();

    }

    private void initTemperature() {
        phoneTemperature = Util.getRandomInt(40, 50);
        temperature.setText(phoneTemperature + "℃");
        Util.gettempDes(describe, phoneTemperature);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending callbacks so that none touches the views after the fragment is
        // destroyed.
        stopRound();
    }

    @Override
    protected void fragmentAdClose() {
        // The state flips first, so the reset that startRound makes at 35 or below stands.
        temperature.post(() -> {
            coolDown.setSelected(isStart = !isStart);
            if (isStart) {
                startRound();
            } else {
                stopRound();
            }
        });
    }

    private void stopRound() {
        round1.clearAnimation();
        round2.clearAnimation();
        round3.clearAnimation();
        round4.clearAnimation();
        round5.clearAnimation();
        // A run stopped early loses its pending finish, so the temperature stays unchanged.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void startRound() {
        // No run starts at 35 or below. Each full run lowers the value, so repeated runs
        // eventually end here.
        if (phoneTemperature <= 35) {
            isStart = false;
            coolDown.setSelected(false);
            stopRound();
            Toast.makeText(mActivity, "您的手机已完成降温", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ring n stops after n fifths of the total. With time 8000, the rings finish at 1600,
        // 3200, 4800, 6400 and 8000 ms, and the finish runnable also fires at 8000.
        int time = Util.getRandomInt(6000, 10000);
        anima(round1, time / 5);
        anima(round2, (time / 5) * 2);
        anima(round3, (time / 5) * 3);
        anima(round4, (time / 5) * 4);
        anima(round5, time);
        mHandler.postDelayed(finishRunnable = () -> {
            isStart = false;
            coolDown.setSelected(false);
            // For example, 45 minus a step of 4 shows 41℃. isStart was reset above, so the next
            // toggle starts a new run.
            phoneTemperature = phoneTemperature - Util.getRandomInt(3, 5);
            temperature.setText(phoneTemperature + "℃");
            Util.gettempDes(describe, phoneTemperature);
            Toast.makeText(mActivity, "降温完成", Toast.LENGTH_SHORT).show();
        }, time);
    }

    private void anima(ImageView imageView, int time) {
        imageView.setImageResource(R.mipmap.round_icon);
        // Turns the image a full circle about its centre each second, at constant speed, repeating
        // until cleared.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
        // After time ms, the spin stops and the image switches to the done icon.
        mHandler.postDelayed(mRunnable = () -> {
            imageView.clearAnimation();
            imageView.setImageResource(R.mipmap.sure_icon);
        }, time);
    }

    @OnClick(R.id.coolDown)
    public void onClick() {
        showVideoAd();
    }
}
