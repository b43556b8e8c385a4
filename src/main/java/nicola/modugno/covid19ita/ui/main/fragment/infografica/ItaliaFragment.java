/*
 * Infographic tab loading the civil protection department's dashboard for Italy, first in the tab
 * order.
 */
package nicola.modugno.covid19ita.ui.main.fragment.infografica;

/**
 * Italy's dashboard of the civil protection department.
 */
public class ItaliaFragment extends InfoGraficaFragment {

    /**
     * The no-argument constructor fixes the page, so a recreated fragment loads the same one.
     */
    public ItaliaFragment() {
        super("http://opendatadpc.maps.arcgis.com/apps/opsdashboard/index.html#/b0c68bce2cce478eaac82fe38d4138b1");
    }

    public static ItaliaFragment newInstance(int sectionNumber) {
        return withSectionNumber(new ItaliaFragment(), sectionNumber);
    }
}
