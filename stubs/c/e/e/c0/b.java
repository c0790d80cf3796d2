// Adapter: short name for com.google.gson.stream.JsonToken (only the constant the callers compare with)
package c.e.e.c0;

import com.google.gson.stream.JsonToken;

public final class b {
    public static final JsonToken END_DOCUMENT = JsonToken.END_DOCUMENT;

    private b() {
    }
}
