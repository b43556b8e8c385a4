/*
 * Supplies the four pages of a tabbed pager. getItem builds a new fragment for index 0 to 3 and
 * passes it the one-based page number, and getPageTitle loads the tab label from the matching
 * string resource in TAB_TITLES. getCount returns the length of TAB_TITLES, so the titles array
 * and the getItem chain must list the same number of pages in the same order.
 */
package nicola.modugno.covid19ita.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.ui.main.fragment.infografica.FasceColoreFragment;
import nicola.modugno.covid19ita.ui.main.fragment.infografica.ItaliaFragment;
import nicola.modugno.covid19ita.ui.main.fragment.infografica.MondoFragment;
import nicola.modugno.covid19ita.ui.main.fragment.infografica.VacciniFragment;

public class SectionsPagerAdapterInfoGrafica extends FragmentPagerAdapter {

    /**
     * One title resource per page; its order sets the tab order.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_infografica_1, R.string.tab_text_infografica_2,
            R.string.tab_text_infografica_3, R.string.tab_text_infografica_4};
    private final Context mContext;

    public SectionsPagerAdapterInfoGrafica(Context context, FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    /**
     * An index outside 0 to 3 gives null, so a title added to TAB_TITLES also needs a branch here.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return position == 0 ? ItaliaFragment.newInstance(position + 1) :
                position == 1 ? MondoFragment.newInstance(position + 1) :
                        position == 2 ? VacciniFragment.newInstance(position + 1) :
                                position == 3 ? FasceColoreFragment.newInstance(position + 1) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside TAB_TITLES throws ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
