/*
 * Shows the chapters of one Bible book, or the user's favourite chapters, as swipeable tabs, along
 * with a banner ad, a full-screen or rewarded ad, font size buttons and a button that toggles the
 * current chapter as a favourite. onCreate picks the mode from the intent: in book mode it builds
 * one "Name-N" title and one copy of the book id per chapter, and in favourite mode
 * loadFavouriteTabs builds both arrays from the database in the background. Both modes then run
 * loadFavouriteEntries, which fills the in-memory favourites list that updateFavouriteButton
 * checks against the current testamentId and chapterId. Selecting a tab sets those two fields, and
 * addFavourite and removeFavourite change the Favourite table and then keep the list and the
 * button in step with it.
 */
package inext.holy.bible;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.verses.common.DatabaseHelper;
import app.verses.common.RewardedCallback;

import app.verses.ui.VersePagerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteStatement;

public class VerseList extends AppCompatActivity {
    public TabLayout tabLayout;
    public VersePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * The favourite button's icon and the favourited flag are always changed together, so the icon
     * shows what the next click will do.
     */
    public Button btnFavourite,btnDecreaseFont,btnIncreaseFont;
    public DatabaseHelper database;
    /**
     * testamentId holds the book of the selected tab, and it changes as tabs are selected or
     * favourites load; totalChapters arrives as text and is parsed into the tab count.
     */
    public String testamentId,testamentName,totalChapters;
    /**
     * These are parallel arrays indexed by tab position: titles[i] is "Name-chapter" and
     * testamentIds[i] is that tab's book id.
     */
    public String[] titles,testamentIds;
    /**
     * The same preference file holds both the ad visit counter and the FontSize value.
     */
    public SharedPreferences prefs = null;
    public RewardedVideoAd rewardedAd;
    public InterstitialAd interstitialAd;
    /**
     * The default of 1 matches the first tab in book mode before any tab has been selected.
     */
    public Integer chapterId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_list);

        btnFavourite = findViewById(R.id.Btn_Favourite);
        btnDecreaseFont = findViewById(R.id.Btn_DecreaseFont);
        btnIncreaseFont = findViewById(R.id.Btn_IncreaseFont);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);

        //	ADMOB BANNER CODE ////////////////////////////////////////////////////////////////
        LinearLayout adContainer = findViewById(R.id.BanneradView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //	ADMOB BANNER CODE ////////////////////////////////////////////////////////////////

        prefs = getSharedPreferences("prefAdmob", MODE_PRIVATE);
        // The counter goes up once for each creation of this activity; from the third one on
        // (count 3, 4, ...) the rewarded branch is taken, because nothing here lowers the count.
        prefs.edit().putInt("AdmobVideoAdCnt", prefs.getInt("AdmobVideoAdCnt", 0) + 1).apply();
        if (prefs.getInt("AdmobVideoAdCnt", 0) >= 3) {
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
            rewardedAd.setRewardedVideoAdListener(new RewardedCallback(this));
        } else {
            loadInterstitialAd();
        }

        getSupportActionBar().hide();

        // Only the exact value "1" selects favourite mode, and any other value builds tabs for a
        // whole book.
        if (getIntent().getStringExtra("isFavourite").equals("1")) {
            loadFavouriteTabs();
            // Every tab in favourite mode is already a favourite, so the button starts as the
            // remove icon before the favourites list has loaded.
            btnFavourite.setBackgroundResource(R.drawable.ic_remove_favourite);
        } else {
            testamentId = getIntent().getStringExtra("TestamentId");
            testamentName = getIntent().getStringExtra("TestamentName");
            totalChapters = getIntent().getStringExtra("TotalChapters");
            // For example, a totalChapters of "3" gives the titles "Name-1", "Name-2" and
            // "Name-3".
            titles = new String[Integer.valueOf(totalChapters)];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = testamentName + "-" + (i + 1);
            }
            // Every tab in book mode shares the same book id; only the chapter number in the title
            // differs.
            testamentIds = new String[Integer.valueOf(totalChapters)];
            for (int i = 0; i < testamentIds.length; i++) {
                testamentIds[i] = testamentId;
            }
            pagerAdapter = new VersePagerAdapter(this, getSupportFragmentManager(), testamentIds, titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Loads the saved favourites so the button reflects whether chapter 1 is a favourite.
            loadFavouriteEntries();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chapter number is the text after the hyphen in the tab title, so "Name-12"
                // sets chapterId to 12; the book id comes from the parallel array at the same
                // position.
                String[] str = titles[tab.getPosition()].split("-");
                chapterId = Integer.parseInt(str[1].trim());
                testamentId = testamentIds[tab.getPosition()];
                updateFavouriteButton();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // favourited was last set by updateFavouriteButton or by an add or remove
                // finishing, so it describes the selected tab.
                if (favourited) {
                    removeFavourite();
                } else {
                    addFavourite();
                }
            }
        });

        btnIncreaseFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size starts at 16 when nothing is stored, so the first click saves 17;
                // setting the same adapter again makes the pager rebuild its pages.
                prefs.edit().putFloat("FontSize", prefs.getFloat("FontSize", 16f) + 1).apply();
                viewPager.setAdapter(pagerAdapter);
            }
        });

        btnDecreaseFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the increase button: the first click from the default saves 15, and the
                // pager is rebuilt the same way.
                prefs.edit().putFloat("FontSize", prefs.getFloat("FontSize", 16f) - 1).apply();
                viewPager.setAdapter(pagerAdapter);
            }
        });

    }

    /**
     * Creates a new interstitial each time it is called and shows it as soon as loading completes,
     * rather than waiting for a later moment.
     */
    public final void loadInterstitialAd() {
        // Create the InterstitialAd and set it up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Show the interstitial once it is ready
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * This is true when the pair (testamentId, chapterId) of the selected tab is in favourites.
     */
    public boolean favourited = false;
    /**
     * Each entry is a map with string keys TestamentId and ChapterId; because HashMap equality
     * compares contents, contains and remove match newly built maps that hold the same two values.
     */
    public ArrayList<HashMap<String, String>> favourites = new ArrayList<>();

    /**
     * Disables the button while the insert runs, so repeated taps cannot start overlapping writes;
     * the result is -1 on failure or on any exception, and 1 on success.
     */
    public void addFavourite() {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                btnFavourite.setEnabled(false);
            }

            @Override
            public Integer doInBackground(Void... voids) {
                int result = -1;
                try {
                    database = new DatabaseHelper(VerseList.this);
                    database.open();
                    int chapter = chapterId;
                    int testament = Integer.parseInt(testamentId);
                    // The statement fills the two table columns by position, testament first and
                    // chapter second, so the bind order below must follow the table's column
                    // order.
                    SQLiteStatement statement = database.db.compileStatement("INSERT INTO Favourite VALUES (?,?)");
                    statement.bindLong(1, testament);
                    statement.bindLong(2, chapter);
                    // executeInsert returns the new row id, or -1 when nothing was inserted, so
                    // only a positive id counts as success.
                    if (statement.executeInsert() > 0) {
                        result = 1;
                        database.close();
                    } else {
                        database.close();
                    }
                } catch (Exception e) {
                }
                return result;
            }

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Only after the row is stored does the in-memory list gain the pair, which keeps
                // it matching the table.
                if (result == 1) {
                    //Success
                    HashMap<String, String> map = new HashMap<>();
                    map.put("TestamentId", testamentId);
                    map.put("ChapterId", String.valueOf(chapterId));
                    favourites.add(map);
                    btnFavourite.setBackgroundResource(R.drawable.ic_remove_favourite);
                    favourited = true;
                    Toast.makeText(VerseList.this, "Chapter Added To Favourite..", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(VerseList.this, "Some Error Occured..", Toast.LENGTH_SHORT).show();
                }
                btnFavourite.setEnabled(true);
            }
        };
        task.execute();
    }

    /**
     * Builds a key in the same shape as the favourites entries, with the chapter as text, so the
     * int 5 becomes "5" and matches the strings read from the database.
     */
    public final void updateFavouriteButton() {
        HashMap<String, String> map = new HashMap<>();
        map.put("TestamentId", testamentId);
        map.put("ChapterId", String.valueOf(chapterId));
        if (favourites.contains(map)) {
            btnFavourite.setBackgroundResource(R.drawable.ic_remove_favourite);
            favourited = true;
        } else {
            btnFavourite.setBackgroundResource(R.drawable.ic_add_favourite);
            favourited = false;
        }
    }

    /**
     * Works like addFavourite but deletes the row, and it takes out the matching map only after
     * the database reports a deleted row.
     */
    public void removeFavourite() {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                btnFavourite.setEnabled(false);
            }

            @Override
            public Integer doInBackground(Void... voids) {
                int result = -1;
                try {
                    database = new DatabaseHelper(VerseList.this);
                    database.open();
                    // The placeholders are filled in order by args, the book id first and the
                    // chapter second.
                    String whereClause = "TestamentId" + " =? " + " and " + "ChapterId" + " =? ";
                    String[] args = {testamentId, String.valueOf(chapterId)};
                    int value = database.db.delete("Favourite", whereClause, args);
                    // delete returns the number of rows removed; zero means the pair was not
                    // stored, and that is shown as an error.
                    if (value > 0) {
                        result = 1;
                        database.close();
                    } else {
                        database.close();
                    }
                } catch (Exception e) {
                }
                return result;
            }

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (result == 1) {
                    //Success
                    HashMap<String, String> map = new HashMap<>();
                    map.put("TestamentId", testamentId);
                    map.put("ChapterId", String.valueOf(chapterId));
                    favourites.remove(map);
                    btnFavourite.setBackgroundResource(R.drawable.ic_add_favourite);
                    favourited = false;
                    Toast.makeText(VerseList.this, "Chapter Removed To Favourite..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VerseList.this, "Some Error Occured..", Toast.LENGTH_SHORT).show();
                }
                btnFavourite.setEnabled(true);
            }
        };
        task.execute();
    }

    /**
     * Appends every stored favourite to the list; its result is 1 when rows were found, 0 when the
     * table is empty and -1 on an exception, and only 1 refreshes the button.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadFavouriteEntries() {
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                btnFavourite.setEnabled(false);
            }

            @Override
            public Integer doInBackground(Void... voids) {
                int result = -1;
                try {
                    database = new DatabaseHelper(VerseList.this);
                    database.open();
                    // Both columns are read as strings, which is the form updateFavouriteButton
                    // builds its keys in.
                    String query = "select TestamentId,ChapterId from Favourite order by TestamentId,ChapterId";
                    Cursor cursor = database.db.rawQuery(query, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                String testamentId = cursor.getString(cursor.getColumnIndex("TestamentId"));
                                String chapterId = cursor.getString(cursor.getColumnIndex("ChapterId"));
                                HashMap<String, String> map = new HashMap<>();
                                map.put("TestamentId", testamentId);
                                map.put("ChapterId", chapterId);
                                favourites.add(map);
                            } while (cursor.moveToNext());
                            cursor.close();
                            database.close();
                            result = 1;
                        } else {
                            cursor.close();
                            database.close();
                            result = 0;
                        }
                    } else {
                        database.close();
                    }
                } catch (Exception e) {
                }
                return result;
            }

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (result == 1) {
                    //Success
                    refreshFavourite(VerseList.this);
                }
                btnFavourite.setEnabled(true);
            }
        };
        task.execute();
    }

    /**
     * Assigns the activity's testamentId and returns the same value unchanged.
     */
    public static String setTestamentId(VerseList verseList, String testamentId) {
        verseList.testamentId = testamentId;
        return testamentId;
    }

    /**
     * A static entry point that only updates the button for the given activity.
     */
    public static void refreshFavourite(VerseList verseList) {
        verseList.updateFavouriteButton();
    }

    /**
     * A static entry point that starts loading an interstitial ad on the given activity.
     */
    public static void initInterstitialAd(VerseList verseList) {
        verseList.loadInterstitialAd();
    }

    /**
     * Builds the favourite-mode tabs from a join of the Favourite and Testament tables, so each
     * title shows the book name; the result is 1 when there are rows, 0 when there are none, and
     * -1 on an exception.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadFavouriteTabs() {
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Integer doInBackground(Void... voids) {
                int result = -1;
                try {
                    database = new DatabaseHelper(VerseList.this);
                    database.open();
                    String query = "select Favourite.TestamentId,ChapterId,TestamentName from Favourite inner join Testament on Favourite.TestamentId = Testament.TestamentId order by Favourite.TestamentId,ChapterId";
                    Cursor cursor = database.db.rawQuery(query, null);
                    if (cursor != null) {
                        // Both arrays are sized to the row count before the loop fills them, one
                        // element per favourite and in query order.
                        titles = new String[cursor.getCount()];
                        testamentIds = new String[cursor.getCount()];
                        if (cursor.moveToFirst()) {
                            int i = 0;
                            do {
                                String testamentId = cursor.getString(cursor.getColumnIndex("TestamentId"));
                                String testamentName = cursor.getString(cursor.getColumnIndex("TestamentName"));
                                String chapterId = cursor.getString(cursor.getColumnIndex("ChapterId"));
                                testamentIds[i] = testamentId;
                                // The title uses the same "Name-chapter" form as book mode, so the
                                // tab listener can parse the chapter in the same way.
                                titles[i] = testamentName + "-" + chapterId;
                                ++i;
                            } while (cursor.moveToNext());
                            cursor.close();
                            database.close();
                            result = 1;
                        } else {
                            cursor.close();
                            database.close();
                            result = 0;
                        }
                    } else {
                        database.close();
                    }
                } catch (Exception e) {
                }
                return result;
            }

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (result == 1) {
                    //Success
                    pagerAdapter = new VersePagerAdapter(VerseList.this, getSupportFragmentManager(), testamentIds, titles);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // Sets the current book and chapter straight from the first tab, since the
                    // favourite button needs them before any tab is selected.
                    setTestamentId(VerseList.this, testamentIds[0]);
                    String[] str = titles[0].split("-");
                    chapterId = Integer.parseInt(str[1].trim());
                    // The favourites list is loaded only after the tabs exist, so the refresh that
                    // follows checks the first tab's pair.
                    loadFavouriteEntries();
                } else if (result == 0) {
                    // With no favourites there are no tabs to show, so the activity closes after
                    // the message.
                    Toast.makeText(VerseList.this, "You Have No Favourite Chapters..", Toast.LENGTH_SHORT).show();
                    VerseList.this.finish();
                } else {
                    // On an exception the activity stays open with no adapter set.
                    Toast.makeText(VerseList.this, "Some Error Occured..", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }

}
