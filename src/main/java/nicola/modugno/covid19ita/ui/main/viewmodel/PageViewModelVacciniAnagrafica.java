/*
 * Holds the latest list of vaccine registry data for observers; setValue must be called on the
 * main thread, and the getter hands out the data as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.VacciniAnagrafica;

public class PageViewModelVacciniAnagrafica extends ViewModel {

  private MutableLiveData<List<VacciniAnagrafica>> mutableLiveData = new MutableLiveData<>();

  public void setVacciniAnagrafica(List<VacciniAnagrafica> list){
    mutableLiveData.setValue(list);
  }

  public LiveData<List<VacciniAnagrafica>> getVacciniAnagrafica(){
    return mutableLiveData;
  }
}
