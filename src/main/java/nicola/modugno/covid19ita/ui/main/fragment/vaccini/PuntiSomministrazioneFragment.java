/*
 * Downloads a list of VacciniPuntiSomministrazioni records from a CSV address and lists them as
 * four-cell rows in a TableLayout. The page ViewModel's list and each download result follow the
 * same path: every table child but the first is removed, then one row per record is appended.
 * Results are also passed to the host activity, which must implement
 * OnFragmentInteractionListener. Pull-to-refresh and view creation both call download, which acts
 * only for section number 4.
 */
package nicola.modugno.covid19ita.ui.main.fragment.vaccini;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.asynctask.DownloadVacciniPuntiSomministrazioniTask;
import nicola.modugno.covid19ita.model.VacciniPuntiSomministrazioni;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelVacciniPuntiSomministrazione;

public class PuntiSomministrazioneFragment extends Fragment {

    /**
     * A new instance per onCreate from NewInstanceFactory, so it is not scoped to the activity;
     * the observer redraws the table from its list.
     */
    private PageViewModelVacciniPuntiSomministrazione pageViewModel;
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Left at 1 when no arguments are set, and download only reacts to 4, so such a fragment never
     * fetches data.
     */
    private int index = 1;
    /**
     * Non-null only between onAttach and onDetach; the download callback checks it before
     * forwarding.
     */
    private PuntiSomministrazioneFragment.OnFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    TableLayout tableLayout;


    /**
     * The framework keeps fragment arguments across recreation, so the section number survives it.
     */
    public static PuntiSomministrazioneFragment newInstance(int index) {
        PuntiSomministrazioneFragment fragment = new PuntiSomministrazioneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelVacciniPuntiSomministrazione.class);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vaccini_punti_somministrazioni, container, false);
        // Table
        tableLayout = root.findViewById(R.id.tlGridTable);

        //ViewModel Observer
        pageViewModel.getVacciniPuntiSomministrazione().observe(getViewLifecycleOwner(), new Observer<List<VacciniPuntiSomministrazioni>>() {
            @Override
            public void onChanged(List<VacciniPuntiSomministrazioni> puntiSomministrazioni) {
                // Removing the old rows first keeps repeated updates from piling rows up.
                cleanTable();
                updateTable(puntiSomministrazioni);
            }
        });

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.println("refreshing...");
                        // Same section number as the first load; processFinish clears the spinner.
                        download(index);
                    }
                }
        );
        // The first fetch happens on every view creation, including after the view is rebuilt.
        download(index);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException unless the host implements the interface.
        if (context instanceof PuntiSomministrazioneFragment.OnFragmentInteractionListener) {
            mListener = (PuntiSomministrazioneFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Only index 4 starts DownloadVacciniPuntiSomministrazioniTask; the callback redraws the
     * table, forwards the list and ends the refresh.
     */
    private void download(final int index) {
        if (index == 4) {
            new DownloadVacciniPuntiSomministrazioniTask(
                    new DownloadVacciniPuntiSomministrazioniTask.AsyncResponse() {
                        @Override
                        public void processFinish(List<VacciniPuntiSomministrazioni> output) {
                            // Skips a null result; getActivity() must be non-null because the new
                            // TableRow and TextViews use it as context.
                            if (output != null && getActivity() != null) {
                                cleanTable();
                                updateTable(output);

                                    if (mListener != null) {
                                        mListener.setVacciniPuntiSomministrazione(output);
                                    }
                                }
                            // Executed for null and non-null results alike, so the spinner always
                            // stops.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }).execute("https://github.com/italia/covid19-opendata-vaccini/blob/master/dati/punti-somministrazione-latest.csv");

        }
    }


    public interface OnFragmentInteractionListener {
        void setVacciniPuntiSomministrazione(List<VacciniPuntiSomministrazioni> result);
    }

    /**
     * Keeps child 0 and removes all later children. Collecting them first avoids the index shift
     * that removal during an ascending loop would cause; 4 children leave 1.
     */
    private void cleanTable() {
        int count = tableLayout.getChildCount();
        List<View> views = new ArrayList<>();
        for (int i = 1; i < count; i++) {
            views.add(tableLayout.getChildAt(i));
        }
        for (View view : views) {
            tableLayout.removeView(view);
        }
    }

    /**
     * Adds rows in list order with cells from getNomeArea, getProvincia, getComune and
     * getPresidioOspedaliero; an empty list adds none.
     */
    private void updateTable(List<VacciniPuntiSomministrazioni> update) {
        for (VacciniPuntiSomministrazioni somministrazioni : update) {
            // One params object for all four cells of the row, with a 2 px end margin between
            // cells.
            final TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.setMarginEnd(2);

            TableRow row = new TableRow(getActivity());
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            TextView column1 = new TextView(getActivity());
            column1.setText(somministrazioni.getNomeArea());
            column1.setLayoutParams(rowLayoutParams);
            row.addView(column1);

            TextView column2 = new TextView(getActivity());
            column2.setText(somministrazioni.getProvincia());
            column2.setLayoutParams(rowLayoutParams);
            row.addView(column2);

            TextView column3 = new TextView(getActivity());
            column3.setText(somministrazioni.getComune());
            column3.setLayoutParams(rowLayoutParams);
            row.addView(column3);

            TextView column4 = new TextView(getActivity());
            column4.setText(somministrazioni.getPresidioOspedaliero());
            column4.setLayoutParams(rowLayoutParams);
            row.addView(column4);

            tableLayout.addView(row);
        }
    }
}
