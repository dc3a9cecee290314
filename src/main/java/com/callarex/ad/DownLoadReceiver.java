/*
 * Reacts to DownloadManager broadcasts by looking up the finished download's status and, on
 * success, opening the system package installer for the APK. onReceive reads the task id and APK
 * name from the "sw" preferences, prefers the id carried by the intent, then queries
 * DownloadManager and replaces apkName with the download's title. On success it builds a path
 * under the external "mobad" folder and hands it to installApk. On Android N and later, with the
 * app also targeting N or later, installApk copies the file into the cache "downloads" folder and
 * shares it through a FileProvider content URI; otherwise it passes a plain file URI. installApk
 * relies on apkName having been filled by onReceive first.
 */
package com.callarex.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownLoadReceiver extends BroadcastReceiver {
    /**
     * Assigned on each onReceive and used only for the query made there.
     */
    DownloadManager downloadManager;
    /**
     * Id of the download to inspect: loaded from the "taskid" preference, then replaced by the
     * intent's id when the intent carries one.
     */
    long taskId;
    /**
     * APK file name; installApk uses it to name the cache copy, so onReceive must set it before
     * installApk runs.
     */
    String apkName = "";

    /**
     * 安装apk
     *
     * @param context Context
     * @param apkFile apk文件
     */
    protected void installApk(Context context, File apkFile) {
        // A missing source file only produces a log line, so no installer is shown.
        if (!apkFile.exists()) {
            Log.i("DownLoadService", ">>>文件不存在1：" + apkFile.toString());
            return;
        }
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int appTargetSdkVersion = applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && appTargetSdkVersion >= Build.VERSION_CODES.N) {
                Log.i("DownLoadService", ">>>开始安装100");
                // The FileProvider authority "<package>.mobad.fileprovider" must map this cache
                // path, or getUriForFile throws.
                File file = new File(context.getCacheDir().getPath() + "/downloads");
                if (!file.exists()) {
                    //路径不存在
                    file.mkdirs();
                }
                String newPath = file.getPath() + "/" + apkName;
                // The copy is made only when the canonical target stays inside the downloads
                // folder. For example, an apkName of "../x.apk" resolves to the cache root, fails
                // the check, and is not copied.
                if (isInsideDir(file, new File(newPath))) {
                    copyFile(apkFile.getPath(), newPath);
                }
                File apkFile1 = new File(newPath);
                Log.i("DownLoadService", ">>>开始安装10：" + newPath);
                Uri apkUri;
                // When the copy was skipped or failed, the original external file is shared
                // instead, so that location must also be mapped by the provider.
                if (!apkFile1.exists()) {
                    Log.i("DownLoadService", ">>>开始安装11：" + apkFile.toString());
                    apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".mobad.fileprovider", apkFile);
                } else {
                    Log.i("DownLoadService", ">>>开始安装12：" + apkFile1.toString());
                    apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".mobad.fileprovider", apkFile1);
                }
                Log.i("DownLoadService", ">>>开始安装13：" + apkUri.toString());
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApkIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // NEW_TASK is needed because startActivity is called from a receiver's context
                // rather than from an Activity.
                installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                Uri.parse("file://" + apkFile.toString());
                // setFlags replaces any earlier flags, leaving only NEW_TASK on this pre-N path.
                installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.i("DownLoadService", ">>>开始安装2：" + apkFile.toString());
                installApkIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // Any exception here is logged and swallowed, including getUriForFile rejecting the
            // path or no activity handling the intent.
            context.startActivity(installApkIntent);
        } catch (Exception e) {
            Log.i("DownLoadService", ">>>安装调起失败：" + e.getMessage());
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The appended
     * separator stops a sibling counting as inside: with base "/c/downloads/", the path
     * "/c/downloads2/a.apk" fails. An IOException reaches installApk's catch.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //这里可以取得下载的id，这样就可以知道哪个文件下载完成了。适用与多个下载任务的监听
        long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences preferences = context.getSharedPreferences("sw", Context.MODE_PRIVATE);
        taskId = preferences.getLong("taskid", 0);
        apkName = preferences.getString("apkname", "");
        // An id from the intent overrides the stored one, so the next check then passes. Without
        // an id (-1), the check passes only if the stored id is also -1.
        if (downloadID != -1) {
            taskId = downloadID;
        }
        if (taskId == downloadID) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(taskId);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor, meaning the id is unknown to DownloadManager, skips every branch
            // and only closes the cursor.
            if (cursor.moveToFirst()) {
                // 判断当前小文件的状态
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The title stored by DownloadManager overrides the preference value and becomes
                // the file name used below.
                apkName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                //这里的状态码，都在DownloadManager中定义，对应查询
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.i("DownLoadService", ">>>下载暂停");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Log.i("DownLoadService", ">>>下载延迟");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.i("DownLoadService", ">>>正在下载");

                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        Log.i("DownLoadService", ">>>下载完成");
                        // The path is rebuilt from the external storage root, "mobad/" and the
                        // title rather than read from the cursor. The file must therefore have
                        // been saved there under that name; a title of "game.apk" gives
                        // <external>/mobad/game.apk.
                        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mobad" + File.separator;
                        String downPath = folder + apkName;
                        Log.i("DownLoadService", ">>>下载完成+" + downPath);
                        installApk(context, new File(downPath));
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.i("DownLoadService", ">>>下载失败");
                        break;
                }
            }
            // Reached after every status branch, so the cursor is released whatever the outcome.
            cursor.close();
        }
    }

    /**
     * 复制文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source leaves newPath untouched and logs nothing.
            if (oldfile.exists()) { //文件存在时
                // Try-with-resources closes both streams even when a read or write throws. The
                // error is then only logged, so installApk finds out by checking whether the copy
                // exists.
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    // read returns how many bytes it filled, so only that many are written; the
                    // last, shorter chunk is copied exactly.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            Log.i("DownLoadService", ">>>复制文件失败：" + e.getMessage());
            e.printStackTrace();
        }

    }
}
