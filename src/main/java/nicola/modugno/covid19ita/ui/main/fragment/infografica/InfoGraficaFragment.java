package nicola.modugno.covid19ita.ui.main.fragment.infografica;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import nicola.modugno.covid19ita.R;

/**
 * Tab page of the infographic screen: shows the infographic web page given by the subclass.
 */
public class InfoGraficaFragment extends Fragment {

    // the fragment initialization parameters, e.g. ARG_SECTION_NUMBER
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Set by the subclass constructor, not by the arguments. Recreation works because each
     * subclass's no-argument constructor passes the URL again.
     */
    private final String url;

    /**
     * Package-private: only the subclasses here supply a page.
     */
    InfoGraficaFragment(String url) {
        this.url = url;
    }

    /**
     * Generic so each subclass's newInstance returns its own type. The section number is only
     * stored in the arguments.
     */
    static <T extends InfoGraficaFragment> T withSectionNumber(T fragment, int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_infografica, container, false);
        // the dashboards are JavaScript pages, opened inside the tab rather than in a browser
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client, followed links would leave the WebView for another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
