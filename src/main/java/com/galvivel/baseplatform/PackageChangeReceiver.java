/*
 * Listens for package install and removal broadcasts. It reacts only when the affected package is
 * in a saved shared-preferences set of packages whose download was clicked earlier. For such a
 * package it shows a toast, logs the event and reports it to the server on a background thread.
 * onReceive turns the action into a type code, 0 for added and 1 for removed, and that code goes
 * unchanged into the feedback URL's type parameter.
 */
package com.galvivel.baseplatform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.john.testlog.MyLogger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PackageChangeReceiver extends BroadcastReceiver {

	private static final String TAG = "PackageChangeReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			judgeIsAdApkAddOrRemove(context, intent, 0);
		}
		
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			judgeIsAdApkAddOrRemove(context, intent, 1);
		}
	}

	//判断安装或者卸载的应用是否是点击下载过的广告应用
	private void judgeIsAdApkAddOrRemove(Context context, Intent intent, int pType) {
		// The data string has the form package:<name>, so dropping the first 8 characters removes
		// the scheme; for example, package:com.example.game gives com.example.game.
		String _PkgName = intent.getDataString().substring(8).trim();
		SharedPrefUtil _SharedPrefUtil = new SharedPrefUtil(context, Constants.SPREF_FILE_NAME);
		// An empty set is the default when nothing has been saved yet, so no package matches and
		// nothing is reported.
		Set<String> _HasClickedDownSet = _SharedPrefUtil.getStringSet(Constants.SPREF_HAS_CLICKED_DOWN_PACKAGE_SET, new HashSet<String>());
		if(_PkgName != null && !"".equals(_PkgName)) {
			if(isClickedPackage(_PkgName, _HasClickedDownSet)) {
				if(pType == 0) {
					ToastUtil.showToast(context, "安装了广告  pkgName = " + _PkgName , true);
					MyLogger.showLogWithLineNum(Log.DEBUG, "安装了广告  pkgName = " + _PkgName);
				}else {
					ToastUtil.showToast(context, "卸载了广告  pkgName = " + _PkgName , true);
					MyLogger.showLogWithLineNum(Log.DEBUG, "卸载了广告  pkgName = " + _PkgName);
				}
				
				// The network call runs off the broadcast thread, and the app_id string resource
				// is sent as the apk_id value.
				new FeedbackThread(context, pType, _PkgName, context.getString(R.string.app_id)).start();
			}
		}
	}

	/**
	 * Scans the set linearly with equals and stops at the first match.
	 */
	private boolean isClickedPackage(String pPkgName , Set<String> pHasClickedDownSet) {
		boolean isClicked = false;
		Iterator<String> _Iterator = pHasClickedDownSet.iterator();
		while(_Iterator.hasNext()) {
			if(pPkgName.equals(_Iterator.next())) {
				isClicked = true;
				break;
			}
		}
		
		return isClicked;
	}
	
	private class FeedbackThread extends Thread {
		private int mType;
		
		private String mPkgName;
		
		private String mApkId;
		
		private Context context;
		public FeedbackThread(Context context,int pType , String pPkgName , String pApkId) {
			mType = pType;
			mPkgName = pPkgName;
			mApkId = pApkId;
			this.context = context;
		}
		
		@Override
		public void run() {
			super.run();
			try {
				MyLogger.showLogWithLineNum(Log.DEBUG, "去上传广告安装或卸载数据了。。。");
				MyLogger.showLogWithLineNum(Log.WARN, "Url = " + Constants.AD_REMOVE_OR_ADD.replace("{apk_id}", mApkId).replace("{name}", mPkgName).replace("{type}", mType +""));
				// For example, type 1 for com.example.game fills the template to
				// .../advert_down?apk_id=<app_id>&name=com.example.game&type=1; the response is
				// only logged.
				String _Result = HttpUtil.getResponse(Constants.AD_REMOVE_OR_ADD.replace("{apk_id}", mApkId).replace("{name}", mPkgName).replace("{type}", mType +""), null, null, 1);
				MyLogger.showLogWithLineNum(Log.WARN, "反馈数据加载回来了。。。 _Result = " + _Result);
			} catch (Exception e) {
				// Any exception from the request is printed and dropped, and nothing retries it.
				e.printStackTrace();
				
			}
		}
	}
}
