/*
 * Infographic tab loading the government page on the regions' colour bands, fourth in the tab
 * order.
 */
package nicola.modugno.covid19ita.ui.main.fragment.infografica;

/**
 * The government's page of the regions' colour bands.
 */
public class FasceColoreFragment extends InfoGraficaFragment {

    /**
     * Fixing the page in a no-argument constructor lets the fragment manager recreate this tab
     * with the same page.
     */
    public FasceColoreFragment() {
        super("https://www.governo.it/it/articolo/domande-frequenti-sulle-misure-adottate-dal-governo/15638");
    }

    public static FasceColoreFragment newInstance(int sectionNumber) {
        return withSectionNumber(new FasceColoreFragment(), sectionNumber);
    }
}
