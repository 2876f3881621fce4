/*
 * Sets up the process-wide Application: attachBaseContext installs MultiDex, then onCreate stores
 * a static self-reference and initializes permissions, database, swipe-back, HTTP and analytics
 * libraries. The map SDK gets its privacy agreement and initialization only when the "first" flag
 * in the "LuckyPrivacy" preferences has already been set to false. The path helpers return folders
 * under internal or external app storage, creating some of them on demand.
 */
package temperature.iqkkd.measurement;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.util.FileUtils;
import temperature.iqkkd.measurement.util.RxHttpManager;

public class App extends Application {
    public static final String TAG = "Q_TAG";
    /**
     * Set in onCreate, so getContext and getAlbumDir see null until the Application has been
     * created.
     */
    private static App context;

    public static App getContext() {
        return context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code reached during startup can already use
        // getContext.
        context = this;
        //初始化权限
        XXPermissions.setScopedStorage(true);
        //初始化数据库
        LitePal.initialize(this);
        //初始化滑动框架
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        SharedPreferences preferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // The default of true means a fresh install with no stored key is treated as not yet
        // agreed, so the map SDK stays uninitialized on that run.
        boolean isFirstSetAgree = preferences.getBoolean("first", true);
        //客户端必须在调用任何 SDK 接口前调用此方法，同时提供可供用户选择的明显的选择同意或者不同意隐私政策的选项
        if (!isFirstSetAgree) {
            SDKInitializer.setAgreePrivacy(this, true);
            //初始化百度地图 SDK
            SDKInitializer.initialize(this);
        }
        // Runs on every launch, whether or not the privacy branch above was taken.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化多dex
        MultiDex.install(this);

    }

    public static String getAlbumDir() {
        // Builds an internal-storage path ending in "/album/" and calls mkdirs if it is missing;
        // the result of mkdirs is not checked.
        String dir = context.getFilesDir() + "/album/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public String getCacheTempPath() {
        // Appends "/temp" to whichever cache root getCachePath picked, so it lands on external or
        // internal storage.
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    public String getCachePath() {
        // The external cache can be null or absent, for example when shared storage is
        // unavailable, in which case the internal cache directory is used.
        File file = this.getExternalCacheDir();
        if (file != null && file.exists()){
            return file.getAbsolutePath();
        }
        return this.getCacheDir().getAbsolutePath();
    }

    public String getAudioPath() {
        // Returns the external "ringtones" directory with a trailing slash, ready for a file name
        // to be appended.
        return this.getExternalFilesDir("ringtones").getPath() + "/";
    }

    public String getDatabasePath() {
        // Resolves to a "databases" folder next to the external cache directory, under the same
        // parent.
        return this.getExternalCacheDir().getParent() + "/databases";
    }

}
