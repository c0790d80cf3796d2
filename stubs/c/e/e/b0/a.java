// Adapter: short name for com.google.gson.reflect.TypeToken, holds the real token for a class
package c.e.e.b0;

import com.google.gson.reflect.TypeToken;

public final class a<T> {
    public final TypeToken<T> a;

    public a(Class<T> type) {
        this.a = TypeToken.get(type);
    }
}
