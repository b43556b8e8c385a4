/*
 * Holds the latest national trend data; setValue must run on the main thread and notifies active
 * observers, and the getter exposes the data only as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import nicola.modugno.covid19ita.model.DatiAndamentoNazionale;

public class PageViewModelAndamentoNazionale extends ViewModel {
    private MutableLiveData<DatiAndamentoNazionale> mutableLiveData = new MutableLiveData<>();

    public void setDatiAndamentoNazionale(DatiAndamentoNazionale data){
        mutableLiveData.setValue(data);
    }

    public LiveData<DatiAndamentoNazionale> getDatiAndamentoNazionale(){
        return mutableLiveData;
    }
}
