/*
 * Turns a list of DatiRegione records into rows of an Android list view, each row showing
 * twenty-two text fields of one record. The caller's list is kept as given, and getCount and
 * getItem read it directly, bypassing the ArrayAdapter's internal list, which the two-argument
 * superclass constructor leaves empty. getView either inflates list_item_regioni and caches its
 * TextViews in a ViewHolder attached as the view tag, or takes that holder back from a recycled
 * row. In both cases it then copies the record at the requested position into every field.
 */
package nicola.modugno.covid19ita.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.model.DatiRegione;

public class RegioniAdapter extends ArrayAdapter<DatiRegione> {

    private final Context ctx;
    /**
     * Read on every call and never copied, so it must be non-null; its size decides how many rows
     * the list shows, and zero gives an empty list.
     */
    private final List<DatiRegione> datiRegioni;
    private View layoutDatiRegioni;
    /**
     * Reassigned at the start of each getView in both branches, so it only refers to the holder of
     * the row being filled, and no call may rely on a value left from an earlier one.
     */
    private ViewHolder viewholder;

    public RegioniAdapter(Context ctx, List<DatiRegione> datiRegioni) {
        // The resource id given here does not render rows, because the overridden getView inflates
        // the layout itself.
        super(ctx, R.layout.list_item_regioni);
        this.ctx = ctx;
        this.datiRegioni = datiRegioni;
    }

    @Override
    public int getCount() {
        // The count comes from datiRegioni, not from the superclass list, so every position the
        // list asks for indexes into datiRegioni.
        return datiRegioni.size();
    }

