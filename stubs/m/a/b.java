// Adapter: short name for timber.log.Timber.Tree; a logs at debug, b at info, through the real Timber
package m.a;

import timber.log.Timber;

public final class b {
    private final String tag;

    public b(String tag) {
        this.tag = tag;
    }

    public void a(String message, Object... args) {
        if (tag == null) {
            Timber.d(message, args);
        } else {
            Timber.tag(tag).d(message, args);
        }
    }

    public void b(String message, Object... args) {
        if (tag == null) {
            Timber.i(message, args);
        } else {
            Timber.tag(tag).i(message, args);
        }
    }
}
