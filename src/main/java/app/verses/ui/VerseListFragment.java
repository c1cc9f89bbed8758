package app.verses.ui;

import a.n.p;
import a.n.t;
import a.n.u;
import a.n.v;
import a.n.x;
import a.p.c.h;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.verses.DatabaseHelper;
import app.verses.VerseAdapter;

import inext.holy.bible.R;

import java.util.ArrayList;

public class VerseListFragment extends a.k.a.d {
    public VerseAdapter adapter;

    /**
     * Shared by every instance and inserted into LoadVersesTask's query, so it must be set before
     * a(Bundle) starts the task.
     */
    public static String testamentId="";

    public DatabaseHelper database;

    public RecyclerView recyclerView;

    /**
     * Filled in place by LoadVersesTask off the main thread and read back through getVerses.
     */
    public ArrayList<String> verses = new ArrayList<>();

    public VerseViewModel viewModel;

    public VerseListFragment() {
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Obtain the view model from this fragment's view model store, creating it if needed
        Activity activity = e();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        if (u.b == null) {
            u.b = new u(application);
        }
        v factory = u.b;
        x store = b();
        String canonicalName = VerseViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key depends only on the class name, so a store holds one VerseViewModel; an object
        // of another type under the key is replaced, and the displaced one gets a() first.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (!VerseViewModel.class.isInstance(model)) {
            model = factory.a(VerseViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (VerseViewModel) model;

        Bundle args=h;
        // Falls back to chapter 1 when there are no arguments; arguments without "section_number"
        // give 0 from getInt.
        int chapterId=1;
        if(args!=null){
            chapterId=args.getInt("section_number");
        }
        // The task ends by pushing verses into viewModel, so viewModel must be assigned above
        // before this starts.
        new LoadVersesTask(this,chapterId).execute(new Void[0]);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verse_list, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view_Verse);
        h();
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        recyclerView.a(new h(h(), LinearLayoutManager.VERTICAL));

        // A new adapter is built on every emission, always over the fragment's own verses list.
        viewModel.getVerses().a(this, new p() {
            @Override
            public void a(Object verses) {
                adapter = new VerseAdapter(h(), (ArrayList)verses, new VerseItemListener(this));
                recyclerView.setAdapter(adapter);
            }
        });
        return rootView;
    }

    public static ArrayList getVerses(VerseListFragment fragment) {
        return fragment.verses;
    }
}
