/*
 * Shows a toast at once, with the long or short duration chosen by a flag.
 */
package com.galvivel.baseplatform;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context pContext, String pMsg, boolean pIsLong) {
		Toast.makeText(pContext, pMsg, pIsLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
