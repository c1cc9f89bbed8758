/*
 * Shows one chapter's verses as a page. onCreate gets a VerseViewModel from this fragment's own
 * store, reads the chapter and book from its arguments, and starts LoadVersesTask. onCreateView
 * builds a vertical list with dividers and observes the view model, rebuilding the adapter on each
 * change. The task fills the verses field and then publishes it through the LiveData. Because of
 * that, the list reaches the view whether the load finishes before or after the view starts
 * observing.
 */
package app.verses.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.verses.DatabaseHelper;
import app.verses.VerseAdapter;

import inext.holy.bible.R;

import java.util.ArrayList;

public class VerseListFragment extends Fragment {
    public VerseAdapter adapter;

    /**
     * This page's book, from its arguments, inserted into LoadVersesTask's query, so it must be set
     * before onCreate(Bundle) starts the task.
     */
    public String testamentId="";

    public DatabaseHelper database;

    public RecyclerView recyclerView;

    /**
     * Filled in place by LoadVersesTask through getVerses(VerseListFragment), then handed whole to
     * the view model.
     */
    public ArrayList<String> verses = new ArrayList<>();

    public VerseViewModel viewModel;

    public VerseListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the view model from this fragment's view model store, creating it if needed
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(VerseViewModel.class);

        Bundle args=getArguments();
        // Chapter 1 is used only when the fragment has no arguments at all.
        int chapterId=1;
        if(args!=null){
            // If arguments exist but lack a key, Bundle gives 0 for the chapter and null for the
            // book rather than these defaults.
            chapterId=args.getInt("section_number");
            testamentId=args.getString("TestamentId");
        }
        new LoadVersesTask(this,chapterId).execute(new Void[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verse_list, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view_Verse);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // The observer is tied to the fragment's lifecycle, so it also receives a list published
        // before the view existed.
        viewModel.getVerses().observe(this, new Observer() {
            @Override
            public void onChanged(Object verses) {
                // The Observer passed here is this anonymous observer, which VerseItemListener
                // ignores.
                adapter = new VerseAdapter(getContext(), (ArrayList)verses, new VerseItemListener(this));
                recyclerView.setAdapter(adapter);
            }
        });
        return rootView;
    }

    /**
     * Static accessor that LoadVersesTask uses to reach the list it fills.
     */
    public static ArrayList getVerses(VerseListFragment fragment) {
        return fragment.verses;
    }
}
