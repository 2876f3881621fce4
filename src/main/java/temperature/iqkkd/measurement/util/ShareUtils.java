/*
 * Hands files or text to other apps through the system chooser. The path and list variants of
 * share build ACTION_SEND or ACTION_SEND_MULTIPLE intents. Paths become content URIs through the
 * app's FileProvider on API 24 and above, and file URIs below that. The picture, video and file
 * helpers only fix the MIME type and the chooser title, which is also the prefix of the not-found
 * toast.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import temperature.iqkkd.measurement.R;

/**
 * 分享图片 视频 文件
 */

public class ShareUtils {

    public static void share(Context context, String path, String type, String name) {
        File f = new File(path);
        if (f.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= 24) {//7.0及以上使用此方法
                // The authority must match the FileProvider declared for the app, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, "temperature.iqkkd.measurement.fileprovider", f);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            }
            shareIntent.setType(type);
            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why the grant is added again on the next line; NEW_TASK lets a non-Activity
            // context start the chooser.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, name));
        } else {
            Toast.makeText(context, name + "不存在", Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Context context, List<String> paths, String type, String name) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 24) {//7.0及以上使用此方法
            for (String imgPath : paths) {
                File file = new File(imgPath);
                // Missing paths are skipped silently; the toast below shows only when none of the
                // given paths exist.
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(context, "temperature.iqkkd.measurement.fileprovider", file);
                    imageUris.add(uri);
                }
            }
        } else {
            for (String imgPath : paths) {
                File file = new File(imgPath);
                if (file.exists()) {
                    imageUris.add(Uri.fromFile(file));
                }
            }
        }
        if (imageUris.isEmpty()) {
            Toast.makeText(context, name + "不存在", Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setType(type);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(Intent.createChooser(shareIntent, name));// 自定义选择框的标题
        }
    }

    public static void sharePicture(Context context, String picPath) {
        share(context, picPath, "image/*", "图片");
    }

    public static void sharePicture(Context context, List<String> picPaths) {
        share(context, picPaths, "image/*", "图片");
    }

    public static void shareVideo(Context context, String videoPath) {
        share(context, videoPath, "video/*", "视频");
    }

    public static void shareVideo(Context context, List<String> videoPaths) {
        share(context, videoPaths, "video/*", "视频");
    }

    public static void shareFile(Context context, String path) {
        share(context, path, "application/*", "文件");
    }

    public static void shareFile(Context context, List<String> paths) {
        share(context, paths, "application/*", "文件");
    }

    public static void shareText(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The app name is the chooser title here; plain text needs no URI or read grant.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.app_name)));
    }

}
