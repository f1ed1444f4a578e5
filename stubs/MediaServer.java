/*
 * Stand-in for the app's media server, which can't be had here: a small file server that answers
 * a request with the file of the same name in a folder (VersionDatabase.txt, DB.txt), whatever
 * the path before it. The app reaches it through the JVM's http.proxyHost / http.proxyPort.
 * Run: java stubs/MediaServer.java stubs/media 8099
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MediaServer {

	public static HttpServer start(String folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args[0], Integer.parseInt(args[1]));
		System.out.println("Media server stand-in serving " + args[0] + " on port " + args[1]);
	}
}
