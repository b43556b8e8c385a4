/*
 * Shows per-region vaccine figures as rows of a table inside a swipe-to-refresh layout. When the
 * view is created, the fragment observes a view model's list and starts a download. Both the
 * observer and the download callback clear the data rows and rebuild them from the list they
 * receive. A successful download is also handed to the host activity through the listener
 * interface. Only section index 3 starts a download, and pull-to-refresh reruns that same
 * download.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.asynctask.DownloadVacciniRegioniTask;
import nicola.modugno.covid19ita.model.VacciniRegioni;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelVacciniRegioni;

public class RegioniFragment extends Fragment {

    private PageViewModelVacciniRegioni pageViewModel;
    private static final String ARG_SECTION_NUMBER = "section_number";
    TableLayout tableLayout;
    /**
     * Defaults to 1 when the fragment has no arguments; download acts only when this is 3.
     */
    private int index = 1;
    private OnFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    public RegioniFragment() {
    }

    /**
     * The index is stored in the arguments bundle rather than a field, so onCreate can read it
     * back when the framework recreates the fragment.
     */
    public static RegioniFragment newInstance(int index) {
        RegioniFragment fragment = new RegioniFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory simply constructs the class, so each fragment instance gets its own
        // view model, not one kept in a ViewModelStore.
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelVacciniRegioni.class);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vaccini_regioni, container, false);

        tableLayout = root.findViewById(R.id.tlGridTable);

        // Bound to the view lifecycle, so updates stop when the view is destroyed; each change
        // wipes the old rows before adding the new ones, so rows never pile up.
        pageViewModel.getVacciniRegioni().observe(getViewLifecycleOwner(), new Observer<List<VacciniRegioni>>() {
            @Override
            public void onChanged(List<VacciniRegioni> vacciniRegioni) {
                cleanTable();
                updateTable(vacciniRegioni);
            }
        });

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.println("refreshing...");
                        download(index);
                    }
                }
        );

        // Runs on every view creation, so returning to the fragment fetches the data again.
        download(index);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails at once with a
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
        // Cleared so a download that finishes after detach does not call into the old activity.
        mListener = null;
    }

    private void download(final int index){
        // Any index other than 3 starts no task.
        if (index == 3) {
            new DownloadVacciniRegioniTask(new DownloadVacciniRegioniTask.AsyncResponse() {
                @Override
                public void processFinish(List<VacciniRegioni> output) {

                    // A null list leaves the current rows in place; the activity check matters
                    // because updateTable builds its views from getActivity(), and the task may
                    // finish after the fragment is detached.
                    if (output != null && getActivity() != null) {
                        cleanTable();
                        updateTable(output);
                        if (mListener != null)
                            mListener.setVacciniRegioni(output);
                    }
                    // The spinner is stopped whether or not data arrived, so a failed refresh does
                    // not keep spinning.
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                }
            }).execute("https://github.com/italia/covid19-opendata-vaccini/blob/master/dati/vaccini-summary-latest.csv");
        }
    }

    // Removes every row except the header row
    private void cleanTable() {
        // Index 0 is the header and is kept.
        int rowCount = tableLayout.getChildCount();
        // Rows are collected first and removed afterwards, because removing by index inside the
        // first loop would shift later children down and skip rows. For example, with 4 children,
        // rows 1 to 3 are gathered and then removed.
        List<View> childList = new ArrayList<>();

        for (int row = 1; row < rowCount; row++) {
            childList.add(tableLayout.getChildAt(row));
        }
        for (View v:childList) {
            tableLayout.removeView(v);
        }
    }

    private void updateTable(List<VacciniRegioni> list) {
        for (VacciniRegioni data : list) {
            // A single LayoutParams object is shared by all five cells of a row, each with a
            // 2-pixel end margin.
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginEnd(2);

            TableRow tr = new TableRow(getActivity());
            tr.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            TextView nomeAreaTextView = new TextView(getActivity());
            nomeAreaTextView.setText(data.getNomeArea());
            nomeAreaTextView.setLayoutParams(layoutParams);
            tr.addView(nomeAreaTextView);

            TextView dosiSomministrateTextView = new TextView(getActivity());
            dosiSomministrateTextView.setText(data.getDosiSomministrate());
            dosiSomministrateTextView.setLayoutParams(layoutParams);
            tr.addView(dosiSomministrateTextView);

            TextView dosiConsegnateTextView = new TextView(getActivity());
            dosiConsegnateTextView.setText(data.getDosiConsegnate());
            dosiConsegnateTextView.setLayoutParams(layoutParams);
            tr.addView(dosiConsegnateTextView);

            TextView percentualeSomministrazioneTextView = new TextView(getActivity());
            // The getter's value is shown with a percent sign appended, so "75.3" displays as
            // "75.3%".
            percentualeSomministrazioneTextView.setText(data.getPercentualeSomministrazione() + "%");
            percentualeSomministrazioneTextView.setLayoutParams(layoutParams);
            tr.addView(percentualeSomministrazioneTextView);

            TextView ultimoAggiornamentoTextView = new TextView(getActivity());
            ultimoAggiornamentoTextView.setText(data.getUltimoAggiornamento());
            ultimoAggiornamentoTextView.setLayoutParams(layoutParams);
            tr.addView(ultimoAggiornamentoTextView);

            // Rows are appended after the header in the order of the list.
            tableLayout.addView(tr);
        }
    }

    /**
     * The host receives each non-null downloaded list.
     */
    public interface OnFragmentInteractionListener {
        void setVacciniRegioni(List<VacciniRegioni> data);
    }
}
