/*
 * Holds the latest list of region data for observers; setValue must be called on the main thread,
 * and the getter hands out the data as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.DatiRegione;

public class PageViewModelRegioni extends ViewModel {

    private MutableLiveData<List<DatiRegione>> mutableLiveData = new MutableLiveData<>();

    public void setDatiRegioni(List<DatiRegione> list){
        mutableLiveData.setValue(list);
    }

    public LiveData<List<DatiRegione>> getDatiRegioni(){
        return mutableLiveData;
    }
}
