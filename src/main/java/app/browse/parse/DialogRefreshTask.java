package app.browse.parse;

import android.app.Dialog;

/**
 * Re-shows the owner's dialog by dismissing it and showing it again.
 */
public final class DialogRefreshTask implements Runnable {
    public final BrowserFragment owner;

    public DialogRefreshTask(BrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = owner.dialog;
        // A null dialog makes this a no-op; dismiss runs before show so the dialog reappears.
        if (dialog != null) {
            dialog.dismiss();
            dialog.show();
        }
    }
}
