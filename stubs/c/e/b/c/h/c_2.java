// Adapter: short name for com.google.android.material.bottomsheet.BottomSheetDialogFragment; G0() is dismiss()
package c.e.b.c.h;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class c_2 extends BottomSheetDialogFragment {
    public void G0() {
        dismiss();
    }
}
