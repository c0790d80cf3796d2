/*
 * Handles a callback that receives a status object, logs one line per entry in its map, then
 * starts native ad loading on the download screen. Each entry's key and the two values from its
 * status are formatted into a log line. The host fragment's download_layout and the AdMob and
 * Facebook unit ids from string resources are then handed to a NativeAdLoader, which
 * AdsFragment.loadWithPriority runs with the priority from adDetails.
 */
package app.ads;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.nativead.NativeAdLoader;
import c.e.b.b.a.x.c_2;
import c.e.b.b.a.x.a;
import c.e.b.b.a.x.b;

import com.example.facbookvideodownloader.utils.RemoteAdDetails;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;

public final class AdsInitListener implements c_2 {
    public final AdsFragment.Host host;
    public final RemoteAdDetails adDetails;

    public AdsInitListener(AdsFragment.Host host, RemoteAdDetails adDetails) {
        this.host = host;
        this.adDetails = adDetails;
    }

    @Override
    public final void a(b initializationStatus) {
        Intrinsics.checkNotNullExpressionValue(initializationStatus, "initializationStatus");
        Map<String, a> statusMap = initializationStatus.a();
        for (String adapterClass : statusMap.keySet()) {
            a status = statusMap.get(adapterClass);
            // A key mapped to null stops the loop with a NullPointerException, so later entries
            // are not logged and no ad loading starts.
            if (status == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Object[] objArr = new Object[]{adapterClass, status.a(), status.b()};
            String log = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(objArr, 3));
            Intrinsics.checkNotNullExpressionValue(log, "java.lang.String.format(format, *args)");
            Log.e("MyApp", log);
        }

        // requireView() throws if the host fragment has no view at this point, so the callback
        // must arrive while that view exists.
        ConstraintLayout layout = (ConstraintLayout) host.fragment.requireView().findViewById(R.id.download_layout);
        Intrinsics.checkNotNullExpressionValue(layout, "download_layout");
        String admobUnitId = host.fragment.getString(R.string.admob_download_screen_native);
        Intrinsics.checkNotNullExpressionValue(admobUnitId, "getString(R.string.admob_download_screen_native)");
        String facebookUnitId = host.fragment.getString(R.string.fb_download_screen_native);
        Intrinsics.checkNotNullExpressionValue(facebookUnitId, "getString(R.string.fb_download_screen_native)");
        AdsFragment.loadWithPriority(new NativeAdLoader(layout, admobUnitId, facebookUnitId), adDetails.getPriority(), 2, R.layout.facebook_native_layout);
    }
}
