/*
 * Holds the latest list of vaccination-point data and exposes it as read-only LiveData. The setter
 * uses setValue, so it must be called on the main thread, and it notifies any active observers at
 * once.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.VacciniPuntiSomministrazioni;

public class PageViewModelVacciniPuntiSomministrazione extends ViewModel {

  private MutableLiveData<List<VacciniPuntiSomministrazioni>> mutableLiveData = new MutableLiveData<>();

  public void setVacciniPuntiSomministrazione(List<VacciniPuntiSomministrazioni> list){
    mutableLiveData.setValue(list);
  }

  public LiveData<List<VacciniPuntiSomministrazioni>> getVacciniPuntiSomministrazione(){
    return mutableLiveData;
  }
}
