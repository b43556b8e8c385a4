/*
 * Downloads a list of VacciniAnagrafica records from a CSV address and shows them as rows of a
 * TableLayout. onCreateView inflates the layout, ties the table to the page ViewModel, wires
 * pull-to-refresh and starts a first download. Each result of DownloadVacciniAnagraficaTask clears
 * every table child but the first, appends one row per record and is handed to the host activity
 * through OnFragmentInteractionListener. The host must implement that interface, and downloads
 * start only when the section number is 1.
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
import nicola.modugno.covid19ita.asynctask.DownloadVacciniAnagraficaTask;
import nicola.modugno.covid19ita.model.VacciniAnagrafica;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelVacciniAnagrafica;

public class AnagraficaFragment extends Fragment {

    /**
     * Built afresh in every onCreate by NewInstanceFactory, so it is not shared with the activity
     * or kept across recreation; its list reaches the table only through the observer in
     * onCreateView.
     */
    private PageViewModelVacciniAnagrafica pageViewModel;
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Stays 1 when the fragment has no arguments, which is the value download accepts.
     */
    private int index = 1;
    /**
     * Host activity; set in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private AnagraficaFragment.OnFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    TableLayout tableLayout;


    /**
     * The section number goes in the arguments bundle rather than a field, so the framework
     * restores it when it recreates the fragment.
     */
    public static AnagraficaFragment newInstance(int index) {
        AnagraficaFragment fragment = new AnagraficaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelVacciniAnagrafica.class);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vaccini_anagrafica, container, false);
        // Table
        tableLayout = root.findViewById(R.id.tlGridTable);

        //ViewModel Observer
        pageViewModel.getVacciniAnagrafica().observe(getViewLifecycleOwner(), new Observer<List<VacciniAnagrafica>>() {
            @Override
            public void onChanged(List<VacciniAnagrafica> vacciniAnagrafica) {
                // Old rows are removed first so that repeated updates replace the rows instead of
                // stacking them.
                cleanTable();
                updateTable(vacciniAnagrafica);
            }
        });

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        // A pull gesture starts another download with the same section number; processFinish stops
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.println("refreshing...");
                        download(index);
                    }
                }
        );
        // Runs each time the view is created, so the data is fetched again after the view has been
        // destroyed and rebuilt.
        download(index);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host lacks the interface, so attaching fails instead of results being
        // silently dropped.
        if (context instanceof AnagraficaFragment.OnFragmentInteractionListener) {
            mListener = (AnagraficaFragment.OnFragmentInteractionListener) context;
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
     * Starts the task asynchronously; its callback fills the table, forwards the list to the host
     * and ends the refresh. For any index other than 1 nothing is started.
     */
    private void download(final int index) {
        if (index == 1) {
            new DownloadVacciniAnagraficaTask(
                    new DownloadVacciniAnagraficaTask.AsyncResponse() {
                        @Override
                        public void processFinish(List<VacciniAnagrafica> output) {
                            // A null list skips drawing and forwarding; the activity check matters
                            // because updateTable builds its views with getActivity() as context,
                            // which is null after detaching.
                            if (output != null && getActivity() != null) {
                                cleanTable();
                                updateTable(output);

                                    if (mListener != null) {
                                        mListener.setVacciniAnagrafica(output);
                                    }
                                }
                            // Runs whether or not data arrived, so a failed refresh still stops
                            // the spinner.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }).execute("https://github.com/italia/covid19-opendata-vaccini/blob/master/dati/anagrafica-vaccini-summary-latest.csv");

        }
    }


    public interface OnFragmentInteractionListener {
        void setVacciniAnagrafica(List<VacciniAnagrafica> result);
    }

    /**
     * Keeps child 0, whatever the layout places first, and removes the rest. Children are gathered
     * before removal because removing while counting up by index shifts later children down and
     * skips every other one. With 5 children, indexes 1 to 4 are collected and one child remains.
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
     * Appends one TableRow per record in list order, with 13 TextViews whose order fixes the
     * column order; an empty list adds nothing.
     */
    private void updateTable(List<VacciniAnagrafica> update) {
        for (VacciniAnagrafica vaccini : update) {
            // One params object is shared by every cell of the row; setMarginEnd takes pixels, so
            // cells are 2 px apart at any screen density.
            final TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.setMarginEnd(2);

            TableRow row = new TableRow(getActivity());
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            TextView column1 = new TextView(getActivity());
            column1.setText(vaccini.getFasciaAnagrafica());
            column1.setLayoutParams(rowLayoutParams);
            row.addView(column1);

            TextView column2 = new TextView(getActivity());
            column2.setText(vaccini.getTotale());
            column2.setLayoutParams(rowLayoutParams);
            row.addView(column2);

            TextView column3 = new TextView(getActivity());
            column3.setText(vaccini.getSessoMaschile());
            column3.setLayoutParams(rowLayoutParams);
            row.addView(column3);

            TextView column4 = new TextView(getActivity());
            column4.setText(vaccini.getSessoFemminile());
            column4.setLayoutParams(rowLayoutParams);
            row.addView(column4);

            TextView column5 = new TextView(getActivity());
            column5.setText(vaccini.getCategoriaOperatoriSanitariSocioSanitari());
            column5.setLayoutParams(rowLayoutParams);
            row.addView(column5);

            TextView column6 = new TextView(getActivity());
            column6.setText(vaccini.getCategoriaPersonaleNonSanitario());
            column6.setLayoutParams(rowLayoutParams);
            row.addView(column6);

            TextView column7 = new TextView(getActivity());
            column7.setText(vaccini.getCategoriaOspitiRsa());
            column7.setLayoutParams(rowLayoutParams);
            row.addView(column7);

            TextView column8 = new TextView(getActivity());
            column8.setText(vaccini.getCategoriaOver80());
            column8.setLayoutParams(rowLayoutParams);
            row.addView(column8);

            TextView column9 = new TextView(getActivity());
            column9.setText(vaccini.getCategoriaForzeArmate());
            column9.setLayoutParams(rowLayoutParams);
            row.addView(column9);

            TextView column10 = new TextView(getActivity());
            column10.setText(vaccini.getCategoriaPersonaleScolastico());
            column10.setLayoutParams(rowLayoutParams);
            row.addView(column10);

            TextView column11 = new TextView(getActivity());
            column11.setText(vaccini.getPrimaDose());
            column11.setLayoutParams(rowLayoutParams);
            row.addView(column11);

            TextView column12 = new TextView(getActivity());
            column12.setText(vaccini.getSecondaDose());
            column12.setLayoutParams(rowLayoutParams);
            row.addView(column12);

            TextView column13 = new TextView(getActivity());
            column13.setText(vaccini.getUltimoAggiornamento());
            column13.setLayoutParams(rowLayoutParams);
            row.addView(column13);

            tableLayout.addView(row);
        }
    }
}
