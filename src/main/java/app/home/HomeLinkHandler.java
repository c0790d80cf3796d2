/*
 * Takes a text value. A null value is ignored, and any other value is stored as the dashboard's
 * URL input. A valid link is also written into link_edit_text. If write-storage permission is
 * granted, the video is downloaded and both copyFbPostLink and the URL input get an empty string.
 * Without that permission, a permission request is built instead.
 */
package app.home;

import android.content.Context;
import android.widget.EditText;

import app.ads.nativead.DownloaderUtilsKt;

import com.example.facbookvideodownloader.ui.homedashboard.HomeDashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import videodownloader.facebookvideodownloader.fbvideodownloader.fastvideodownloaderforfacebook.R;
import androidx.core.content.ContextCompat;

public final class HomeLinkHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeDashboard dashboard;

    public HomeLinkHandler(HomeDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public Unit invoke(Object obj) {
        String text = (String) obj;
        if (text != null) {
            this.dashboard.setUrlInput(text);
            // An invalid link stays stored as the URL input, but nothing else happens.
            if (DownloaderUtilsKt.isLinkValid(text)) {
                EditText editText = (EditText) this.dashboard.findCachedView(R.id.link_edit_text);
                if (editText != null) {
                    editText.setText(text);
                }
                Context context = this.dashboard.getContext();
                if (context != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        this.dashboard.downloadVideo(text);
                        // The context is fetched and null-checked again after downloadVideo. If it
                        // is null then, only the copyFbPostLink call is skipped and the input is
                        // still cleared.
                        context = this.dashboard.getContext();
                        if (context != null) {
                            DownloaderUtilsKt.copyFbPostLink(context, "");
                        }
                        this.dashboard.setUrlInput("");
                    } else {
                        // The permission path neither downloads nor clears the input, so the
                        // stored text remains. Fields on the object from c_2.b are set to the
                        // listener, the message and both storage permissions, and then a() is
                        // called.
                        c.f.a.c_2 builder = c.f.a.c_2.b(this.dashboard.getContext());
                        builder.a_4 = this.dashboard.getPermissionListener();
                        builder.c_4 = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
                        builder.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                        builder.a();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
