/*
 * Home screen that lists the books of both testaments under two section headers, with a navigation
 * drawer, a banner ad, a rating prompt and an exit confirmation. onCreate wires the drawer, the ad
 * and the list, and builds the sectioned adapter around the book adapter. loadTestaments then
 * reads every book row into the shared testaments list on a background thread while a progress
 * dialog shows. The section adapter is set on the list only after a successful load. A tapped row
 * is mapped from its list position back to a book index and opened in VerseList with that book's
 * id, name and chapter count.
 */
package inext.holy.bible;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.verses.DatabaseHelper;
import app.verses.RateClickListener;
import app.verses.RemindLaterClickListener;
import app.verses.SectionComparator;
import app.verses.SectionedAdapter;
import app.verses.TestamentAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each entry is one book row keyed TestamentId, TestamentName and TotalChapters, filled by
     * loadTestaments and read by the book adapter and the click handler.
     */
    public ArrayList<HashMap<String, String>> testaments = new ArrayList<>();
    public RecyclerView testamentList;
    public TestamentAdapter testamentAdapter;
    public SectionedAdapter sectionAdapter;
    public DatabaseHelper database;
    /**
     * Created in showProgressDialog and dismissed when loading ends and again in onDestroy.
     */
    public AlertDialog progressDialog;
    public SharedPreferences preferences;


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it prompt for rating
        // or confirm exit.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            // The flag key carries the version code, for example "rateApp12" for version 12, so a
            // new version code reads a key that is not yet set and the prompt comes back.
            if (!preferences.getBoolean("rateApp" + getVersionCode(getApplicationContext()), false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage("If you enjoy this App please take a moment to rate it.");
                builder.setPositiveButton("Rate this App", new RateClickListener(this));
                builder.setNeutralButton("Remind me later", new RemindLaterClickListener(this));
                builder.show();

                // Returning here keeps the exit confirmation from showing on top of the rating
                // prompt.
                return;
            }
            confirmExit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, 0, 0);
        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        // The "AppRating" preference file holds the per-version flags read in onBackPressed.
        preferences = getSharedPreferences("AppRating", Context.MODE_PRIVATE);

        LinearLayout adLayout = findViewById(R.id.BanneradView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        adLayout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());

        testamentList = findViewById(R.id.recyclerview_Testaments);
        testamentList.setHasFixedSize(true);
        testamentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        testamentAdapter = new TestamentAdapter(this, testaments, new TestamentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Skip the section headers placed before each testament group
                int pos = 0;
                // Positions count section headers, which the sections below place at 0 and 40.
                // So position 1 maps to book 0, 39 to 38 and 41 to 39.
                if (position < 41) {
                    pos = position - 1;
                } else {
                    pos = position - 2;
                }
                Intent intent = new Intent(MainActivity.this, VerseList.class);
                // "0" marks a book view, while the favourites menu item sends "1" with no book
                // extras.
                intent.putExtra("isFavourite", "0");
                intent.putExtra("TestamentId", testaments.get(pos).get("TestamentId"));
                intent.putExtra("TestamentName", testaments.get(pos).get("TestamentName"));
                intent.putExtra("TotalChapters", testaments.get(pos).get("TotalChapters"));
                startActivity(intent);
            }
        });

        // A section's first position is a book index: the Old Testament header goes before book 0
        // and the New Testament header before book 39.
        List<SectionedAdapter.Section> sections = new ArrayList<>();
        sections.add(new SectionedAdapter.Section(0, "OLD TESTAMENT (39)"));
        sections.add(new SectionedAdapter.Section(39, "NEW TESTAMENT (27)"));

        sectionAdapter = new SectionedAdapter(this, R.layout.section, R.id.section_text, testamentAdapter);
        SectionedAdapter.Section[] sectionArray = sections.toArray(new SectionedAdapter.Section[sections.size()]);
        sectionAdapter.sections.clear();
        // Sections are sorted first because each header's list position is shifted by the number
        // of headers before it.
        Arrays.sort(sectionArray, new SectionComparator(sectionAdapter));
        int offset = 0;
        for (SectionedAdapter.Section section : sectionArray) {
            // For example, the Old Testament header gets 0 + 0 = 0 and the New Testament header
            // gets 39 + 1 = 40, the positions the click handler skips.
            section.sectionedPosition = section.firstPosition + offset;
            sectionAdapter.sections.append(section.sectionedPosition, section);
            offset++;
        }
        // The sections change before any data has loaded; the list itself gets this adapter only
        // in loadTestaments.
        sectionAdapter.notifyDataSetChanged();

        loadTestaments();

    }

    public final int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            return manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure reading the package info gives 0, so the rating key becomes "rateApp0".
            return 0;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Favourites opens VerseList, share opens the chooser, and every item, handled or not,
        // closes the drawer and reports the selection as handled.
        if (id == R.id.nav_favourite) {
            Intent intent = new Intent(this, VerseList.class);
            intent.putExtra("isFavourite", "1");
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            shareApp();

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Are You Sure Want to Exit ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishing the activity is the only exit path; "No" and cancelling just dismiss
                // the dialog.
                finish();
            }
        });
        builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @SuppressLint("StaticFieldLeak")
    public void loadTestaments() {

        // The result follows the same scheme as LoadVersesTask: 1 with at least one row, 0 for an
        // empty table, -1 for a null cursor or any exception.
        new AsyncTask() {

            public String testamentId;
            public String testamentName;
            public String totalChapters;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the dialog is up for the whole
                // load.
                showProgressDialog();
            }

            @Override
            public Object doInBackground(Object[] voids) {
                try {

                    database = new DatabaseHelper(MainActivity.this);
                    database.createDatabase();

                    database.openDatabase();
                    Cursor c = database.db.rawQuery("select TestamentId,TestamentName,TotalChapters from Testament order by TestamentId", null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            do {
                                testamentId = c.getString(c.getColumnIndex("TestamentId"));
                                testamentName = c.getString(c.getColumnIndex("TestamentName"));
                                totalChapters = c.getString(c.getColumnIndex("TotalChapters"));

                                HashMap<String, String> testament_data = new HashMap<>();
                                testament_data.put("TestamentId", testamentId);
                                testament_data.put("TestamentName", testamentName);
                                testament_data.put("TotalChapters", totalChapters);

                                // Rows go into the list given to testamentAdapter, off the main
                                // thread; the adapter is told of them only in onPostExecute.
                                testaments.add(testament_data);
                            } while (c.moveToNext());
                            c.close();
                            database.closeDatabase();
                            return 1;
                        } else {
                            c.close();
                            database.closeDatabase();
                            return 0;
                        }
                    } else {
                        database.closeDatabase();
                    }

                } catch (Exception e) {
                    return -1;
                }
                return -1;
            }

            @Override
            public void onPostExecute(Object result) {
                super.onPostExecute(result);
                // The dialog closes whatever the result.
                progressDialog.dismiss();
                if ((Integer)result == 1) {
                    testamentAdapter.notifyDataSetChanged();
                    // The list gets the section adapter, which wraps testamentAdapter, only here,
                    // so an empty or failed load leaves the list with no adapter.
                    testamentList.setAdapter(sectionAdapter);
                } else {
                    Toast.makeText(MainActivity.this, "Some Error Occured..", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(new Void[0]);
    }

    public void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The progress layout is inflated with no parent and becomes the whole dialog body.
        builder.setView(inflater.inflate(R.layout.pd_layout, null));
        builder.setCancelable(true);

        progressDialog = builder.create();
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        // The window goes with the activity, so the dialog goes first; a later dismiss is a no-op.
        progressDialog.dismiss();
        super.onDestroy();
    }


    public void shareApp() {
        // The body is the header subtitle string followed by a store link built from this app's
        // package name.
        String sharingBody = "Please take a look on Great App...\n"+
                getResources().getString(R.string.nav_header_subtitle) + " \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingBody);
        try {
            // The chooser lets the user pick any app that accepts plain text.
            startActivity(Intent.createChooser(sharingIntent, "Complete action using..."));
        } catch (ActivityNotFoundException e) {
            // Starting the chooser fails when no activity can handle it; the user then gets a
            // toast instead of a crash.
            Toast.makeText(this, "There are no Sharing clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

}
