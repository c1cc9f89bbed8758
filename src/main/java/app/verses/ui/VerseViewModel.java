/*
 * Holds one chapter's verse list as LiveData; setVerses uses setValue and so must run on the main
 * thread.
 */
package app.verses.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class VerseViewModel extends ViewModel {
    public MutableLiveData<ArrayList> verses=new MutableLiveData<>();

    public void setVerses(ArrayList data){
        verses.setValue(data);
    }

    public LiveData<ArrayList> getVerses(){
        return verses;
    }
}
