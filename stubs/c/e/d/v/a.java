// Stand-in for FirebaseRemoteConfig's setConfigSettingsAsync callable (not served): stores the
// settings in the config metadata, where the fetch reads the minimum fetch interval.
package c.e.d.v;

import java.util.concurrent.Callable;

public class a implements Callable<Void> {
    private final k_2 remoteConfig;
    private final p settings;

    public a(k_2 remoteConfig, p settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.h.setMinimumFetchIntervalInSeconds(settings.a);
        return null;
    }
}
