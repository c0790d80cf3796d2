/*
 * Dialog button handler that closes the dialog it was clicked in. The two shared instances carry
 * mode 0 and mode 1, and each of those modes dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissOtherDialogListener implements DialogInterface.OnClickListener {
    public static final DismissOtherDialogListener firstInstance = new DismissOtherDialogListener(0);
    public static final DismissOtherDialogListener secondInstance = new DismissOtherDialogListener(1);
    /**
     * Fixed at construction; onClick handles only the values 0 and 1.
     */
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        // The clicked button index plays no part; only mode decides the branch taken.
        if (i2 != 0) {
            if (i2 != 1) {
                throw null;
            }
            dialogInterface.dismiss();
            return;
        }
        dialogInterface.dismiss();
    }

    public DismissOtherDialogListener(int i) {
        this.mode = i;
    }
}
