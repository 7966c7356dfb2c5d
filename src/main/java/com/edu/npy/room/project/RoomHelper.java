package com.edu.npy.room.project;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Room id handed to the project screen; the screen fills its live room id field from it while the
 * field is empty.
 */
public class RoomHelper {

    public static class RoomIDViewModel extends ViewModel {
        public final MutableLiveData<String> roomId = new MutableLiveData<>();
    }
}
