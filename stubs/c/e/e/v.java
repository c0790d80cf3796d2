// Adapter: short name for com.google.gson.JsonSyntaxException (final in Gson, so this extends its base JsonParseException)
package c.e.e;

import com.google.gson.JsonParseException;

public class v extends JsonParseException {
    public v(String message) {
        super(message);
    }

    public v(Throwable cause) {
        super(cause);
    }
}
