/*
 * Writes a built OnMicUser into an Android Parcel under Robolectric, reads it back and expects an
 * equal message. The plain Application in the config means Robolectric does not start the app's
 * own Application class.
 */
package edu.drariza.stage;

import android.app.Application;
import android.os.Parcel;

import edu.drariza.common.UserRoomRole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnMicUserParcelTest {

    @Test
    public void onMicUserSurvivesAParcel() {
        OnMicUser user = new OnMicUser.Builder()
                .user_id("u1")
                .user_name("Ann")
                .role(UserRoomRole.UserRoomRoleStudent)
                .equip_info(new EquipInfo.Builder().build())
                .build();

        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(user, 0);
            // Writing leaves the position at the end, so it must be rewound before the read.
            parcel.setDataPosition(0);
            OnMicUser read = parcel.readParcelable(OnMicUser.class.getClassLoader());
            assertEquals(user, read);
        } finally {
            parcel.recycle();
        }
    }
}
