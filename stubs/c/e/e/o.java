// Adapter: short name for com.google.gson.JsonIOException (final in Gson, so this extends its base JsonParseException)
package c.e.e;

import com.google.gson.JsonParseException;

public class o extends JsonParseException {
    public o(String message) {
        super(message);
    }

    public o(Throwable cause) {
        super(cause);
    }
}
