// Stand-in for the outside logging library com.john.testlog, which no registry serves: logs
// through android.util.Log at the given priority, with the caller's file and line number.
package com.john.testlog;

import android.util.Log;

public class MyLogger {

	public static void showLogWithLineNum(int pPriority, String pMsg) {
		StackTraceElement _Caller = new Throwable().getStackTrace()[1];
		Log.println(pPriority, _Caller.getFileName(), "line " + _Caller.getLineNumber() + ": " + pMsg);
	}
}
