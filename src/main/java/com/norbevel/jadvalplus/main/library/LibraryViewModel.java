/*
 * A thin AndroidViewModel that forwards to the CrosswordRepository singleton. It initializes the
 * repository with the application before each call. It returns LiveData of one difficulty's
 * crosswords, and passes the successor lookup's callback straight through.
 */
package com.norbevel.jadvalplus.main.library;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norbevel.jadvalplus.database.crossword.CrosswordRepository;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;

import java.util.List;

public class LibraryViewModel extends AndroidViewModel {
    public LibraryViewModel(@NonNull Application application) {
        super(application);
    }



    LiveData<List<Crossword>> getCrosswords(int difficulty){
       // init runs with the application context on every call, so the repository is prepared even
       // when this is the first use.
       return  CrosswordRepository.getInstance().init(getApplication()).getCrosswordsLv(difficulty);
    }


    public void getNextCrosswordId(int difficulty, int crosswordId, CrosswordRepository.NextCrosswordCallback nextCrosswordCallback) {
        CrosswordRepository.getInstance().init(getApplication()).getNextCrosswordId(
                difficulty,crosswordId, nextCrosswordCallback);
    }
}
