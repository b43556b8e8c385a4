/*
 * Shows the latest national figures as twenty text values on one screen that can be refreshed by
 * swiping. onCreate reads the section number and creates the view model, and onCreateView binds
 * the text views, observes the view model's live data, wires the refresh listener and starts the
 * first download. The download callback writes every field of the result into the text views,
 * passes the result to the host activity through OnFragmentInteractionListener, and stops the
 * refresh indicator. The live-data observer fills the same text views, so whichever source
 * delivers last decides what is shown.
 */
package nicola.modugno.covid19ita.ui.main.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.asynctask.DownloadDatiAndamentoNazionaleTask;
import nicola.modugno.covid19ita.model.DatiAndamentoNazionale;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelAndamentoNazionale;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ItaliaFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ItaliaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ItaliaFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_SECTION_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * One text view per figure. Both the observer and the download callback write to them, so they
     * are assigned in onCreateView before observe and download are called.
     */
    private TextView tvData;
    private TextView tvStato;
    private TextView tvRicoveratiConSintomi;
    private TextView tvTerapiaIntensiva;
    private TextView tvTotaleOspedalizzati;
    private TextView tvIsolamentoDomiciliare;
    private TextView tvTotalePositivi;
    private TextView tvVariazioneTotalePositivi;
    private TextView tvNuoviPositivi;
    private TextView tvDimessiGuariti;
    private TextView tvDeceduti;
    private TextView tvCasiDaSospettoDiagnostico;
    private TextView tvCasiDaScreening;
    private TextView tvTotaleCasi;
    private TextView tvTamponi;
    private TextView tvCasiTestati;
    private TextView tvNote;
    private TextView tvIngressiTerapiaIntensiva;
    private TextView tvNoteTest;
    private TextView tvNoteCasi;

    /**
     * Kept as a field because the download callback runs after onCreateView has returned and must
     * still be able to stop the refresh animation.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Chooses whether download does anything. It stays 1 when no arguments were given, and 1 is
     * the only value for which this fragment starts a download.
     */
    private int mSectionNumber = 1;

    /**
     * The host activity, set in onAttach and cleared in onDetach. Callbacks test it for null
     * because a download can finish after the fragment has been detached.
     */
    private OnFragmentInteractionListener mListener;

    private PageViewModelAndamentoNazionale pageViewModel;


    public ItaliaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment ItaliaFragment.
     */
    public static ItaliaFragment newInstance(int sectionNumber) {
        // The section number goes into the argument bundle rather than into a field, so it
        // survives the system recreating the fragment and onCreate reads it back.
        ItaliaFragment fragment = new ItaliaFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds a new view model on every onCreate. The instance is not taken
        // from the fragment's ViewModelStore, so its state is not kept when the fragment is
        // recreated.
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelAndamentoNazionale.class);
        // A fragment built with the empty constructor has no arguments, so mSectionNumber keeps
        // its default of 1.
        if (getArguments() != null) {
            mSectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_italia, container, false);

        // ottengo i textview da aggiornare in funzione dei dati scaricati
        tvData = root.findViewById(R.id.tv_data_value);
        tvStato = root.findViewById(R.id.tv_stato_value);
        tvRicoveratiConSintomi = root.findViewById(R.id.tv_ricoverati_con_sintomi_value);
        tvTerapiaIntensiva = root.findViewById(R.id.tv_terapia_intensiva_value);
        tvTotaleOspedalizzati = root.findViewById(R.id.tv_totale_ospedalizzati_value);
        tvIsolamentoDomiciliare = root.findViewById(R.id.tv_isolamento_domiciliare_value);
        tvTotalePositivi = root.findViewById(R.id.tv_totale_positivi_value);
        tvVariazioneTotalePositivi = root.findViewById(R.id.tv_variazione_totale_positivi_value);
        tvNuoviPositivi = root.findViewById(R.id.tv_nuovi_positivi_value);
        tvDimessiGuariti = root.findViewById(R.id.tv_dimessi_guariti_value);
        tvDeceduti = root.findViewById(R.id.tv_deceduti_value);
        tvCasiDaSospettoDiagnostico = root.findViewById(R.id.tv_casi_da_sospetto_diagnostico_value);
        tvCasiDaScreening = root.findViewById(R.id.tv_casi_da_screening_value);
        tvTotaleCasi = root.findViewById(R.id.tv_totale_casi_value);
        tvTamponi = root.findViewById(R.id.tv_tamponi_value);
        tvCasiTestati = root.findViewById(R.id.tv_casi_testati_value);
        tvNote = root.findViewById(R.id.tv_note_value);
        tvIngressiTerapiaIntensiva = root.findViewById(R.id.tv_ingressi_terapia_intensiva_value);
        tvNoteTest = root.findViewById(R.id.tv_note_test_value);
        tvNoteCasi = root.findViewById(R.id.tv_note_casi_value);

        // lo osserva
        pageViewModel.getDatiAndamentoNazionale().observe(getViewLifecycleOwner(), new Observer<DatiAndamentoNazionale>() {
            // The observer is tied to the view lifecycle, so it is removed when the view is
            // destroyed and never writes to text views of an old layout.
            @Override
            public void onChanged(final DatiAndamentoNazionale datiAndamentoNazionale) {

                // Copies each field of the new value into its text view in the same order as the
                // download callback, with no null check on the value.
                tvData.setText(datiAndamentoNazionale.getData());
                tvStato.setText(datiAndamentoNazionale.getStato());
                tvRicoveratiConSintomi.setText(datiAndamentoNazionale.getRicoveratiConSintomi());
                tvTerapiaIntensiva.setText(datiAndamentoNazionale.getTerapiaIntensiva());
                tvTotaleOspedalizzati.setText(datiAndamentoNazionale.getTotaleOspedalizzati());
                tvIsolamentoDomiciliare.setText(datiAndamentoNazionale.getIsolamentoDomiciliare());
                tvTotalePositivi.setText(datiAndamentoNazionale.getTotalePositivi());
                tvVariazioneTotalePositivi.setText(datiAndamentoNazionale.getVariazioneTotalePositivi());
                tvNuoviPositivi.setText(datiAndamentoNazionale.getNuoviPositivi());
                tvDimessiGuariti.setText(datiAndamentoNazionale.getDimessiGuariti());
                tvDeceduti.setText(datiAndamentoNazionale.getDeceduti());
                tvCasiDaSospettoDiagnostico.setText(datiAndamentoNazionale.getCasiDaSospettoDiagnostico());
                tvCasiDaScreening.setText(datiAndamentoNazionale.getCasiDaScreening());
                tvTotaleCasi.setText(datiAndamentoNazionale.getTotaleCasi());
                tvTamponi.setText(datiAndamentoNazionale.getTamponi());
                tvCasiTestati.setText(datiAndamentoNazionale.getCasiTestati());
                tvNote.setText(datiAndamentoNazionale.getNote());
                tvIngressiTerapiaIntensiva.setText(datiAndamentoNazionale.getIngressiTerapiaIntensiva());
                tvNoteTest.setText(datiAndamentoNazionale.getNoteTest());
                tvNoteCasi.setText(datiAndamentoNazionale.getNoteCasi());

            }
        });

        // si preoccupa di aggiornare il refresh layout
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);

        // refresh layout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                System.out.println("refreshing...");
                // A swipe starts a fresh download. The spinner that the gesture turned on stays
                // visible until processFinish switches it off.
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
        // The host activity must implement the interface. Otherwise attaching fails with a
        // RuntimeException whose message names the context.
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
        // Clearing the reference here is what makes the null check in processFinish skip the host
        // after detach.
        mListener = null;
    }

    /**
     * Starts a download only when the section number is 1. For any other number no task is created
     * and the refresh indicator is left unchanged.
     */
    private void download(int sectionNumber){
        if (sectionNumber==1){
            // Each call creates its own task, so repeated swipes can start several downloads, and
            // each one updates the views when it finishes.
            new DownloadDatiAndamentoNazionaleTask(new DownloadDatiAndamentoNazionaleTask.AsyncResponse() {
                @Override
                public void processFinish(DatiAndamentoNazionale output) {

                    // A null result skips every view update and the listener call, but control
                    // still reaches the code below that stops the refresh indicator.
                    if (output!=null) {

                        System.out.println(output);

                        // getActivity returns null once the fragment has been detached. In that
                        // case no text view is written and the host is not notified.
                        if (getActivity()!=null){
                            // utilizzo l'oggeto per aggiornare l'interfaccia utente
                            tvData.setText(output.getData());
                            tvStato.setText(output.getStato());
                            tvRicoveratiConSintomi.setText(output.getRicoveratiConSintomi());
                            tvTerapiaIntensiva.setText(output.getTerapiaIntensiva());
                            tvTotaleOspedalizzati.setText(output.getTotaleOspedalizzati());
                            tvIsolamentoDomiciliare.setText(output.getIsolamentoDomiciliare());
                            tvTotalePositivi.setText(output.getTotalePositivi());
                            tvVariazioneTotalePositivi.setText(output.getVariazioneTotalePositivi());
                            tvNuoviPositivi.setText(output.getNuoviPositivi());
                            tvDimessiGuariti.setText(output.getDimessiGuariti());
                            tvDeceduti.setText(output.getDeceduti());
                            tvCasiDaSospettoDiagnostico.setText(output.getCasiDaSospettoDiagnostico());
                            tvCasiDaScreening.setText(output.getCasiDaScreening());
                            tvTotaleCasi.setText(output.getTotaleCasi());
                            tvTamponi.setText(output.getTamponi());
                            tvCasiTestati.setText(output.getCasiTestati());
                            tvNote.setText(output.getNote());
                            tvIngressiTerapiaIntensiva.setText(output.getIngressiTerapiaIntensiva());
                            tvNoteTest.setText(output.getNoteTest());
                            tvNoteCasi.setText(output.getNoteCasi());

                            if (mListener!=null){
                                // Hands the host activity the same object that was just shown in
                                // the text views.
                                mListener.setDatiAndamentoNazionale(output);
                            }
                        }
                    }

                    // termino il processo di refresh
                    if(swipeRefreshLayout.isRefreshing()) {
                        // Runs on both success and a null result, so a failed refresh does not
                        // leave the spinner running. The isRefreshing check skips the reset when
                        // no spinner was shown, as after the initial download.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }).execute("https://github.com/pcm-dpc/COVID-19/blob/master/dati-andamento-nazionale/dpc-covid19-ita-andamento-nazionale-latest.csv");
        }
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with each non-null download result while the fragment is attached and has an
         * activity.
         */
        void setDatiAndamentoNazionale(DatiAndamentoNazionale datiAndamentoNazionale);
    }

}
