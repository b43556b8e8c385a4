/*
 * Infographic tab loading the world dashboard, second in the tab order.
 */
package nicola.modugno.covid19ita.ui.main.fragment.infografica;

/**
 * The world dashboard.
 */
public class MondoFragment extends InfoGraficaFragment {

    public MondoFragment() {
        super("https://gisanddata.maps.arcgis.com/apps/opsdashboard/index.html#/bda7594740fd40299423467b48e9ecf6");
    }

    /**
     * Stores the section number in the arguments and returns this same instance.
     */
    public static MondoFragment newInstance(int sectionNumber) {
        return withSectionNumber(new MondoFragment(), sectionNumber);
    }
}
