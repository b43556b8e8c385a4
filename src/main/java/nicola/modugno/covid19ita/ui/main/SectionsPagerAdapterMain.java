/*
 * Backs a three-page tabbed pager. getItem maps index 0, 1 and 2 to a new fragment and passes each
 * the one-based page number, and getPageTitle resolves the label from TAB_TITLES. The page count
 * comes from TAB_TITLES, so each title needs a matching branch in getItem, kept in the same order.
 */
package nicola.modugno.covid19ita.ui.main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import nicola.modugno.covid19ita.R;
import nicola.modugno.covid19ita.ui.main.fragment.main.ItaliaFragment;
import nicola.modugno.covid19ita.ui.main.fragment.main.ProvinceFragment;
import nicola.modugno.covid19ita.ui.main.fragment.main.RegioniFragment;

public class SectionsPagerAdapterMain extends FragmentPagerAdapter {

    /**
     * The array length is the number of pages the pager shows.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2,
    R.string.tab_text_3};
    private final Context mContext;

    public SectionsPagerAdapterMain(Context context, FragmentManager fm) {
        // Only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    /**
     * Any position other than 0, 1 or 2 returns null.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.

        return position == 0 ? ItaliaFragment.newInstance(position + 1) :
                position == 1 ? RegioniFragment.newInstance(position + 1) :
                        position == 2 ? ProvinceFragment.newInstance(position + 1) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position with no title.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
