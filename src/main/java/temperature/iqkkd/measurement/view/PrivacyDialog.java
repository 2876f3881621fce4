/*
 * On first launch, shows a non-cancelable dialog whose text links the user agreement and privacy
 * policy to PrivacyActivity. Agree stores first = false in LuckyPrivacy, then dismisses and calls
 * onPositiveClick, so later calls return false at once. Disagree dismisses and calls
 * onNegtiveClick without storing anything, so the dialog appears again on the next call. The
 * return value tells the caller whether to wait for one of the listener's callbacks.
 */
package temperature.iqkkd.measurement.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.PrivacyActivity;

/**
 * The first-launch consent dialog. Consent is stored in the preferences that App reads
 * (LuckyPrivacy / first = false).
 */
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Returns false when consent is already stored; otherwise shows the dialog and returns true.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // A missing key counts as a first launch, so a fresh install shows the dialog.
        if (!preferences.getBoolean("first", true)) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back and outside taps cannot close the dialog, which leaves only the two buttons.
        dialog.setCancelable(false);
        String text = "欢迎使用" + activity.getString(R.string.app_name) + "！请您阅读并同意《用户协议》和《隐私政策》后开始使用。";
        SpannableString content = new SpannableString(text);
        // Each span covers a bracketed name found by its text in the message, so the names here
        // must match the message exactly.
        link(content, text, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        link(content, text, "《隐私政策》", PrivacyActivity.ShowPolicy);
        TextView contentView = dialog.findViewById(R.id.content);
        contentView.setText(content);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.agree).setOnClickListener(v -> {
            // apply writes in the background but updates the in-memory value at once, so an
            // immediate second call already sees false.
            preferences.edit().putBoolean("first", false).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }

    private static void link(SpannableString content, String text, String name, int type) {
        int start = text.indexOf(name);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(widget.getContext(), type);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
