/*
 * Holds the latest list of vaccine delivery data; setValue must be called on the main thread, and
 * the getter hands out the data as read-only LiveData.
 */
package nicola.modugno.covid19ita.ui.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import nicola.modugno.covid19ita.model.VacciniConsegne;

public class PageViewModelVacciniConsegne extends ViewModel {

  private MutableLiveData<List<VacciniConsegne>> mutableLiveData = new MutableLiveData<>();

  public void setVacciniConsegne(List<VacciniConsegne> list){
    mutableLiveData.setValue(list);
  }

  public LiveData<List<VacciniConsegne>> getVacciniConsegne(){
    return mutableLiveData;
  }
}
