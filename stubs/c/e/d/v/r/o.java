// Stand-in for the SharedPreferences behind Firebase Remote Config's metadata (not served): long
// values by key, in memory.
package c.e.d.v.r;

import java.util.HashMap;
import java.util.Map;

public class o {
    private final Map<String, Long> values = new HashMap<>();

    public synchronized long getLong(String key, long defaultValue) {
        Long value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized void putLong(String key, long value) {
        values.put(key, value);
    }
}
