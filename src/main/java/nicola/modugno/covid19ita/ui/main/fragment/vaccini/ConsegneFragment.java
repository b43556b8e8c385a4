/*
 * Downloads a list of VacciniConsegne records from a CSV address and shows each as a four-cell row
 * of a TableLayout. onCreateView binds the table to the page ViewModel, sets up pull-to-refresh
 * and starts the first download. The task callback replaces every table child but the first and
 * passes the list to the host activity, which must implement OnFragmentInteractionListener.
 * Downloads start only for section number 2.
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
import nicola.modugno.covid19ita.asynctask.DownloadVacciniConsegneTask;
import nicola.modugno.covid19ita.model.VacciniConsegne;
import nicola.modugno.covid19ita.ui.main.viewmodel.PageViewModelVacciniConsegne;

public class ConsegneFragment extends Fragment {

    /**
     * Created by NewInstanceFactory on each onCreate, not shared with the activity; its list
     * redraws the table through the observer.
     */
    private PageViewModelVacciniConsegne pageViewModel;
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Defaults to 1, so a fragment created without arguments never passes the check in download.
     */
    private int index = 1;
    /**
     * Set in onAttach and nulled in onDetach, so callbacks that arrive after detaching skip it.
     */
    private ConsegneFragment.OnFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    TableLayout tableLayout;


    /**
     * Keeping the section number in the arguments lets the framework restore it on recreation.
     */
    public static ConsegneFragment newInstance(int index) {
        ConsegneFragment fragment = new ConsegneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider.NewInstanceFactory().create(PageViewModelVacciniConsegne.class);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vaccini_consegne, container, false);
        // Table
        tableLayout = root.findViewById(R.id.tlGridTable);

        //ViewModel Observer
        pageViewModel.getVacciniConsegne().observe(getViewLifecycleOwner(), new Observer<List<VacciniConsegne>>() {
            @Override
            public void onChanged(List<VacciniConsegne> vacciniConsegne) {
                // Clearing before filling makes each change replace the rows rather than add to
                // them.
                cleanTable();
                updateTable(vacciniConsegne);
            }
        });

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        System.out.println("refreshing...");
                        // Reuses the stored section number; the spinner is turned off in
                        // processFinish.
                        download(index);
                    }
                }
        );
        download(index);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, or attaching throws a RuntimeException.
        if (context instanceof ConsegneFragment.OnFragmentInteractionListener) {
            mListener = (ConsegneFragment.OnFragmentInteractionListener) context;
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
     * Only index 2 starts DownloadVacciniConsegneTask; any other value returns without doing
     * anything.
     */
    private void download(final int index) {
        if (index == 2) {
            new DownloadVacciniConsegneTask(
                    new DownloadVacciniConsegneTask.AsyncResponse() {
                        @Override
                        public void processFinish(List<VacciniConsegne> output) {
                            // Null output skips the table and the host; the activity check guards
                            // updateTable, which creates views from getActivity().
                            if (output != null && getActivity() != null) {
                                cleanTable();
                                updateTable(output);

                                    if (mListener != null) {
                                        mListener.setVacciniConsegne(output);
                                    }
                                }
                            // Reached on success and failure alike, so the refresh indicator
                            // always ends.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }).execute("https://github.com/italia/covid19-opendata-vaccini/blob/master/dati/consegne-vaccini-latest.csv");

        }
    }


    public interface OnFragmentInteractionListener {
        void setVacciniConsegne(List<VacciniConsegne> result);
    }

    /**
     * Removes all children from index 1 on and keeps child 0. Views are collected first because
     * removing by ascending index would shift the remaining children and skip some; 3 children
     * leave 1.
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
     * One row per record in list order, with cells from getNomeArea, getFornitore, getNumeroDosi
     * and getDataConsegna; an empty list leaves only child 0.
     */
    private void updateTable(List<VacciniConsegne> update) {
        for (VacciniConsegne vaccini : update) {
            // Shared by the four cells of a row; the 2 is in pixels.
            final TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            rowLayoutParams.setMarginEnd(2);

            TableRow row = new TableRow(getActivity());
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            TextView column1 = new TextView(getActivity());
            column1.setText(vaccini.getNomeArea());
            column1.setLayoutParams(rowLayoutParams);
            row.addView(column1);

            TextView column2 = new TextView(getActivity());
            column2.setText(vaccini.getFornitore());
            column2.setLayoutParams(rowLayoutParams);
            row.addView(column2);

            TextView column3 = new TextView(getActivity());
            column3.setText(vaccini.getNumeroDosi());
            column3.setLayoutParams(rowLayoutParams);
            row.addView(column3);

            TextView column4 = new TextView(getActivity());
            column4.setText(vaccini.getDataConsegna());
            column4.setLayoutParams(rowLayoutParams);
            row.addView(column4);

            tableLayout.addView(row);
        }
    }
}
