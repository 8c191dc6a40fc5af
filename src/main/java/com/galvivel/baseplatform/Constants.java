/*
 * Holds the shared-preferences file and key names, handler result codes, and server URL templates
 * whose {placeholders} callers fill in with String.replace before making the request.
 */
package com.galvivel.baseplatform;

public class Constants {
	
	public static final String SPREF_FILE_NAME = "installPackageName";
	
	//是否保存了网址
	public static final String SPREF_HAS_SAVED_URL = "hasSavedUrl";
	
	//点击了下载按钮的包名集合
	public static final String SPREF_HAS_CLICKED_DOWN_PACKAGE_SET = "hasClickedDownPackageSet";
	
	
	//保存设置的状态方向的标记
	public static final String SPREF_SAVED_IS_LANDSCAPE = "savedIsLandscape";
	
	
	/**
	 * Handler result codes: -1 marks a failure, 0 marks success.
	 */
	public static final int HANDLER_EXCEPTION = -1;
	
	public static final int HANDLER_OK = 0;
	
	/**
	 * Read once at class load from the baseplatform.host system property, with a built-in default,
	 * then suffixed with /AutoApkSys; every URL below is built on it.
	 */
	public static final String HOST = System.getProperty("baseplatform.host", "http://203.0.113.10:8080") + "/AutoApkSys";
	
	//获取广告的网址
	public static final String ADLIST = HOST + "/advert_api?id={id}";
	
	//安装或者卸载广告的网址
	public static final String AD_REMOVE_OR_ADD = HOST + "/advert_down?apk_id={apk_id}&name={name}&type={type}";
	
	//app安装或者卸载统计
	public static final String APP_REMOVE_OR_ADD = HOST + "/down_num?id={id}&type={type}";

	
	//是否有安装过应用
	public static final String SPREF_HAS_INSTALLED_MY_APP = "hasInstalledMyApp";
	
	
	
	//是否已经下载过swf文件了
	public static final String SPREF_HAS_DOWNLOADED_SWF = "hasDownloadedSwf";
}
