// Stand-in for the AutoApkSys server, which can't be had here: on 127.0.0.1 it serves
// /AutoApkSys/advert_down, counts each report by its query and answers with that count.
package autoapksys;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AutoApkSysServer {

	public static final Map<String, Integer> REPORTS = new ConcurrentHashMap<String, Integer>();

	public static HttpServer start(int pPort) throws IOException {
		HttpServer _Server = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		_Server.createContext("/AutoApkSys/advert_down", pExchange -> {
			String _Query = pExchange.getRequestURI().getQuery();
			byte[] _Body = String.valueOf(REPORTS.merge(_Query, 1, Integer::sum)).getBytes();
			System.out.println("advert_down " + _Query);
			pExchange.sendResponseHeaders(200, _Body.length);
			pExchange.getResponseBody().write(_Body);
			pExchange.close();
		});
		_Server.start();
		return _Server;
	}

	public static void main(String[] pArgs) throws IOException {
		start(Integer.parseInt(pArgs[0]));
	}
}
