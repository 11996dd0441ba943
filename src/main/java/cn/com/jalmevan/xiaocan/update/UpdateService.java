/*
 * Downloads an APK through the system DownloadManager and, when that download finishes, installs
 * it only if it carries this app's package name and signing certificates. onCreate registers a
 * completion receiver that onDestroy unregisters. onStartCommand deletes any earlier file and
 * enqueues the URL from the "url" extra into the public Downloads folder. myDownloadReference
 * links the two steps: it holds the enqueued id while a download is pending and goes back to -1
 * once the matching completion arrives.
 */
package cn.com.jalmevan.xiaocan.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 在线升级时的下载或重新下载的服务类
 */
public class UpdateService extends Service {
    private static final String FILEROOT = Environment.DIRECTORY_DOWNLOADS;
    private static final String FILENAME = "shopapp_takeout.apk";
    private DownloadManager downloadManager;
    private String url;

    /**
     * -1 marks that no download is pending; any other value is the id returned by enqueue.
     */
    private long myDownloadReference = -1L;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UpdateService", "onCreate----------------");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpdateService", "onStartCommand----------------");
        // A second start while a download is pending does nothing, so only one id and one file are
        // in play at a time.
        if (myDownloadReference == -1L) {
            // Removes any copy left at the same path by an earlier download before enqueuing the
            // new one.
            delete();
            url = intent.getStringExtra("url");
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //设置是否显示通知：下载时通知栏显示进度，下载完成后显示"下载已完成"
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置移动网络条件下是否允许下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            //漫游网络是否可以下载
            request.setAllowedOverRoaming(false);
            // 添加一个下载路径，可以不添加，默认路径是 downloads（自 Android 10 起只能是公共目录之一）
            request.setDestinationInExternalPublicDir(this.FILEROOT, this.FILENAME);
            //请求id
            try {
                // If enqueue throws, the reference stays -1, so the next start tries again.
                myDownloadReference = downloadManager.enqueue(request);
            } catch (Exception e) {
                AlyToast.show("无法下载内容，下载管理器已禁用");
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        Log.d("UpdateService", "onDestroy----------------");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Opens the system installer for the file at fileSaveName and returns true. It returns false
     * without starting anything when the file is empty, absent, not a regular file, or fails the
     * signature check.
     */
    public static boolean install(Context context, String fileSaveName) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileSaveName);
        if (file.length() > 0 && file.exists() && file.isFile() && hasSameSignature(context, file)) {
            // From Android 7 a file link may not leave the app: the installer reads the APK through
            // the app's file provider instead.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context,
                    "cn.com.jalmevan.xiaocan.udeskfileprovider", file) : Uri.parse("file://" + fileSaveName);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(i);
            return true;
        }
        return false;

    }

    private static boolean hasSameSignature(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the package name and signatures from the APK on disk without installing it;
            // null means the file could not be parsed.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The two sets must be the same size, and every archive signature must appear among
            // the installed ones.
            if (installed.signatures == null || installed.signatures.length != archive.signatures.length) {
                return false;
            }
            List<Signature> installedSignatures = Arrays.asList(installed.signatures);
            for (Signature signature : archive.signatures) {
                if (!installedSignatures.contains(signature)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadCompleteReference = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The broadcast covers every finished download on the device, so only the id this
            // service enqueued is acted on.
            if (myDownloadReference == downloadCompleteReference) {
                // Rebuilds the path that the request and delete() use: the external storage root,
                // then the Downloads folder name, then the APK name.
                String filename = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(FILEROOT).append(File.separator).append(FILENAME).toString();
                install(UpdateService.this, filename);
                // The reference is reset even when install refuses the file, so a later start can
                // enqueue a fresh download.
                myDownloadReference = -1;
            }
        }
    };

    private void delete() {
        File root = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), FILEROOT);
        File file = new File(root, FILENAME);
        if (file.exists()) {
            file.delete();
        }
    }

    //版本大于2.3
    public boolean isDownloadManagerAlive() {
        try {
            // DownloadManager first appears at API 9, so older devices report false.
            if (Build.VERSION.SDK_INT < 9) {
                return false;
            }

            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Looks for the stock downloads app's list screen. The result is true only if some
            // activity resolves for it, and any exception gives false.
            intent.setClassName("com.android.providers.downloads.ui",
                    "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
            Log.d("Download", "List ize is " + list.size());
            return list.size() > 0;
        } catch (Exception err) {
            return false;
        }
    }
}
