// Adapter: short name for androidx.lifecycle.MutableLiveData; h is postValue
package g.r;

import androidx.lifecycle.MutableLiveData;

public class r<T> extends MutableLiveData<T> {
    public void h(T value) {
        postValue(value);
    }
}