    @Override
    public DatiRegione getItem(int position) {
        // Positions outside 0 to size()-1 throw IndexOutOfBoundsException from the list.
        return datiRegioni.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list passes null when it has no scrapped row to recycle; only then are the inflation
        // and the twenty-two lookups done.
        if (convertView == null) {

            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the layout_width and layout_height of the row root in the layout
            // file are not turned into layout parameters.
            convertView = li.inflate(R.layout.list_item_regioni, null);

            // Each id looked up below must exist in list_item_regioni; findViewById returns null
            // for a missing one, and the matching setText further down would then throw
            // NullPointerException.
            viewholder = new ViewHolder();

            viewholder.txtData = convertView.findViewById(R.id.tv_data_value);
            viewholder.txtStato = convertView.findViewById(R.id.tv_stato_value);
            viewholder.txtCodiceRegione = convertView.findViewById(R.id.tv_codice_regione_value);
            viewholder.txtDenominazioneRegione = convertView.findViewById(R.id.tv_denominazione_regione_value);
            viewholder.txtLatitudine = convertView.findViewById(R.id.tv_latitudine_value);
            viewholder.txtLongitudine = convertView.findViewById(R.id.tv_longitudine_value);
            viewholder.txtRicoveratiConSintomi = convertView.findViewById(R.id.tv_ricoverati_con_sintomi_value);
            viewholder.txtTerapiaIntensiva = convertView.findViewById(R.id.tv_terapia_intensiva_value);
            viewholder.txtTotaleOspedalizzati = convertView.findViewById(R.id.tv_totale_ospedalizzati_value);
            viewholder.txtIsolamentoDomiciliare = convertView.findViewById(R.id.tv_isolamento_domiciliare_value);
            viewholder.txtTotalePositivi = convertView.findViewById(R.id.tv_totale_positivi_value);
            viewholder.txtVariazioneTotalePositivi = convertView.findViewById(R.id.tv_variazione_totale_positivi_value);
            viewholder.txtNuoviPositivi = convertView.findViewById(R.id.tv_nuovi_positivi_value);
            viewholder.txtDimessiGuariti = convertView.findViewById(R.id.tv_dimessi_guariti_value);
            viewholder.txtDeceduti = convertView.findViewById(R.id.tv_deceduti_value);
            viewholder.txtTotaleCasi = convertView.findViewById(R.id.tv_totale_casi_value);
            viewholder.txtTamponi = convertView.findViewById(R.id.tv_tamponi_value);
            viewholder.txtCasiTestati = convertView.findViewById(R.id.tv_casi_testati_value);
            viewholder.txtNote = convertView.findViewById(R.id.tv_note_value);
            viewholder.txtIngressiTerapiaIntensiva = convertView.findViewById(R.id.tv_ingressi_terapia_intensiva_value);
            viewholder.txtNoteTest = convertView.findViewById(R.id.tv_note_test_value);
            viewholder.txtNoteCasi = convertView.findViewById(R.id.tv_note_casi_value);

            layoutDatiRegioni = convertView;
            convertView.setEnabled(true);

            // Attaching the holder as the tag lets the else branch recover all twenty-two views
            // with one getTag call instead of repeating the lookups.
            convertView.setTag(viewholder);
        } else {
            // The tag was set when this row was inflated above, so the cast matches.
            viewholder = (ViewHolder) convertView.getTag();
        }
        // All fields are overwritten for the current position, which stops a recycled row from
        // keeping text of the record it showed earlier. Adding a column needs a holder field, a
        // lookup above and a line here.
        viewholder.txtData.setText(datiRegioni.get(position).getData());
        viewholder.txtStato.setText(datiRegioni.get(position).getStato());
        viewholder.txtCodiceRegione.setText(datiRegioni.get(position).getCodiceRegione());
        viewholder.txtDenominazioneRegione.setText(datiRegioni.get(position).getDenominazioneRegione());
        viewholder.txtLatitudine.setText(datiRegioni.get(position).getLatitudine());
        viewholder.txtLongitudine.setText(datiRegioni.get(position).getLongitudine());
        viewholder.txtRicoveratiConSintomi.setText(datiRegioni.get(position).getRicoveratiConSintomi());
        viewholder.txtTerapiaIntensiva.setText(datiRegioni.get(position).getTerapiaIntensiva());
        viewholder.txtTotaleOspedalizzati.setText(datiRegioni.get(position).getTotaleOspedalizzati());
        viewholder.txtIsolamentoDomiciliare.setText(datiRegioni.get(position).getIsolamentoDomiciliare());
        viewholder.txtTotalePositivi.setText(datiRegioni.get(position).getTotalePositivi());
        viewholder.txtVariazioneTotalePositivi.setText(datiRegioni.get(position).getVariazioneTotalePositivi());
        viewholder.txtNuoviPositivi.setText(datiRegioni.get(position).getNuoviPositivi());
        viewholder.txtDimessiGuariti.setText(datiRegioni.get(position).getDimessiGuariti());
        viewholder.txtDeceduti.setText(datiRegioni.get(position).getDeceduti());
        viewholder.txtTotaleCasi.setText(datiRegioni.get(position).getTotaleCasi());
        viewholder.txtTamponi.setText(datiRegioni.get(position).getTamponi());
        viewholder.txtCasiTestati.setText(datiRegioni.get(position).getCasiTestati());
        viewholder.txtNote.setText(datiRegioni.get(position).getNote());
        viewholder.txtIngressiTerapiaIntensiva.setText(datiRegioni.get(position).getIngressiTerapiaIntensiva());
        viewholder.txtNoteTest.setText(datiRegioni.get(position).getNoteTest());
        viewholder.txtNoteCasi.setText(datiRegioni.get(position).getNoteCasi());

        // The same view, new or recycled, is returned so the list can place it at position.
        return convertView;
    }

    /**
     * Static nested class, so it holds no reference to the adapter; one instance lives in the tag
     * of each inflated row.
     */
    static class ViewHolder {
        TextView txtData;
        TextView txtStato;
        TextView txtCodiceRegione;
        TextView txtDenominazioneRegione;
        TextView txtLatitudine;
        TextView txtLongitudine;
        TextView txtRicoveratiConSintomi;
        TextView txtTerapiaIntensiva;
        TextView txtTotaleOspedalizzati;
        TextView txtIsolamentoDomiciliare;
        TextView txtTotalePositivi;
        TextView txtVariazioneTotalePositivi;
        TextView txtNuoviPositivi;
        TextView txtDimessiGuariti;
        TextView txtDeceduti;
        TextView txtTotaleCasi;
        TextView txtTamponi;
        TextView txtCasiTestati;
        TextView txtNote;
        TextView txtIngressiTerapiaIntensiva;
        TextView txtNoteTest;
        TextView txtNoteCasi;
    }

}
