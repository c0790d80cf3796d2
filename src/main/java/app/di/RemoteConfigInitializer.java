/*
 * Koin factory lambda that obtains a c.e.d.v.k_2 object from the default app and applies settings
 * with a zero minimum fetch interval. It then registers defaults for a single key. A
 * RemoteAdSettings is serialized to JSON with i_2 and stored under debug_ad_config_nov. The string
 * map is wrapped in a container passed to remoteConfig.e. The object is returned whether or not
 * the container could be built, and AdRepositoryFactory resolves this same type.
 */
package app.di;

import android.util.Log;

import c.e.d.v.q;
import c.e.e.i_2;
import c.e.e.o;

import com.example.facbookvideodownloader.utils.RemoteAdSettings;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigInitializer extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final RemoteConfigInitializer INSTANCE = new RemoteConfigInitializer();


    @Override
    public Object invoke(Object receiver, Object it) {

        Scope scope = (Scope) receiver;
        org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        c.e.d.g_2 firebaseApp = c.e.d.g_2.b();
        firebaseApp.a();
        c.e.d.v.k_2 remoteConfig = firebaseApp.d.a(q.class).c();
        Intrinsics.checkNotNullExpressionValue(remoteConfig,
                "FirebaseRemoteConfig.getInstance()");
        // Settings with a minimum fetch interval of zero
        c.e.d.v.p.b settingsBuilder = new c.e.d.v.p.b();
        settingsBuilder.a = 0;
        c.e.d.v.p settings = new c.e.d.v.p(settingsBuilder, null);
        Intrinsics.checkNotNullExpressionValue(settings, "FirebaseRemoteConfigSett\u2026s(0)\n            .build()");
        c.e.b.b.b.l.a.b(remoteConfig.b, new c.e.d.v.a(remoteConfig, settings));
        i_2 my_gson = new i_2();
        // Built exactly like the fallback in RemoteAdConfigListener, so the registered defaults
        // and that fallback hold the same values.
        RemoteAdSettings classObj = new RemoteAdSettings(null, null, null, null, null, 31, null);

        StringWriter stringWriter = new StringWriter();
        try {
            // An IOException while serializing is rethrown wrapped in o, so invoke declares no checked
            // exception.
            my_gson.e(classObj, RemoteAdSettings.class,
                    my_gson.d(stringWriter));
        } catch (IOException e) {
            throw new o(e);
        }

        // The whole serialized settings object becomes one string value rather than one entry per
        // field.
        String str = stringWriter.toString();
        // This is the only defaults key; RemoteAdConfigListener reads the same key,
        // debug_ad_config_nov.
        Map singletonMap = Collections.singletonMap("debug_ad_config_nov", str
        );
        Intrinsics.checkNotNullExpressionValue(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        HashMap hashMap = new HashMap();
        // Copies each entry, turning byte[] values into Strings with the platform charset and
        // others via toString; the single value here is already a String.
        for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
            Object value = entry.getValue();
            String stringValue = value instanceof byte[] ?
                    new String((byte[]) value)
                    : value.toString();

            hashMap.put(entry.getKey(), stringValue);

        }
        // Defaults container built from the serialized default settings
        c.e.d.v.r.k_2 container = null;
        try {
            Date fetchTime = c.e.d.v.r.k_2.f;
            // The two trailing arguments are an empty JSONArray and an empty JSONObject.
            container = new c.e.d.v.r.k_2(new JSONObject(hashMap), fetchTime, new JSONArray(), new JSONObject());
        } catch (
                JSONException e) {
            // When the container cannot be built, the error is logged and the object is returned
            // with no defaults registered.
            Log.e("FirebaseRemoteConfig",
                    "The provided defaults map could not be processed.", e);
            c.e.b.b.b.l.a.d(null);
            return remoteConfig;
        }

        // Reached only after the container was built, so remoteConfig.e receives it only on
        // success.
        remoteConfig.e.c(container).m(c.e.d.v.c_2.a_4);

        return remoteConfig;

    }

    /**
     * Arity 2 given to Lambda matches Function2.
     */
    public RemoteConfigInitializer() {
        super(2);
    }
}
