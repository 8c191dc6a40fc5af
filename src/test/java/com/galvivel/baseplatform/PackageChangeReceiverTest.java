/*
 * A Robolectric test checks that the package receiver reports the install and the removal of a
 * package in the saved clicked-ad set to a local HTTP server, and ignores other packages. It
 * starts the server, points baseplatform.host at it and seeds the set. It then sends three
 * broadcasts, checks the toast after each, and polls until two reports arrive.
 */
package com.galvivel.baseplatform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import autoapksys.AutoApkSysServer;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

	@Test
	public void reportsClickedAdInstallAndRemoval() throws Exception {
		// Port 0 makes the system pick a free port, and the host is set before any broadcast is
		// sent.
		System.setProperty("baseplatform.host", "http://127.0.0.1:" + AutoApkSysServer.start(0).getAddress().getPort());
		Context _Context = RuntimeEnvironment.getApplication();
		_Context.getSharedPreferences(Constants.SPREF_FILE_NAME, Context.MODE_PRIVATE).edit()
				.putStringSet(Constants.SPREF_HAS_CLICKED_DOWN_PACKAGE_SET, Collections.singleton("com.ad.app")).commit();

		send(_Context, Intent.ACTION_PACKAGE_ADDED, "com.other.app", null);
		send(_Context, Intent.ACTION_PACKAGE_ADDED, "com.ad.app", "安装了广告  pkgName = com.ad.app");
		send(_Context, Intent.ACTION_PACKAGE_REMOVED, "com.ad.app", "卸载了广告  pkgName = com.ad.app");
		// Waits at most 100 × 100 ms, so about ten seconds, because the reports arrive
		// asynchronously.
		for(int i = 0; i < 100 && AutoApkSysServer.REPORTS.size() < 2; i++) {
			Thread.sleep(100);
		}
		String _Query = "apk_id=" + _Context.getString(R.string.app_id) + "&name=com.ad.app&type=";
		assertEquals(Integer.valueOf(1), AutoApkSysServer.REPORTS.get(_Query + 0));
		assertEquals(Integer.valueOf(1), AutoApkSysServer.REPORTS.get(_Query + 1));
	}

	private void send(Context pContext, String pAction, String pPkgName, String pToast) {
		// Robolectric registers a manifest filter by its actions only, without the data scheme,
		// so a broadcast with package: data reaches the receiver only when the intent names it.
		pContext.sendBroadcast(new Intent(pAction, Uri.parse("package:" + pPkgName))
				.setComponent(new ComponentName(pContext, PackageChangeReceiver.class)));
		// Idling runs the queued broadcast so its toast exists before the check; a null
		// expectation means no toast has been shown yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pToast, ShadowToast.getTextOfLatestToast());
	}
}
