/*
 * Records the microphone into a caller-chosen file and exposes its peak amplitude, while a static
 * smoother turns raw readings into the shared dbCount. Callers set the output file, call
 * startRecorder, poll getMaxAmplitude, and end with stopRecording or delete. Stopping resets
 * dbCount to 40.
 */
package temperature.iqkkd.measurement.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class ThisUtils {

    private MediaRecorder mMediaRecorder;

    //获取录制文件
    public File myRecAudioFile;
    public static float dbCount = 40f;
    private static float lastDbCount = 40f;
    public boolean isRecording = false;

    public static String latitude = "latitude";
    public static String longitude = "longitude";
    public static String address = "address";

    /**
     * Moves the smoothed value 20% of the way to the new reading, with the gap pushed to at least
     * 0.5 away from zero. From 40, a reading of 50 gives 42 and 40.1 gives 40.1, while 40 itself
     * takes the else branch with a gap of -0.5, giving 39.9.
     */
    public static void setDbCount(float dbCount) {
        float dis = 0f;
        if (dbCount > lastDbCount) {
            dis = dbCount - lastDbCount;
            dis = Math.max(dis, 0.5f);
        } else {
            dis = dbCount - lastDbCount;
            dis = Math.min(dis, -0.5f);
        }
        lastDbCount = lastDbCount + dis * 0.2f;
        ThisUtils.dbCount = lastDbCount;
    }


    /**
     * 获取麦克风输入的最大音量 更加音量状况来判断分贝值
     *
     * @return 录音音量
     */
    public float getMaxAmplitude() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder reports the peak since the previous call, so each poll covers only
                // the time since the last one; without a recorder the fixed value 5 is returned.
                return mMediaRecorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 5;
        }
    }


    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    /**
     * 开始录音 使用amr格式
     */
    public boolean startRecorder() {
        if (myRecAudioFile == null) return false;
        // The setters run in the order MediaRecorder's state machine needs: source, format,
        // encoder, output file, then prepare and start. Out of order they throw
        // IllegalStateException, which is handled below through stopRecording.
        try {
            //创建录音对象
            mMediaRecorder = new MediaRecorder();
            //设置录音源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置录音文件保存的格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            //设置编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //设置录音文件保存的路径
            mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            //准备好录音
            mMediaRecorder.prepare();
            //开始录音
            mMediaRecorder.start();
            isRecording = true;
            return true;
        } catch (IOException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRecording = false;
            e.printStackTrace();

        } catch (IllegalStateException e) {
            stopRecording();
            e.printStackTrace();
            isRecording = false;
        }
        return false;
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        if (mMediaRecorder != null) {
            if (isRecording) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Released even when stop threw or nothing started, so the microphone is let go.
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRecording = false;
        }
        dbCount = 40;
    }

    public void delete() {
        stopRecording();
        if (myRecAudioFile != null) {
            FileUtils.delFile(myRecAudioFile.getAbsolutePath());
            myRecAudioFile = null;
        }

    }
}
