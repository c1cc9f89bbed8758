package app.verses.ui;

import a.k.a.i;
import a.k.a.j;
import a.k.a.q;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class VersePagerAdapter extends a.t.a.a_2 {
    public final String[] itemKeys;
    public final String[] itemTitles;
    public final i fragmentManager;
    public q currentTransaction = null;
    public a.k.a.d currentFragment=null;

    public VersePagerAdapter(Context context, i fm, String[] titles, String[] keys) {
        super();
        this.fragmentManager = fm;
        this.itemTitles = titles;
        this.itemKeys = keys;
    }

    /**
     * Work on the pending transaction is batched: it is created on first use and committed and
     * cleared in a(ViewGroup).
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.a();
        }
        currentTransaction.b((a.k.a.d) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        a.k.a.d fragment = (a.k.a.d) object;
        // Acts only when the primary item changes; the old fragment gets false for both flags
        // before the new one gets true.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.d(false);
                currentFragment.e(false);
            }
            fragment.d(true);
            fragment.e(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void a(ViewGroup container) {
        if (currentTransaction != null) {
            // Commit the pending transaction right away, allowing state loss
            a.k.a.a_2 record = (a.k.a.a_2) currentTransaction;
            if (record.i) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            j manager = record.a_5;
            if (manager.n_2 != null && !manager.u) {
                manager.c(true);
                record.a(manager.x_2, manager.y);
                manager.c = true;
                try {
                    manager.c(manager.x_2, manager.y);
                } finally {
                    manager.g();
                }
                manager.o();
                manager.e();
            }
            // Cleared even when the manager check skips execution, so a skipped batch is dropped
            // and the next call starts a new one.
            currentTransaction = null;
        }
    }

    @Override
    public void b(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public boolean a(View view, Object object) {
        return ((a.k.a.d)object).J == view;
    }

    @Override
    public Parcelable c() {
        // Nothing is saved, and a(Parcelable, ClassLoader) likewise ignores what it is given.
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    /**
     * For viewId 7 and index 2 this gives "android:switcher:7:2".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

}
