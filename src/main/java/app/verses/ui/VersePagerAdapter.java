/*
 * Gives each page its own VerseListFragment, one per title, and keeps off-screen pages by
 * detaching rather than removing them. instantiateItem and destroyItem queue add, attach and
 * detach steps on one shared transaction. finishUpdate commits that transaction at once and clears
 * it. setPrimaryItem marks the shown page visible and hides the previous one. Fragments are tagged
 * from the container id and position, so a returning page finds its old fragment. Adapter state is
 * not saved.
 */
package app.verses.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public class VersePagerAdapter extends PagerAdapter {
    /**
     * Parallel to itemTitles: the key at a position is the book id given to that page, and
     * getCount reads only the titles.
     */
    public final String[] itemKeys;
    public final String[] itemTitles;
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    /**
     * The page last passed to setPrimaryItem; any new or reattached page other than it starts with
     * menu and user hint off.
     */
    public Fragment currentFragment=null;

    public VersePagerAdapter(Context context, FragmentManager fm, String[] keys, String[] titles) {
        super();
        this.fragmentManager = fm;
        this.itemTitles = titles;
        this.itemKeys = keys;
    }

    /**
     * Work on the pending transaction is batched: it is created on first use and committed and
     * cleared in finishUpdate(ViewGroup).
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Commit the pending transaction right away, allowing state loss
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Each fragment's tag and its add both use the container id, so a pager without an id is
        // rejected before any transaction begins.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a view to the page whose fragment root view it is; that root exists only after
        // the committed transaction has created the fragment's view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState(Parcelable, ClassLoader) likewise ignores what it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getCount() {
        return itemTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return itemTitles[position];
    }

    /**
     * Reattaches the page kept under its tag, or adds a new one whose arguments carry its book and
     * the chapter that ends its title, as in "Genesis-3".
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = new VerseListFragment();
            Bundle args = new Bundle();
            // The chapter is the text after the first hyphen, so "Genesis-3" gives "3" and then 3;
            // a title with no hyphen throws on the index.
            args.putInt("section_number", Integer.parseInt(itemTitles[position].split("-")[1].trim()));
            args.putString("TestamentId", itemKeys[position]);
            fragment.setArguments(args);
            currentTransaction.add(container.getId(), fragment, name);
        }
        // Only the current primary page keeps its visible state here; every other page is hidden
        // until setPrimaryItem picks it.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    public static String makeFragmentName(int viewId, long index) {
        // For example, container id 7 and position 2 give the tag "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + index;
    }

}
