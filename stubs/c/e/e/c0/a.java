// Adapter: short name for com.google.gson.stream.JsonReader; p is the lenient flag, applied by F() before peek()
package c.e.e.c0;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {
    public boolean p;

    public a(Reader in) {
        super(in);
    }

    public JsonToken F() throws IOException {
        setLenient(p);
        return peek();
    }
}
