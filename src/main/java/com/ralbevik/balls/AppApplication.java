/*
 * Sets up the process-wide application by storing itself in a static context and, only in the
 * app's main process, starting ThreadPool and PreferencesManager. The main-process check compares
 * the package name with the name ActivityManager reports for the current pid. getConfigJSON reads
 * a whole assets file into a string for any caller that has a Context.
 */
package com.ralbevik.balls;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.ralbevik.balls.manager.PreferencesManager;
import com.ralbevik.balls.thread.ThreadPool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class AppApplication extends MultiDexApplication {

	/**
	 * Set before the main-process check, so code in every process of the app can read it once
	 * onCreate has run.
	 */
	public static Context sApp;

	@Override
	public void onCreate() {
		super.onCreate();

		sApp = this;
		// A null process name also stops here, because equals on the non-null package name returns
		// false for null.
		if (!isMainProcess(this))
			return;
		
		//初始化线程
		ThreadPool.startup(this);

		//初始化数据存储
		PreferencesManager.initializeInstance(this);

	}


	private static boolean isMainProcess(Context context) {
		String mainProcessName = context.getPackageName();
		String processName = getProcessName(context);
		return mainProcessName.equals(processName);
	}

	/**
	 * Returns null when there is no ActivityManager, no process list, or no entry that matches
	 * this pid and has a name.
	 */
	private static String getProcessName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfoList = null;
		if (am != null) {
			processInfoList = am.getRunningAppProcesses();
		}
		if (processInfoList == null) {
			return null;
		}
		for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
			if (info.pid == android.os.Process.myPid() && info.processName != null) {
				return info.processName;
			}
		}
		return null;
	}




	public static String getConfigJSON(String fileName,Context context){
		//获取assets资源管理器
		AssetManager assetManager = context.getAssets();
		//通过管理器打开文件并读取
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(assetManager.open(fileName));

			int len = 0;
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop; data is copied through a 4 KB
			// buffer.
			while ((len = bis.read(buffer)) > 0) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
			// After a failure the method still returns, with whatever bytes were copied so far,
			// which can be an empty string.
			Log.e("", "IOException :" + e.getMessage());
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {

				}
			}
		}
		// Decodes the bytes with the platform default charset.
		return byteArrayOutputStream.toString();
	}


}
