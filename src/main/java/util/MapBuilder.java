package util;

import java.util.HashMap;

/**
 * Request parameters: a mutable map of the given key/value pairs, in pairs.
 */
public final class MapBuilder {

    public static HashMap<String, String> of(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
