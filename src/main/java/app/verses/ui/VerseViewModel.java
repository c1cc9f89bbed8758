package app.verses.ui;

import a.n.o;
import a.n.t;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public class VerseViewModel extends t {
    public o<ArrayList> verses=new o<>();

    public void setVerses(ArrayList data){
        verses.a(data);
    }

    /**
     * Returns the same holder that setVerses writes to, typed as LiveData.
     */
    public LiveData<ArrayList> getVerses(){
        return verses;
    }
}
