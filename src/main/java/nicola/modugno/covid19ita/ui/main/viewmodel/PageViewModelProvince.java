/*
 * Holds the latest list of province data for observers; setValue must be called on the main
 * thread, and the getter hands out the data as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.DatiProvincia;

public class PageViewModelProvince extends ViewModel {
    private MutableLiveData<List<DatiProvincia>> mutableLiveData = new MutableLiveData<>();

    public void setDatiProvince(List<DatiProvincia> list){
        mutableLiveData.setValue(list);
    }

    public LiveData<List<DatiProvincia>> getDatiProvince(){
        return mutableLiveData;
    }
}
