/*
 * Provides the four pages of a tabbed pager. getItem creates a fresh fragment for each index from
 * 0 to 3 and hands it the page number counted from one, and getPageTitle reads the tab label from
 * the string resource at the same index in TAB_TITLES. getCount is the array length, so titles and
 * getItem branches must stay equal in number and matched in order.
 */
package nicola.modugno.covid19ita.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.AnagraficaFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.ConsegneFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.PuntiSomministrazioneFragment;
import nicola.modugno.covid19ita.ui.main.fragment.vaccini.RegioniFragment;

public class SectionsPagerAdapterVaccini extends FragmentPagerAdapter {

    /**
     * Entry i is the label of the page getItem builds for index i.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_vaccini_1, R.string.tab_text_vaccini_2,
            R.string.tab_text_vaccini_3, R.string.tab_text_vaccini_4};
    private final Context mContext;

    public SectionsPagerAdapterVaccini(Context context, FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    /**
     * For example, position 2 yields RegioniFragment.newInstance(3); an index above 3 yields null.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return position == 0 ? AnagraficaFragment.newInstance(position + 1) :
                position == 1 ? ConsegneFragment.newInstance(position + 1) :
                        position == 2 ? RegioniFragment.newInstance(position + 1) :
                                position == 3 ? PuntiSomministrazioneFragment.newInstance(position + 1) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An index beyond TAB_TITLES throws ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
