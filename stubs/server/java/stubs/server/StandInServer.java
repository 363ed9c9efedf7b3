// Stand-in for the app's backend and its file hosts (no real service): one small JDK HTTP server
// on 127.0.0.1:80 that the hosts file stubs/hosts points server.example, videos.example and the
// splash host ddragon.leagueoflegends.com at, plus an HTTPS server on 127.0.0.1:443 for
// downloads.example and champions.example when a PKCS12 key store is given. It serves:
//   GET /leagueoflegendschampions/php/getChampionCounters.php   counter lists of a champion
//   GET /leagueoflegendschampions/php/counterVoteSummoner.php   a vote on a counter pair
//   GET /leagueoflegendschampions/php/event_register.php        register/update a summoner
//   GET /leagueoflegendschampions/php/event_request.php         one event point per cooldown
//   GET /leagueoflegends/php/<file>                  a language database from <data>/databases
//   GET /cdn/img/champion/splash/<Name>_<num>.jpg    a splash image from <data>/splash
//   GET /Other/video/<id>.mp4, /leagueoflegendschampions/videos_key/<key>   from <data>/videos
//   GET https /leagueoflegends/champions/freeweek.txt   <data>/freeweek.txt
// Anything else is 404. Parameters come as the query string (the app's loopj client sends GETs);
// state (votes, summoners, points) lives in memory only (see Backend).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
	public static final int HTTP_PORT = 80;
	public static final int HTTPS_PORT = 443;

	private static final String PHP = "/leagueoflegendschampions/php/";
	private static final String DATABASES = "/leagueoflegends/php/";
	private static final String SPLASH = "/cdn/img/champion/splash/";
	private static final String VIDEO = "/Other/video/";
	private static final String VIDEO_KEY = "/leagueoflegendschampions/videos_key/";
	private static final String FREEWEEK = "/leagueoflegends/champions/freeweek.txt";

	private static StandInServer running;

	private final File dataDir;
	private final long cooldownSeconds;
	private final File keyStore;
	private final String keyStorePassword;
	private final Backend backend;
	private volatile File databasesDir;
	private volatile File freeWeekFile;
	private HttpServer http;
	private HttpsServer https;
	private ExecutorService executor;

	/**
	 * dataDir holds counters.txt, freeweek.txt, splash/, databases/ (and optionally videos/);
	 * keyStore may be null, and then no HTTPS server is started.
	 */
	public StandInServer(File dataDir, long cooldownSeconds, File keyStore, String keyStorePassword)
			throws IOException {
		this.dataDir = dataDir.getAbsoluteFile();
		this.cooldownSeconds = cooldownSeconds;
		this.keyStore = keyStore == null ? null : keyStore.getAbsoluteFile();
		this.keyStorePassword = keyStorePassword;
		this.backend = new Backend(new File(this.dataDir, "counters.txt"), cooldownSeconds);
		this.databasesDir = new File(this.dataDir, "databases");
		setFreeWeekFile(null);
	}

	/**
	 * Starts the server once per JVM with the data folder of system property stubs.server.dataDir
	 * (default stubs/server/data under the working directory) and the key store of the system
	 * properties stubs.server.keyStore / stubs.server.keyStorePassword (no HTTPS when unset).
	 * Returns the running server when it has the same cooldown; otherwise stops it (its state is
	 * lost) and starts a new one.
	 */
	public static synchronized StandInServer ensureStarted(long cooldownSeconds) throws IOException {
		if (running != null) {
			if (running.cooldownSeconds == cooldownSeconds) {
				return running;
			}
			running.stop();
		}
		String ks = System.getProperty("stubs.server.keyStore");
		File data = new File(System.getProperty("stubs.server.dataDir", "stubs/server/data"));
		StandInServer server = new StandInServer(data, cooldownSeconds, ks == null || ks.isEmpty() ? null : new File(ks),
				System.getProperty("stubs.server.keyStorePassword"));
		server.start();
		running = server;
		return server;
	}

	/** Binds 127.0.0.1:80, and 127.0.0.1:443 when a key store was given. */
	public synchronized void start() throws IOException {
		if (http != null) return;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		});
		try {
			http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
			http.createContext("/", this::handleHttp);
			http.setExecutor(executor);
			if (keyStore != null) {
				https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				https.createContext("/", this::handleHttps);
				https.setExecutor(executor);
			}
		} catch (IOException | RuntimeException e) {
			stop();
			throw e;
		}
		http.start();
		if (https != null) https.start();
	}

	public synchronized void stop() {
		if (http != null) http.stop(0);
		if (https != null) https.stop(0);
		if (executor != null) executor.shutdownNow();
		http = null;
		https = null;
		executor = null;
		synchronized (StandInServer.class) {
			if (running == this) running = null;
		}
	}

	/** Where /leagueoflegends/php/<file> is served from (default: <dataDir>/databases). */
	public void setDatabasesDir(File dir) {
		databasesDir = dir.getAbsoluteFile();
	}

	/** What the free-week list is served from; null goes back to <dataDir>/freeweek.txt. */
	public void setFreeWeekFile(File file) {
		freeWeekFile = file == null ? new File(dataDir, "freeweek.txt") : file.getAbsoluteFile();
	}

	public boolean isRegistered(String summonerName, String region) {
		return backend.isRegistered(summonerName, region);
	}

	public boolean donated(String summonerName, String region) {
		return backend.donated(summonerName, region);
	}

	public int points(String summonerName, String region) {
		return backend.points(summonerName, region);
	}

	/** {upVote, downVote} of a pair, or null when there is no such pair. */
	public int[] votes(String champId, String counterChampId) {
		return backend.votes(champId, counterChampId);
	}

	private SSLContext sslContext() throws IOException {
		try (InputStream in = new FileInputStream(keyStore)) {
			char[] pw = keyStorePassword == null ? new char[0] : keyStorePassword.toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, pw);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, pw);
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (GeneralSecurityException e) {
			throw new IOException("can't use key store " + keyStore + ": " + e, e);
		}
	}

	// -- request handling --

	private void handleHttps(HttpExchange ex) throws IOException {
		try {
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "GET only\n");
			} else if (FREEWEEK.equals(ex.getRequestURI().getPath())) {
				sendFile(ex, freeWeekFile, "text/plain");
			} else {
				send(ex, 404, "text/plain", "not found\n");
			}
		} finally {
			ex.close();
		}
	}

	private void handleHttp(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "GET only\n");
			} else if (path.startsWith(PHP)) {
				handlePhp(ex, path.substring(PHP.length()), query(ex.getRequestURI().getRawQuery()));
			} else if (path.startsWith(VIDEO_KEY)) {
				sendFileNamed(ex, new File(dataDir, "videos"), path.substring(VIDEO_KEY.length()), "video/mp4");
			} else if (path.startsWith(DATABASES)) {
				sendFileNamed(ex, databasesDir, path.substring(DATABASES.length()), "application/octet-stream");
			} else if (path.startsWith(SPLASH)) {
				sendFileNamed(ex, new File(dataDir, "splash"), path.substring(SPLASH.length()), "image/jpeg");
			} else if (path.startsWith(VIDEO)) {
				sendFileNamed(ex, new File(dataDir, "videos"), path.substring(VIDEO.length()), "video/mp4");
			} else {
				send(ex, 404, "text/plain", "not found\n");
			}
		} finally {
			ex.close();
		}
	}

	private void handlePhp(HttpExchange ex, String script, Map<String, String> q) throws IOException {
		switch (script) {
		case "getChampionCounters.php": {
			if (missing(ex, q, "champId")) return;
			sendJson(ex, 200, backend.counters(q.get("champId")));
			return;
		}
		case "counterVoteSummoner.php": {
			if (missing(ex, q, "summoner_name", "region", "email", "gcm_id", "champId", "counterChampId", "vote")) return;
			String v = q.get("vote");
			if (!v.equals("1") && !v.equals("-1")) {
				sendJson(ex, 400, Json.obj("success", false, "error", "vote must be 1 or -1"));
				return;
			}
			Map<String, Object> pair = backend.vote(q.get("champId"), q.get("counterChampId"), Integer.parseInt(v));
			if (pair == null) {
				sendJson(ex, 404, Json.obj("success", false, "error", "unknown counter pair"));
				return;
			}
			Map<String, Object> answer = Json.obj("success", true);
			answer.putAll(pair);
			sendJson(ex, 200, answer);
			return;
		}
		case "event_register.php": {
			if (missing(ex, q, "summoner_name", "region", "email", "gcm_id", "donated")) return;
			String d = q.get("donated");
			if (!d.equals("0") && !d.equals("1")) {
				sendJson(ex, 400, Json.obj("success", false, "error", "donated must be 0 or 1"));
				return;
			}
			String payload = q.getOrDefault("donate_payload", "");
			sendJson(ex, 200, backend.register(q.get("summoner_name"), q.get("region"), q.get("email"),
					q.get("gcm_id"), d.equals("1"), payload));
			return;
		}
		case "event_request.php": {
			if (missing(ex, q, "summoner_name", "region", "email", "gcm_id")) return;
			Map<String, Object> answer = backend.requestPoint(q.get("summoner_name"), q.get("region"));
			if (answer == null) {
				answer = Json.obj("registered", false, "error", "summoner not registered");
			}
			sendJson(ex, 200, answer);
			return;
		}
		default:
			send(ex, 404, "text/plain", "not found\n");
		}
	}

	/** Answers 400 and returns true when a parameter is absent or empty. */
	private static boolean missing(HttpExchange ex, Map<String, String> q, String... names) throws IOException {
		for (String name : names) {
			String v = q.get(name);
			if (v == null || v.isEmpty()) {
				sendJson(ex, 400, Json.obj("success", false, "error", "missing parameter " + name));
				return true;
			}
		}
		return false;
	}

	/** Decodes a raw query string ("a=1&b=x+y"); empty pieces are skipped, the first value wins. */
	static Map<String, String> query(String raw) {
		Map<String, String> result = new HashMap<>();
		if (raw == null) return result;
		for (String piece : raw.split("&")) {
			if (piece.isEmpty()) continue;
			int eq = piece.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? piece : piece.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(piece.substring(eq + 1), StandardCharsets.UTF_8);
			result.putIfAbsent(name, value);
		}
		return result;
	}

	/** Serves dir/name for a plain file name (no folders, no leading dot); 404 otherwise. */
	private static void sendFileNamed(HttpExchange ex, File dir, String name, String type) throws IOException {
		if (!name.matches("[A-Za-z0-9][A-Za-z0-9_.-]*")) {
			send(ex, 404, "text/plain", "not found\n");
			return;
		}
		sendFile(ex, new File(dir, name), type);
	}

	private static void sendFile(HttpExchange ex, File file, String type) throws IOException {
		if (!file.isFile()) {
			send(ex, 404, "text/plain", "not found\n");
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
		try (OutputStream out = ex.getResponseBody()) {
			Files.copy(file.toPath(), out);
		}
	}

	private static void sendJson(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
		send(ex, status, "application/json; charset=utf-8", Json.write(body));
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
