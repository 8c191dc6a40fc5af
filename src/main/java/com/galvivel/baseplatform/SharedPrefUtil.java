/*
 * Wraps a private SharedPreferences file opened by name and reads string sets from it, returning
 * the given default when the key is absent.
 */
package com.galvivel.baseplatform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefUtil {

	private SharedPreferences mSharedPreferences;

	public SharedPrefUtil(Context pContext, String pName) {
		mSharedPreferences = pContext.getSharedPreferences(pName, Context.MODE_PRIVATE);
	}

	public Set<String> getStringSet(String pKey, Set<String> pDefValues) {
		return mSharedPreferences.getStringSet(pKey, pDefValues);
	}
}
