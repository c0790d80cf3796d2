/*
 * Callback that AdRepository attaches to its fetch chain. It turns the debug_ad_config_nov value
 * into RemoteAdSettings and publishes five ad entries. The method a() reads the active value, then
 * the default, then an empty string, logs it, and parses it as one JSON document. A null result
 * falls back to an all-default RemoteAdSettings. Each of the repository's five holders then gets
 * its matching field through h: native, list native, splash, open, open player. The task is only
 * null-checked, so the value is read whether the fetch succeeded or not.
 */
package app.repository;

import android.util.Log;

import c.e.b.b.g.c_2;
import c.e.b.b.g.h_2;
import c.e.d.v.k_2;
import c.e.d.v.r.m_2;
import c.e.d.v.r.p;
import com.google.gson.stream.MalformedJsonException;
import c.e.e.i_2;
import c.e.e.o;
import c.e.e.v;

import com.example.facbookvideodownloader.utils.RemoteAdDetails;
import com.example.facbookvideodownloader.utils.RemoteAdSettings;

import g.r.r;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import timber.log.Timber;

public final class RemoteAdConfigListener<TResult> implements c_2<Boolean> {
    /**
     * Read on each callback for its remoteConfig object and the five holders.
     */
    public final AdRepository repository;

    public RemoteAdConfigListener(AdRepository adRepository) {
        this.repository = adRepository;
    }

