// Stand-in for the app's backend (no real service): the stand-in server's JSON answers, built as
// ordered maps and written with the org.json that the app parses them with.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class Json {
	private Json() {
	}

	/** An ordered object from alternating keys and values: obj("a", 1, "b", true). */
	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** Maps become objects, in their iteration order, and Lists arrays. */
	static String write(Map<String, Object> value) {
		return new JSONObject(value).toString();
	}
}
