/*
 * Holds the latest per-region vaccine list; setValue must run on the main thread and notifies
 * active observers, and the getter hands out the list as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.VacciniRegioni;

public class PageViewModelVacciniRegioni extends ViewModel {
    private MutableLiveData<List<VacciniRegioni>> mutableLiveData = new MutableLiveData<>();

    public void setVacciniRegioni(List<VacciniRegioni> list){
        mutableLiveData.setValue(list);
    }

    public LiveData<List<VacciniRegioni>> getVacciniRegioni(){
        return mutableLiveData;
    }
}
