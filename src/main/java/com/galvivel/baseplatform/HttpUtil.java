/*
 * Fetches a URL's body over HTTP as a string and retries on I/O failure; each attempt opens its
 * own connection, sends the given headers, reads the whole stream into memory and decodes it.
 */
package com.galvivel.baseplatform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil {

	//GETs pUrl, tried pTryTimes times; the last failure is thrown
	public static String getResponse(String pUrl, Map<String, String> pHeaders, String pCharset, int pTryTimes) throws IOException {
		IOException _Exception = null;
		for(int i = 0; i < pTryTimes; i++) {
			// This line sits outside the try, so a malformed URL or a failure to open the
			// connection is thrown at once rather than retried.
			HttpURLConnection _Conn = (HttpURLConnection) new URL(pUrl).openConnection();
			try {
				if(pHeaders != null) {
					for(Map.Entry<String, String> _Header : pHeaders.entrySet()) {
						_Conn.setRequestProperty(_Header.getKey(), _Header.getValue());
					}
				}
				InputStream _In = _Conn.getInputStream();
				ByteArrayOutputStream _Out = new ByteArrayOutputStream();
				byte[] _Buffer = new byte[1024];
				int _Len;
				while((_Len = _In.read(_Buffer)) != -1) {
					_Out.write(_Buffer, 0, _Len);
				}
				_In.close();
				return _Out.toString(pCharset == null ? "UTF-8" : pCharset);
			} catch (IOException e) {
				_Exception = e;
			} finally {
				// This also runs after the return, so each attempt frees its connection.
				_Conn.disconnect();
			}
		}
		throw _Exception;
	}
}
