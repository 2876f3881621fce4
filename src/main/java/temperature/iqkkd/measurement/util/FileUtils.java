/*
 * Local file helpers: creating, deleting, renaming and copying files and folders, measuring and
 * formatting sizes, and building timestamped random names. They also read a whole file into bytes
 * and send files or text to other apps through the system share chooser. Every method is static
 * and holds no state. getFileSizeToS chains getFileSize into convertFileSize, and deleteDirectory
 * calls delFile for files and itself for subfolders. Most failures are reported by returning false
 * or null and printing the stack trace, not by throwing.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import temperature.iqkkd.measurement.R;

/**
 * 文件操作工具类
 */

public class FileUtils {

  /**
   * 文件夹不存在，会自动创建
   *
   * @param dirPath 文件夹目录
   */
  public static boolean createFolder(String dirPath) {
    File dir = new File(dirPath);
    // Returns true only when mkdirs actually creates something; an existing directory gives false,
    // and so does a path that is a regular file, because mkdirs fails there.
    if (!dir.exists()) {
      return dir.mkdirs();
    } else if (dir.isFile()) {
      return dir.mkdirs();
    }
    return false;
  }

  /**
   * 创建文件
   *
   * @param path    文件路径
   * @return 文件
   */
  public static File createFile(String path) {
    File file = new File(path);
    // Any existing file is deleted first so the result starts empty; a failed create is only
    // printed, so the returned File may not exist on disk.
    if (file.exists()) {
        boolean delete = file.delete();
      System.out.println("createFile: exists-delete="+delete);
    }
    try {
      boolean create = file.createNewFile();
      System.out.println("createFile: create="+create);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return file;
  }

  /**
   * 删除文件夹下所有文件和文件夹
   */
  public static boolean deleteDirectory(String path) {
    boolean flag = true;
    // The trailing separator is added before the File is built; deletion then works bottom-up,
    // emptying each folder before deleting it.
    if (!path.endsWith(File.separator)) {
      path = path + File.separator;
    }
    File dirFile = new File(path);
    if (dirFile.exists() && dirFile.isDirectory()) {
      //删除目录下的文件
      File[] files = dirFile.listFiles();
      // listFiles returns null for an unreadable directory; then nothing inside is removed and the
      // final delete of a non-empty folder fails.
      if (files != null && files.length > 0) {
        for (int i = 0; i < files.length; i++) {
          if (files[i].isFile()) {
            //删除文件失败，则停止删除
            flag = delFile(files[i].getAbsolutePath());
            // Stops at the first failure and returns false, leaving the remaining entries and this
            // folder in place.
            if (!flag) {
              break;
            }
          } else if (files[i].isDirectory()) {
            //递归调用
            flag = deleteDirectory(files[i].getAbsolutePath());
            if (!flag) {
              break;
            }
          }
        }
      }
      //删除目录下的文件失败
      if (!flag) {
        return false;
      }
      //删除当前目录
      if (dirFile.delete()) {
        return true;
      } else {
        return false;
      }
    } else {
      System.out.println("删除目录失败：" + path + "不存在！");
      return false;
    }
  }

  /**
   * 删除文件
   * @param path 文件的绝对路径
   */
  public static boolean delFile(String path) {
    // An empty path and a missing file both count as success, so callers treat already gone the
    // same as deleted.
    if (TextUtils.isEmpty(path)) {
      return true;
    }
    File file = new File(path);
    if (file.exists()) {
      return file.delete();
    } else {
      return true;
    }
  }

  /**
   * 修改文件名
   */
  public static File renameFile(String filePath, String newName) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    } else if (TextUtils.isEmpty(newName)) {
      return null;
    } else {
      File file = new File(filePath);
      // newName is taken as a whole path, not just a file name; a bare name resolves against the
      // process working directory.
      File newPath = new File(newName);
      if (file.renameTo(newPath)) {
        return new File(newName);
      } else {
        return null;
      }
    }
  }

  /**
   * 复制文件到指定目录
   */
  public static boolean copyFile(File source, File target) {
    // The same path returns true without copying, because opening the target for writing would
    // truncate the source before it is read.
    if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
      return true;
    } else {
      try (FileInputStream fis = new FileInputStream(source);
           FileOutputStream fos = new FileOutputStream(target)) {
        byte[] buffer = new byte[1024];
        int len;
        // Stops on -1 at end of file; any exception makes the method return false, with both
        // streams closed by try-with-resources.
        while ((len = fis.read(buffer)) >= 0) {
          fos.write(buffer, 0, len);
        }
        return true;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    }
  }

  /**
   * 将某个文件拷贝到另外一个位置
   */
  public static boolean copyFile(String fromFile, String saveFile) {
    try {
      int byteRead = 0;
      File oldFile = new File(fromFile);
      // Unlike the File overload, this returns false without trying when the source is missing, is
      // not a regular file or cannot be read.
      if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
        try (FileInputStream inputStream = new FileInputStream(fromFile);
             FileOutputStream fs = new FileOutputStream(saveFile)) {
          byte[] buffer = new byte[1024];
          while ((byteRead = inputStream.read(buffer)) != -1) {
            fs.write(buffer, 0, byteRead);
          }
          fs.flush();
          return true;
        }
      }
      return false;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 取得文件大小
   */
  public static long getFileSize(File f) {
    long size = 0;
    try {
      if (f.exists()) {
        FileInputStream fis = new FileInputStream(f);
        // available() is used as the file length; it returns an int, so the size cannot exceed
        // Integer.MAX_VALUE. A missing file or an error gives 0.
        size = fis.available();
        fis.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * 默认取2位小数
   */
  public static String convertFileSize(long b) {
    String sFileSize = "";
    // The pattern always prints two decimals: 1536 gives 1.5 and then "1.50KB", and 3145728 gives
    // "3.00MB". Zero is returned early because this pattern would print ".00" for it.
    DecimalFormat decimalFormat = new DecimalFormat("#.00");
    if (b == 0) {
      return "0B";
    }
    if (b < 1024) {
      sFileSize = decimalFormat.format((double) b) + "B";
    } else if (b < 1048576) {
      sFileSize = decimalFormat.format((double) b / 1024) + "KB";
    } else if (b < 1073741824) {
      sFileSize = decimalFormat.format((double) b / (1024 * 1024)) + "MB";
    } else {
      sFileSize = decimalFormat.format((double) b / (1024 * 1024 * 1024)) + "GB";
    }
    return sFileSize;
  }

  /**
   * 用于文件大小的判断
   */
  public static String getFileSizeToS(File f) {
    return convertFileSize(getFileSize(f));
  }

  /**
   * Description
   * 这是分享单个文件
   *
   *
   * @param mContext
   * @param files:分享的文件
   *
   */
  public static void shareFile(Context mContext, String files) {
    File file = new File(files);
    if (file.exists()) {

      Intent intent = new Intent(Intent.ACTION_SEND);
      // From Android 7 a file Uri in an intent is refused, so a content Uri from FileProvider
      // under this authority is used instead; older versions get a plain file Uri.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Uri apkUri = FileProvider.getUriForFile(mContext,
            "temperature.iqkkd.measurement.fileprovider", file);//在AndroidManifest中的android:authorities值
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.putExtra(Intent.EXTRA_STREAM, apkUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
      }
      // The MIME type is fixed to a spreadsheet whatever the file actually is.
      intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
      // setFlags replaces every flag set so far, including the read grant added above; the next
      // line adds that grant back, so the order must stay as it is.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      mContext.startActivity(Intent.createChooser(intent, "分享文件"));
    } else {
      Toast.makeText(mContext, "分享文件不存在" , Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Paths that do not exist are skipped without notice; the toast appears only when none of them
   * exist.
   */
  public static void shareFile(Context mContext, List<String> files) {
    ArrayList<Uri> imageUris = new ArrayList<>();
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      for (String s : files) {
        File file = new File(s);
        if (file.exists()) {

          Uri apkUri = FileProvider.getUriForFile(mContext,
              "temperature.iqkkd.measurement.fileprovider", file);//在AndroidManifest中的android:authorities值
          imageUris.add(apkUri);

        }

      }
    } else {
      for (String s : files) {
        File file = new File(s);
        if (file.exists()) {

          imageUris.add(Uri.fromFile(file));
        }

      }
    }
    if (imageUris.isEmpty()) {
      Toast.makeText(mContext, "分享文件不存在", Toast.LENGTH_SHORT).show();
    } else {
      Intent shareIntent = new Intent();
      shareIntent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
      shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
      //对目标应用临时授权这些Uri所代表的文件
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // The whole Uri list travels as EXTRA_STREAM, which is what ACTION_SEND_MULTIPLE expects.
      shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
      mContext.startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

  }

  /**
   * 分享文字
   * @param mContext
   * @param document
   */
  public static void shareString(Context mContext, String document) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, document);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The chooser title is the app name from resources.
    mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.app_name)));
  }

  public static String getMimeType(String filePath) {
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    String mime = "*/*";
    if (filePath != null) {
      try {
        mmr.setDataSource(filePath);
        mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
      } catch (Exception e) {
      }
    }
    try {
      mmr.release();
    } catch (Exception e) {
    }
    return mime;
  }

  /**
   * 获取随机文件名
   * @param pattern 时间格式，为空时使用yyyyMMdd
   */
  public static String getRandomFileName(String pattern) {
    if (TextUtils.isEmpty(pattern)) {
      pattern = "yyyyMMdd";
    }
    // Locale.CHINA fixes the digits and names the pattern produces, whatever the device locale is.
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
    String time = format.format(Calendar.getInstance().getTime());
    // nextDouble is in [0,1); times 90000 and truncated gives 0 to 89999, plus 10000 gives a
    // five-digit suffix from 10000 to 99999. A value of 0.5 gives 55000.
    int suffix = (int)(new Random().nextDouble() * (99999 - 10000 + 1)) +10000;
    return time + "_" + suffix;
  }

  /**
   * 获取随机文件名 默认格式：yyyyMMdd_HHmmss_随机5位数
   */
  public static String getRandomFileName() {
    return getRandomFileName("yyyyMMdd_HHmmss");
  }


  public static byte[] readFileByBytes(String fileName) {
    try {
      File f = new File(fileName);
      // The buffer is sized to the file length up front; a missing file gives length 0, then
      // FileInputStream throws and the method returns null.
      ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
      BufferedInputStream in = new BufferedInputStream(new FileInputStream(f));
      int buf_size = 1024;
      byte[] buffer = new byte[buf_size];
      int len = 0;
      while (-1 != (len = in.read(buffer, 0, buf_size))) {
        bos.write(buffer, 0, len);
      }
      in.close();
      return bos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
