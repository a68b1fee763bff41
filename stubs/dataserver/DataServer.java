// 替身：数据服务器 GetDataBury（无法获得），收下并打印上传的 BuryType 与 Data。
// 单独启动：java -cp target/classes dataserver.DataServer 端口
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local HTTP server that records the decoded query and body fields of each /api/GetDataBury upload
 * and answers Code 1 when Data is non-empty, else 0.
 */
public class DataServer {

	/**
	 * 收到的每次上传
	 */
	public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
	public final HttpServer server;

	public DataServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/GetDataBury", exchange -> {
			Map<String, String> fields = new HashMap<>();
			String form = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2)
					fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			received.add(fields);
			System.out.println("GetDataBury " + fields);
			String data = fields.get("Data");
			byte[] answer = ("{\"Code\":" + (data == null || data.isEmpty() ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new DataServer(Integer.parseInt(args[0]));
	}
}
