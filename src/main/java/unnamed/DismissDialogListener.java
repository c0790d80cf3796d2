/*
 * Dialog button handler that closes the dialog it was clicked in. The two shared instances differ
 * only in their mode, and both mode 0 and mode 1 dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener firstInstance = new DismissDialogListener(0);
    public static final DismissDialogListener secondInstance = new DismissDialogListener(1);
    /**
     * Fixed at construction; onClick handles only the values 0 and 1.
     */
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        // The clicked button index is ignored, so the listener behaves the same on any button.
        if (i2 != 0) {
            if (i2 != 1) {
                throw null;
            }
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.dismiss();
    }

    public DismissDialogListener(int i) {
        this.mode = i;
    }
}
