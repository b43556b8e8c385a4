/*
 * Renders a list of DatiProvincia records as rows of an Android list view, one row per record with
 * eleven text fields. The constructor keeps the caller's list, and getCount and getItem read it
 * directly instead of the ArrayAdapter's own storage, which the two-argument superclass
 * constructor leaves empty. getView inflates a row only when no recycled row is given and caches
 * its TextViews in a ViewHolder stored as the view tag. Then, in either case, it copies the
 * record's values into them.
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
import nicola.modugno.covid19ita.model.DatiProvincia;

public class ProvinceAdapter extends ArrayAdapter<DatiProvincia> {

    private final Context ctx;
    /**
     * Read on every call rather than copied, so it must be non-null; an empty list gives zero
     * rows.
     */
    private final List<DatiProvincia> datiProvince;
    private View layoutDatiProvince;
    /**
     * Shared across calls and reassigned in both branches of getView, so it only refers to the row
     * being filled at the moment.
     */
    private ViewHolder viewholder;

    public ProvinceAdapter(Context ctx, List<DatiProvincia> datiProvince) {
        // The layout id given to super does not render rows, because getView inflates its own.
        super(ctx, R.layout.list_item_province);
        this.ctx = ctx;
        this.datiProvince = datiProvince;
    }

    @Override
    public int getCount() {
        return datiProvince.size();
    }

    @Override
    public DatiProvincia getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return datiProvince.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its views are looked up once.
        if (convertView == null) {

            LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_width and layout_height of the row root in the layout
            // file are not applied as layout parameters.
            convertView = li.inflate(R.layout.list_item_province, null);

            viewholder = new ViewHolder();
            viewholder.txtData = convertView.findViewById(R.id.tv_data_value);
            viewholder.txtStato = convertView.findViewById(R.id.tv_stato_value);
            viewholder.txtCodiceRegione = convertView.findViewById(R.id.tv_codice_regione_value);
            viewholder.txtDenominazioneRegione = convertView.findViewById(R.id.tv_denominazione_regione_value);
            viewholder.txtCodiceProvincia = convertView.findViewById(R.id.tv_codice_provincia_value);
            viewholder.txtDenominazioneProvincia = convertView.findViewById(R.id.tv_denominazione_provincia_value);
            viewholder.txtSiglaProvincia = convertView.findViewById(R.id.tv_sigla_provincia_value);
            viewholder.txtLatitudine = convertView.findViewById(R.id.tv_latitudine_value);
            viewholder.txtLongitudine = convertView.findViewById(R.id.tv_longitudine_value);
            viewholder.txtTotaleCasi = convertView.findViewById(R.id.tv_totale_casi_value);
            viewholder.txtNote = convertView.findViewById(R.id.tv_note_value);

            layoutDatiProvince = convertView;
            convertView.setEnabled(true);

            // Storing the holder as the tag lets a recycled row skip all eleven findViewById
            // lookups in the else branch.
            convertView.setTag(viewholder);
        } else {
            // The tag was set when this row was first inflated above.
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, so a recycled row keeps none of the text of the
        // record it showed before.
        viewholder.txtData.setText(datiProvince.get(position).getData());
        viewholder.txtStato.setText(datiProvince.get(position).getStato());
        viewholder.txtCodiceRegione.setText(datiProvince.get(position).getCodiceRegione());
        viewholder.txtDenominazioneRegione.setText(datiProvince.get(position).getDenominazioneRegione());
        // The province code is the only value checked for null; a null code is shown as an empty
        // string.
        viewholder.txtCodiceProvincia.setText(datiProvince.get(position).getCodiceProvincia()!=null ? datiProvince.get(position).getCodiceProvincia():"");
        viewholder.txtDenominazioneProvincia.setText(datiProvince.get(position).getDenominazioneProvincia());
        viewholder.txtSiglaProvincia.setText(datiProvince.get(position).getSiglaProvincia());
        viewholder.txtLatitudine.setText(datiProvince.get(position).getLatitudine());
        viewholder.txtLongitudine.setText(datiProvince.get(position).getLongitudine());
        viewholder.txtTotaleCasi.setText(datiProvince.get(position).getTotaleCasi());
        viewholder.txtNote.setText(datiProvince.get(position).getNote());

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; there is one instance per inflated row.
     */
    static class ViewHolder {
        TextView txtData;
        TextView txtStato;
        TextView txtCodiceRegione;
        TextView txtDenominazioneRegione;
        TextView txtCodiceProvincia;
        TextView txtDenominazioneProvincia;
        TextView txtSiglaProvincia;
        TextView txtLatitudine;
        TextView txtLongitudine;
        TextView txtTotaleCasi;
        TextView txtNote;
    }

}