    @Override
    public final void a(h_2<Boolean> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        k_2 remoteConfig = this.repository.remoteConfig;
        p configValue;
        // A null remoteConfig leaves configValue null, which checkNotNullExpressionValue below
        // turns into an exception.
        if (remoteConfig != null) {
            // Active value first, then the default value, else an empty static value
            m_2 getHandler = remoteConfig.g;
            c.e.d.v.r.k_2 activeConfigs = m_2.a(getHandler.c_4);
            String activeValue;
            if (activeConfigs != null) {
                try {
                    // getString throws JSONException when the key is missing, which is treated the
                    // same as no active value.
                    activeValue = activeConfigs.b.getString("debug_ad_config_nov");
                } catch (JSONException e) {
                    activeValue = null;
                }
            } else {
                activeValue = null;
            }
            if (activeValue != null) {
                // The active container is read again and handed with the key to each listener in
                // getHandler.a, each run on executor b, while holding the lock on that collection.
                c.e.d.v.r.k_2 listenerConfigs = m_2.a(getHandler.c_4);
                if (listenerConfigs != null) {
                    synchronized (getHandler.a) {
                        for (c.e.b.b.b.k.b listener : getHandler.a) {
                            getHandler.b.execute(() -> listener.a("debug_ad_config_nov", listenerConfigs));
                        }
                    }
                }
                // Second argument 2 marks the active source; the default and empty branches use 1
                // and 0.
                configValue = new p(activeValue, 2);
            } else {
                c.e.d.v.r.k_2 defaultConfigs = m_2.a(getHandler.d);
                String defaultValue;
                if (defaultConfigs != null) {
                    try {
                        defaultValue = defaultConfigs.b.getString("debug_ad_config_nov");
                    } catch (JSONException e) {
                        defaultValue = null;
                    }
                } else {
                    defaultValue = null;
                }
                if (defaultValue != null) {
                    configValue = new p(defaultValue, 1);
                } else {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.",
                            "FirebaseRemoteConfigValue", "debug_ad_config_nov"));
                    // The empty string still goes to the parser: peeking it throws EOFException
                    // with isEmpty true, so parsed stays null and the fallback settings are used.
                    configValue = new p("", 0);
                }
            }
        } else {
            configValue = null;
        }
        Intrinsics.checkNotNullExpressionValue(configValue, "remoteConfig?.getValue(A\u2026oteConfigUtil.AD_SETTING)");
        // Logs the raw string before parsing, including the empty case.
        Timber.d("config data is " + configValue.a(), new Object[0]);
        i_2 gson = new i_2();
        String json = configValue.a();
        Object parsed = null;
        if (json != null) {
            // Lenient parse; an empty document yields null
            StringReader reader = new StringReader(json);
            c.e.e.c0.a jsonReader = new c.e.e.c0.a(reader);
            jsonReader.p = false;
            boolean isEmpty = true;
            jsonReader.p = true;
            try {
                // F() peeks the first token; isEmpty is cleared only after it succeeds, which
                // tells an empty document apart from a truncated one.
                jsonReader.F();
                isEmpty = false;
                parsed = gson.b(new c.e.e.b0.a<>(RemoteAdSettings.class)).a(jsonReader);
            } catch (EOFException e) {
                // After the first token was seen, an EOFException means the JSON ended early and
                // is rethrown wrapped in v.
                if (!isEmpty) {
                    throw new v(e);
                }
            } catch (IllegalStateException e) {
                throw new v(e);
            } catch (IOException e) {
                throw new v(e);
            } catch (AssertionError e) {
                // Rethrown with a fixed message prefix, keeping the original error as its cause.
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.p = false;
            }
            // Only a successful parse is checked for trailing content: for input "{} {}" the first
            // object parses, the next peek sees another object instead of END_DOCUMENT, and o is
            // thrown.
            if (parsed != null) {
                try {
                    if (jsonReader.F() != c.e.e.c0.b.END_DOCUMENT) {
                        throw new o("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new v(e);
                } catch (IOException e) {
                    throw new o(e);
                }
            }
        }
        // Wrap primitive types before casting
        Class<?> type = RemoteAdSettings.class;
        Class<?> wrappedType;
        // type is fixed to RemoteAdSettings.class, so every primitive test fails and wrappedType
        // equals type.
        if (type == int.class) {
            wrappedType = Integer.class;
        } else if (type == float.class) {
            wrappedType = Float.class;
        } else if (type == byte.class) {
            wrappedType = Byte.class;
        } else if (type == double.class) {
            wrappedType = Double.class;
        } else if (type == long.class) {
            wrappedType = Long.class;
        } else if (type == char.class) {
            wrappedType = Character.class;
        } else if (type == boolean.class) {
            wrappedType = Boolean.class;
        } else if (type == short.class) {
            wrappedType = Short.class;
        } else if (type == void.class) {
            wrappedType = Void.class;
        } else {
            wrappedType = type;
        }
        // Class.cast accepts null, so an empty or null document reaches the fallback below instead
        // of throwing.
        RemoteAdSettings settings = (RemoteAdSettings) wrappedType.cast(parsed);
        if (settings == null) {
            Log.e("allsetting", "is null");
            // Same all-default construction as the defaults registered in RemoteConfigInitializer.
            settings = new RemoteAdSettings(null, null, null, null, null, 31, null);
        }
        // AdRepository assigns all five holders in its constructor, so these checks pass there;
        // each getter's result goes to h unchanged.
        r<RemoteAdDetails> nativeAd = this.repository.nativeAd;
        if (nativeAd != null) {
            nativeAd.h(settings.getDownload_native());
        }
        r<RemoteAdDetails> nativeListAd = this.repository.nativeListAd;
        if (nativeListAd != null) {
            nativeListAd.h(settings.getDownload_list_native());
        }
        r<RemoteAdDetails> splashAd = this.repository.splashAd;
        if (splashAd != null) {
            splashAd.h(settings.getSplash_interstitial());
        }
        r<RemoteAdDetails> openAd = this.repository.openAd;
        if (openAd != null) {
            openAd.h(settings.getOpen_ad_interstitial());
        }
        r<RemoteAdDetails> openPlayerAd = this.repository.openPlayerAd;
        if (openPlayerAd != null) {
            openPlayerAd.h(settings.getOpen_player_interstitial());
        }
    }
}
