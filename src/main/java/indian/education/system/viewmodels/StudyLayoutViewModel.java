/*
 * Holds a LiveData supplied at construction and hands the same instance to observers.
 */
package indian.education.system.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;

public class StudyLayoutViewModel extends AndroidViewModel {
    private final LiveData<Object> itemAndPersonList;

    public StudyLayoutViewModel(Application application, LiveData<Object> cachedData) {
        super(application);
        itemAndPersonList = cachedData;
    }

    /**
     * Returns the stored reference without wrapping or copying it.
     */
    public LiveData<Object> pagedListLiveDataStudyPageLayout() {
        return itemAndPersonList;
    }
}
