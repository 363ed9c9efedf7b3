// Stand-in for the app's backend (no real service): the in-memory state behind the stand-in
// server's php endpoints. It holds the counter pairs with their votes (loaded from a
// "champId counterChampId upVote downVote" file), the summoners registered for the event (keyed by
// summoner name + region) and their event points, given out at most once per cooldown.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Backend {

	/** One counter pair: counterChampId does well against champId. */
	static final class Pair {
		final String champId;
		final String counterChampId;
		int upVote;
		int downVote;

		Pair(String champId, String counterChampId, int upVote, int downVote) {
			this.champId = champId;
			this.counterChampId = counterChampId;
			this.upVote = upVote;
			this.downVote = downVote;
		}

		Map<String, Object> toJson() {
			return Json.obj("champId", champId, "counterChampId", counterChampId,
					"upVote", upVote, "downVote", downVote);
		}
	}

	static final class Summoner {
		final String name;
		final String region;
		String email;
		String gcmId;
		boolean donated;
		String donatePayload;
		int points;
		/** When the last point was given; -1 while the summoner has none. */
		long lastPointMillis = -1;

		Summoner(String name, String region) {
			this.name = name;
			this.region = region;
		}
	}

	private final List<Pair> pairs;
	private final Map<String, Summoner> summoners = new HashMap<>();
	private final long cooldownMillis;

	Backend(File countersFile, long cooldownSeconds) throws IOException {
		if (cooldownSeconds < 0) throw new IllegalArgumentException("negative cooldown");
		this.pairs = readPairs(countersFile);
		this.cooldownMillis = cooldownSeconds * 1000;
	}

	/** Lines "champId counterChampId upVote downVote"; blank lines and # comments are skipped. */
	private static List<Pair> readPairs(File file) throws IOException {
		List<Pair> result = new ArrayList<>();
		int lineNo = 0;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			lineNo++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] t = line.split("\\s+");
			try {
				if (t.length != 4 || t[0].equals(t[1])) throw new NumberFormatException();
				int up = Integer.parseInt(t[2]);
				int down = Integer.parseInt(t[3]);
				if (up < 0 || down < 0) throw new NumberFormatException();
				for (Pair p : result) {
					if (p.champId.equals(t[0]) && p.counterChampId.equals(t[1])) {
						throw new NumberFormatException();
					}
				}
				result.add(new Pair(t[0], t[1], up, down));
			} catch (NumberFormatException e) {
				throw new IOException(file + ":" + lineNo + ": bad counter line: " + line);
			}
		}
		return result;
	}

	// -- counters --

	/** The counter lists of one champion, in file order. */
	synchronized Map<String, Object> counters(String champId) {
		List<Object> counteredBy = new ArrayList<>();
		List<Object> counterTo = new ArrayList<>();
		for (Pair p : pairs) {
			if (p.champId.equals(champId)) counteredBy.add(p.toJson());
			if (p.counterChampId.equals(champId)) counterTo.add(p.toJson());
		}
		return Json.obj("counteredBy", counteredBy, "counterTo", counterTo);
	}

	/** Counts a vote of 1 or -1 on a pair; the pair as it is now, or null for an unknown pair. */
	synchronized Map<String, Object> vote(String champId, String counterChampId, int vote) {
		Pair p = pair(champId, counterChampId);
		if (p == null) return null;
		if (vote > 0) p.upVote++;
		else p.downVote++;
		return p.toJson();
	}

	synchronized int[] votes(String champId, String counterChampId) {
		Pair p = pair(champId, counterChampId);
		return p == null ? null : new int[] { p.upVote, p.downVote };
	}

	private Pair pair(String champId, String counterChampId) {
		for (Pair p : pairs) {
			if (p.champId.equals(champId) && p.counterChampId.equals(counterChampId)) return p;
		}
		return null;
	}

	// -- summoners and event points --

	private static String key(String name, String region) {
		return name + "\n" + region;
	}

	/** Registers a new summoner or updates the stored one; answers the stored summoner. */
	synchronized Map<String, Object> register(String name, String region, String email, String gcmId,
			boolean donated, String donatePayload) {
		Summoner s = summoners.get(key(name, region));
		boolean created = s == null;
		if (created) {
			s = new Summoner(name, region);
			summoners.put(key(name, region), s);
		}
		s.email = email;
		s.gcmId = gcmId;
		s.donated = donated;
		s.donatePayload = donatePayload;
		return Json.obj("registered", true, "created", created, "summoner_name", s.name,
				"region", s.region, "email", s.email, "donated", s.donated ? 1 : 0,
				"event", s.points);
	}

	/**
	 * Gives a registered summoner one more point when the last one is a cooldown old (or there is
	 * none yet); null for an unregistered summoner.
	 */
	synchronized Map<String, Object> requestPoint(String name, String region) {
		Summoner s = summoners.get(key(name, region));
		if (s == null) return null;
		long now = System.currentTimeMillis();
		boolean updated = s.lastPointMillis < 0 || now - s.lastPointMillis >= cooldownMillis;
		if (updated) {
			s.points++;
			s.lastPointMillis = now;
		}
		long waitMillis = Math.max(0, s.lastPointMillis + cooldownMillis - now);
		int waitSeconds = (int) ((waitMillis + 999) / 1000);
		return Json.obj("event", s.points, "event_time", waitSeconds, "updated", updated);
	}

	synchronized boolean isRegistered(String name, String region) {
		return summoners.containsKey(key(name, region));
	}

	synchronized boolean donated(String name, String region) {
		Summoner s = summoners.get(key(name, region));
		return s != null && s.donated;
	}

	synchronized int points(String name, String region) {
		Summoner s = summoners.get(key(name, region));
		return s == null ? 0 : s.points;
	}
}
