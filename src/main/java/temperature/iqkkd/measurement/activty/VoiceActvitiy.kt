/*
 * Once RECORD_AUDIO is granted and a recording has started, this samples the microphone every 100
 * ms. It turns each sample into decibels, stores the value with ThisUtils.setDbCount and refreshes
 * the dial. The update runnable reposts itself on the main looper, so it keeps running until
 * onDestroy removes it. onDestroy then deletes the recording through ThisUtils.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.os.Handler
import android.os.Looper

import kotlinx.android.synthetic.main.activity_voice.*

import java.io.File

import temperature.iqkkd.measurement.App
import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.util.MyPermissionsUtils
import temperature.iqkkd.measurement.util.ThisUtils

/**
 * The decibel meter: records from the microphone and turns the loudest amplitude of each
 * interval into decibels for the dial.
 */
class VoiceActvitiy : AdActivity() {
    private val thisUtils = ThisUtils()
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            val amplitude = thisUtils.maxAmplitude
            // 20·log10 of the amplitude; silence (0 or 1) gives no reading.
            if (amplitude > 1) {
                // For example, an amplitude of 1000 gives 20 × 3 = 60.
                ThisUtils.setDbCount((20 * Math.log10(amplitude.toDouble())).toFloat())
            }
            decibels.refresh()
            // The runnable reschedules even when silence skipped the reading, so the loop never
            // stops on its own.
            handler.postDelayed(this, INTERVAL)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_voice
    }

    override fun init() {
        topBar.setTitle("分贝仪")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        MyPermissionsUtils.requestPermissionsTurn(this, MyPermissionsUtils.HavePermissionListener {
            thisUtils.setMyRecAudioFile(File(App.getContext().audioPath + "decibel.amr"))
            // The loop starts only when the recorder starts. Otherwise the dial is never
            // refreshed.
            if (thisUtils.startRecorder()) {
                handler.post(update)
            }
        }, Manifest.permission.RECORD_AUDIO)
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun onDestroy() {
        // The self-reposting loop is stopped before the recording is deleted, so no sample is read
        // afterwards.
        handler.removeCallbacks(update)
        thisUtils.delete()
        super.onDestroy()
    }

    companion object {
        private const val INTERVAL = 100L
    }
}
