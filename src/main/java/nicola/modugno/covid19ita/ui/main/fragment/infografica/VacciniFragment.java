/*
 * Infographic tab loading the government vaccine report, third in the tab order.
 */
package nicola.modugno.covid19ita.ui.main.fragment.infografica;

/**
 * The government's vaccine report.
 */
public class VacciniFragment extends InfoGraficaFragment {

    public VacciniFragment() {
        super("https://www.governo.it/it/cscovid19/report-vaccini/");
    }

    public static VacciniFragment newInstance(int sectionNumber) {
        return withSectionNumber(new VacciniFragment(), sectionNumber);
    }
}
