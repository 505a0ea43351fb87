/*
 * Android view model base that owns a Boolean loading LiveData, which starts at false and is
 * exposed through a getter and a setter.
 */
package es.elvano.app.ui.base.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import auth.AuthRepository;

public class BaseViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> loadingLiveData;

    public BaseViewModel(Application applicationContext, AuthRepository dataProvider) {
        super(applicationContext);

        loadingLiveData = new MutableLiveData<>();
        // MutableLiveData.setValue must run on the main thread, so this constructor has to be
        // called there.
        loadingLiveData.setValue(Boolean.FALSE);
    }

    /***** GETTERS *****/

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /***** SETTERS *****/

    public final void setLoadingLiveData(MutableLiveData<Boolean> liveData) {
        // Observers attached to the replaced LiveData object see no later values set on the new
        // one.
        loadingLiveData = liveData;
    }
}
