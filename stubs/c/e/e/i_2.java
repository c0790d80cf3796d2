// Adapter: short name for com.google.gson.Gson (e = toJson, d = newJsonWriter, b = getAdapter), hands on to the real class
package c.e.e;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public final class i_2 {
    private final Gson gson = new Gson();

    public void e(Object src, Type type, JsonWriter writer) throws IOException {
        gson.toJson(src, type, writer);
    }

    public JsonWriter d(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public <T> Adapter<T> b(c.e.e.b0.a<T> type) {
        return new Adapter<>(gson.getAdapter(type.a));
    }

    // Short name for com.google.gson.TypeAdapter; a is read
    public static final class Adapter<T> {
        private final TypeAdapter<T> adapter;

        Adapter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public T a(JsonReader reader) throws IOException {
            return adapter.read(reader);
        }
    }
}
