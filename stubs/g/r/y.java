// Adapter: short name for androidx.lifecycle.ViewModel
package g.r;

import androidx.lifecycle.ViewModel;

public abstract class y extends ViewModel {
}
