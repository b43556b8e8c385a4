package nicola.modugno.covid19ita.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.InputStream;

import nicola.modugno.covid19ita.R;

/**
 * Shows every page of a PDF asset as an image, one under the other.
 * Activities that contain this fragment must implement the
 * {@link PdfViewerFragment.OnFragmentInteractionListener} interface.
 * Use the {@link PdfViewerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PdfViewerFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PDF_TO_DISPLAY = "pdfToDisplay";

    /**
     * Null when the fragment was created without arguments.
     */
    private String pdfToDisplay;

    private OnFragmentInteractionListener mListener;

    public PdfViewerFragment() {
        // Required empty public constructor
    }

    /**
     * @param pdfToDisplay name of the PDF among the app's assets.
     */
    public static PdfViewerFragment newInstance(String pdfToDisplay) {
        // Kept in the arguments so the name survives the system recreating the fragment.
        PdfViewerFragment fragment = new PdfViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PDF_TO_DISPLAY, pdfToDisplay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pdfToDisplay = getArguments().getString(ARG_PDF_TO_DISPLAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pdfviewer, container, false);
        LinearLayout pages = root.findViewById(R.id.pdf_pages);

        // PdfBox must be initialised with a context before any document is loaded.
        PDFBoxResourceLoader.init(getActivity().getApplicationContext());
        // try-with-resources closes the document and the stream even when loading or rendering
        // throws.
        try (InputStream inputStream = getActivity().getAssets().open(pdfToDisplay);
             PDDocument document = PDDocument.load(inputStream)) {
            PDFRenderer renderer = new PDFRenderer(document);
            // Every page is rendered into its own bitmap up front, so memory grows with the page
            // count.
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(getActivity());
                // Keeps each page's aspect ratio when the image is scaled to the width.
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                pages.addView(page);
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.printMessage("Impossibile aprire " + pdfToDisplay + ": " + e, true);
            }
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach, so a host that cannot show messages is caught before any page loads.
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
        // Cleared so the detached activity is not held, and later messages are dropped.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment, which show the fragment's messages.
     */
    public interface OnFragmentInteractionListener {
        void printMessage(String msg, boolean showToast);
    }
}
