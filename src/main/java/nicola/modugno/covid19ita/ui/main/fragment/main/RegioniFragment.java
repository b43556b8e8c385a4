/*
 * Lists per-region data in a ListView, with a name filter and swipe-to-refresh, in the same way as
 * the province screen. onCreateView binds the list and the search field, installs the text
 * watcher, the live-data observer and the refresh listener, and then starts the first download. A
 * successful download keeps the full list in datiRegioni, shows it, and passes it to the host
 * activity. Each edit of the search text filters that stored list into a new adapter and passes
 * the matches to the activity. Before any download succeeds, the filter does nothing.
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
import nicola.modugno.covid19ita.asynctask.DownloadDatiRegioniTask;
import nicola.modugno.covid19ita.model.DatiRegione;
import nicola.modugno.covid19ita.ui.main.adapter.RegioniAdapter;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelRegioni;

import org.apache.commons.lang3.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link RegioniFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RegioniFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegioniFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_SECTION_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Only the value 2 makes download fetch anything, so without arguments this default of 1 means
     * no data is loaded.
     */
    private int mSectionNumber = 1;

    private ListView lvRegioni;
    /**
     * The last downloaded regions, kept unfiltered as the source for every search, and null until
     * a download returns a list.
     */
    private List<DatiRegione> datiRegioni;

    private OnFragmentInteractionListener mListener;

    private PageViewModelRegioni pageViewModel;

    private EditText editTextSearchRegione;
    private SwipeRefreshLayout swipeRefreshLayout;

    public RegioniFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RegioniFragment.
     */
    public static RegioniFragment newInstance(int sectionNumber) {
        RegioniFragment fragment = new RegioniFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory gives a fresh view model on each onCreate rather than one kept in the
        // fragment's ViewModelStore.
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelRegioni.class);
        if (getArguments() != null) {
            mSectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_regioni, container, false);
        // Captured once and used only by the observer below. Other paths call getActivity when
        // they run.
        final FragmentActivity ctx = getActivity();

        lvRegioni = root.findViewById(R.id.lvRegioni);

        editTextSearchRegione = root.findViewById(R.id.edt_search_regione);

        // filtra in base al nome della regione
        editTextSearchRegione.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Uses the field's full text, not the changed range, so each keystroke filters the
                // complete stored list again.
                String searchText = editTextSearchRegione.getText().toString();

                List<DatiRegione> filteredRegioni = new ArrayList<>();
                if (datiRegioni!=null){
                    for (DatiRegione datiRegione : datiRegioni){
                        // Case-insensitive substring match. An empty search keeps every region,
                        // "to" keeps both "Toscana" and "Piemonte", and a null region name never
                        // matches.
                        if (StringUtils.containsIgnoreCase(datiRegione.getDenominazioneRegione(), searchText)){
                            filteredRegioni.add(datiRegione);
                        }
                    }

                    if (getActivity()!=null){

                        RegioniAdapter regioniAdapter = new RegioniAdapter(getActivity(), filteredRegioni);
                        // A new adapter is built for every edit, replacing the previous one.
                        lvRegioni.setAdapter(regioniAdapter);
                        // mostro sull'activity le denominazioni delle regioni filtrate
                        if (mListener != null) {
                            mListener.setDatiRegioni(filteredRegioni);
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // lo osserva
        pageViewModel.getDatiRegioni().observe(getViewLifecycleOwner(), new Observer<List<DatiRegione>>() {
            @Override
            public void onChanged(final List<DatiRegione> datiRegioni) {

                // Shows the view model's list without touching datiRegioni, so filtering still
                // uses the downloaded data.
                RegioniAdapter regioniAdapter = new RegioniAdapter(ctx, datiRegioni);
                lvRegioni.setAdapter(regioniAdapter);

            }
        });


        // si preoccupa di aggiornare il refresh layout
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);

        // refresh layout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // al refresh svuoto il filtro per ripulire i dati
                editTextSearchRegione.setText("");
                // The empty setText just before this fires onTextChanged, which puts the full
                // stored list back on screen before the new download starts.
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
        // The host activity must implement the interface, or attaching fails with a
        // RuntimeException.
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
        // The null checks in the callbacks rely on this reset to avoid calling a detached
        // activity.
        mListener = null;
    }

    /**
     * Only index 2 starts a region download. Other values create no task and leave the refresh
     * indicator as it is.
     */
    private void download(int index){
        if(index==2){
            new DownloadDatiRegioniTask(new DownloadDatiRegioniTask.AsyncResponse() {
                @Override
                public void processFinish(List<DatiRegione> output) {

                    if (output!=null) {

                        // Saved before the getActivity check, so later searches use the new list
                        // even if the screen was not updated.
                        datiRegioni = output;

                        System.out.println(output);

                        // After detach, getActivity returns null, so neither the list view nor the
                        // host is touched.
                        if (getActivity()!=null){
                            RegioniAdapter regioniAdapter = new RegioniAdapter(getActivity(), output);
                            lvRegioni.setAdapter(regioniAdapter);

                            if (mListener != null) {
                                mListener.setDatiRegioni(output);
                            }
                        }
                    }

                    // termino il processo di refresh
                    if(swipeRefreshLayout.isRefreshing()) {
                        // Turned off on both success and a null result. The check avoids a reset
                        // when no refresh gesture is active.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }).execute("https://github.com/pcm-dpc/COVID-19/blob/master/dati-regioni/dpc-covid19-ita-regioni-latest.csv");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the full list after each successful download and with the matches after each
         * edit of the search text.
         */
        void setDatiRegioni(List<DatiRegione> datiRegioni);
    }


}
