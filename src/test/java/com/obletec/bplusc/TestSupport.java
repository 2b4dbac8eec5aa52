/*
 * Helpers shared by the Robolectric tests: a polling wait that drives the main looper, recursive
 * deletion of leftover folders, and a local HTTP server that records requests and can serve a file
 * in two halves with a pause between them. Tests build FileServer in setup, which points
 * HttpConfig at it, and stop it in teardown.
 */
package com.obletec.bplusc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obletec.bplusc.httpservice.config.HttpConfig;
import com.obletec.bplusc.util.LogFileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class TestSupport {

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (true) {
			// Idling first runs callbacks posted to the main thread, such as state updates from
			// background work, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.nanoTime() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(10);
		}
	}

	public static void delete(String... paths) {
		for (String path : paths) {
			LogFileUtil.deleteRecursively(new File(path));
		}
	}

	/**
	 * The plugin and book server, on this machine: serves the files put in it, and HttpConfig
	 * points at it. With stall set, the first answer stops halfway until it is released.
	 */
	public static class FileServer implements HttpHandler {
		/**
		 * Keys carry no leading slash: a request for /plugins/0203.zip looks up plugins/0203.zip,
		 * and an unknown key gets 404.
		 */
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		/**
		 * Synchronized because handlers run on pool threads; each entry is the URI, plus the Range
		 * header when one was sent.
		 */
		public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		public boolean honourRanges = true;
		public CountDownLatch stall;
		private final HttpServer server;

		public FileServer() throws IOException {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", this);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
			// Port 0 lets the system pick a free port, so the URL is only known after the server
			// starts.
			HttpConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}

		public void stop() {
			// Releases a handler blocked on stall so it can finish before the server stops.
			if (stall != null) {
				stall.countDown();
			}
			server.stop(0);
		}

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String range = exchange.getRequestHeaders().getFirst("Range");
			requests.add(exchange.getRequestURI() + (range == null ? "" : " " + range));
			byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			int from = 0;
			if (range != null && honourRanges) {
				// Keeps only the digits, so bytes=50000- gives 50000.
				from = Integer.parseInt(range.replaceAll("\\D", ""));
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
			}
			// A range starting at 0 still answers 200, as does any ranged request while
			// honourRanges is false.
			exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
			OutputStream out = exchange.getResponseBody();
			try {
				// For a 100000 byte file sent from 0, half is 50000; resumed from 50000, half is
				// 75000.
				int half = from + (body.length - from) / 2;
				out.write(body, from, half - from);
				out.flush();
				// Only the first request stalls, so a resumed request runs straight through.
				if (stall != null && requests.size() == 1) {
					stall.await(10, TimeUnit.SECONDS);
				}
				out.write(body, half, body.length - half);
			} catch (Exception e) {
				// the client went away
			} finally {
				exchange.close();
			}
		}
	}
}
