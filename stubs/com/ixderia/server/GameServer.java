// Stand-in for the game server: a loopback HTTP server answering GET /NAME with the file NAME of a folder (gift flag, APKs).
package com.ixderia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class GameServer {

	private final File folder;
	private final int port;
	private HttpServer server = null;

	/**
	 * Port 0 takes a free port; getPort() tells which after start().
	 */
	public GameServer(int port, File folder) {
		this.port = port;
		this.folder = folder;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".apk")
							? "application/vnd.android.package-archive" : "text/plain; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server == null ? port : server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/**
	 * Usage: GameServer PORT FOLDER
	 */
	public static void main(String[] args) throws IOException {
		GameServer gs = new GameServer(Integer.parseInt(args[0]), new File(args[1]));
		gs.start();
		System.out.println("game server: http://127.0.0.1:" + gs.getPort() + "/ serves " + new File(args[1]).getAbsolutePath());
	}
}
