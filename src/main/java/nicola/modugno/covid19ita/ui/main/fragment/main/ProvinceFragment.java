/*
 * Lists per-province data in a ListView, with a filter on the province name and swipe-to-refresh.
 * onCreateView binds the views, installs the filter watcher, the live-data observer and the
 * refresh listener, and then starts a download. The download callback stores the full list in
 * datiProvince, shows it and forwards it to the host activity. The filter always works on that
 * stored list, building a new adapter for the matches and also sending the matches to the
 * activity. Until the first successful download nothing can be filtered.
 */
package nicola.modugno.covid19ita.ui.main.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.asynctask.DownloadDatiProvinceTask;
import nicola.modugno.covid19ita.model.DatiProvincia;
import nicola.modugno.covid19ita.ui.main.adapter.ProvinceAdapter;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelProvince;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ProvinceFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ProvinceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProvinceFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_SECTION_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Downloads happen only when this is 3. With the default of 1, a fragment created without
     * arguments never downloads.
     */
    private int mSectionNumber = 1;


    private ListView lvProvince;
    /**
     * The full, unfiltered list from the last successful download, or null before one has
     * succeeded. Filter results are never stored here.
     */
    private List<DatiProvincia> datiProvince;

    private OnFragmentInteractionListener mListener;

    private PageViewModelProvince pageViewModel;

    private EditText editTextSearchProvince;
    private SwipeRefreshLayout swipeRefreshLayout;

    public ProvinceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProvinceFragment.
     */
    public static ProvinceFragment newInstance(int sectionNumber) {
        ProvinceFragment fragment = new ProvinceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new view model is created on each onCreate through NewInstanceFactory, not taken from
        // the fragment's ViewModelStore.
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelProvince.class);
        if (getArguments() != null) {
            mSectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_province, container, false);
        // The activity is captured once here for the observer, while the filter and download paths
        // call getActivity again each time.
        final FragmentActivity ctx = getActivity();

        lvProvince = root.findViewById(R.id.lvPronvince);

        editTextSearchProvince = root.findViewById(R.id.edt_search_provincia);

        // filtra in base al nome della provincia
        editTextSearchProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole current text instead of the change offsets, so every edit
                // filters from scratch over the full list.
                String searchText = editTextSearchProvince.getText().toString();

                List<DatiProvincia> filteredProvince = new ArrayList<>();
                if (datiProvince!=null){
                    for (DatiProvincia datiProvincia : datiProvince){
                        // Case-insensitive substring test. An empty search keeps every entry, "mi"
                        // keeps both "Milano" and "Rimini", and an entry whose name is null never
                        // matches.
                        if (StringUtils.containsIgnoreCase(datiProvincia.getDenominazioneProvincia(), searchText)){
                            filteredProvince.add(datiProvincia);
                        }
                    }

                    if (getActivity()!=null){

                        // Each change of text builds a new adapter that replaces the previous one,
                        // even when the set of matches is unchanged.
                        ProvinceAdapter provinceAdapter = new ProvinceAdapter(getActivity(), filteredProvince);
                        lvProvince.setAdapter(provinceAdapter);
                        // mostro sull'activity le denominazioni delle province filtrate
                        if (mListener != null) {
                            mListener.setDatiProvince(filteredProvince);
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // lo osserva
        pageViewModel.getDatiProvince().observe(getViewLifecycleOwner(), new Observer<List<DatiProvincia>>() {
            @Override
            public void onChanged(final List<DatiProvincia> datiProvince) {

                // Replaces the list with the view model's data. This does not change datiProvince,
                // so a later filter still works on the downloaded list.
                ProvinceAdapter provinceAdapter = new ProvinceAdapter(ctx, datiProvince);
                lvProvince.setAdapter(provinceAdapter);

            }
        });


        // si preoccupa di aggiornare il refresh layout
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);

        // refresh layout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // al refresh svuoto il filtro per ripulire i dati
                editTextSearchProvince.setText("");
                // Clearing the search text just above fires onTextChanged with an empty search,
                // which restores the full stored list until the new download replaces it.
                System.out.println("refreshing...");
                download(mSectionNumber);
            }
        });


        // download iniziale
        download(mSectionNumber);

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host activity implements
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, the callbacks skip the host because they check the reference for null.
        mListener = null;
    }

    /**
     * Only index 3 starts a province download. Any other value creates no task and does not stop
     * the refresh indicator.
     */
    private void download(int index){
        if (index==3){
            new DownloadDatiProvinceTask(new DownloadDatiProvinceTask.AsyncResponse() {
                @Override
                public void processFinish(List<DatiProvincia> output) {

                    if (output!=null) {

                        // The list is stored before the getActivity check, so the filter sees the
                        // new data even when the views are not updated.
                        datiProvince = output;

                        System.out.println(output);

                        // After detach, getActivity returns null, and the list view and the host
                        // are left untouched.
                        if (getActivity()!=null){
                            ProvinceAdapter provinceAdapter = new ProvinceAdapter(getActivity(), output);
                            lvProvince.setAdapter(provinceAdapter);

                            if (mListener != null) {
                                mListener.setDatiProvince(output);
                            }
                        }
                    }

                    // termino il processo di refresh
                    if(swipeRefreshLayout.isRefreshing()) {
                        // Stopped on both success and a null result. The check skips the reset
                        // when no refresh gesture is in progress.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }).execute("https://github.com/pcm-dpc/COVID-19/blob/master/dati-province/dpc-covid19-ita-province-latest.csv");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the full list after each successful download and the filtered list after each
         * change of the search text.
         */
        void setDatiProvince(List<DatiProvincia> datiProvince);
    }



}
