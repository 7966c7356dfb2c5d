/*
 * Exercises the grade and birthday pickers on a bare activity, with lambdas recording what each
 * one reports. The grade test opens with position 4 selected, checks the count and the label and
 * mark at that position, taps position 6 and then cancels. The birthday test opens two dialogs on
 * the same fixed day. One is cancelled and must report nothing; the other has its wheel moved one
 * day forward before confirm and must report that day.
 */
package com.dalridex.live.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.dalridex.live.profile.dialog.BirthdayDialog;
import com.dalridex.live.profile.dialog.GradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The profile form's pickers: the grade dialog lists the ten grades with the current one marked
 * and reports a tapped one (it stays open for the caller); the birthday dialog opens on the given
 * day, reports the chosen day on confirm and nothing on cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDialogsTest {
    @Test
    public void gradeDialogReportsTheTappedGrade() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Integer> picked = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        GradeDialog dialog = new GradeDialog(activity, (AlertDialog d, Integer position) -> {
            picked.add(position);
            return Unit.INSTANCE;
        });
        dialog.showSelected(4);
        // Idling the main looper lets the dialog finish showing and binding its list, so that view
        // holders exist at the positions used below.
        ShadowLooper.idleMainLooper();

        RecyclerView grades = dialog.findViewById(R.id.gradeDialog);
        assertEquals(10, grades.getAdapter().getItemCount());
        // Position 4 is the one passed to showSelected, so it is the one that must be marked.
        RecyclerView.ViewHolder first = grades.findViewHolderForAdapterPosition(4);
        assertEquals("一年级", ((TextView) first.itemView).getText().toString());
        assertTrue(first.itemView.isSelected());
        grades.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertEquals(List.of(6), picked);
        // A grade tap does not close the dialog; only cancel does.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void birthdayDialogReportsTheChosenDayOnConfirmOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Date> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // clear removes the current time of day, so the milliseconds passed in, and the Date
        // compared later, fall at midnight of the set date.
        day.clear();
        day.set(2015, Calendar.JUNE, 20);

        BirthdayDialog cancelled = new BirthdayDialog(activity, date -> { dates.add(date); return Unit.INSTANCE; });
        cancelled.showWithDate(day.getTimeInMillis());
        ShadowLooper.idleMainLooper();
        cancelled.findViewById(R.id.btnCancel).performClick();
        assertFalse(cancelled.isShowing());
        assertTrue(dates.isEmpty());

        BirthdayDialog dialog = new BirthdayDialog(activity, date -> { dates.add(date); return Unit.INSTANCE; });
        dialog.showWithDate(day.getTimeInMillis());
        ShadowLooper.idleMainLooper();
        WheelDatePicker picker = dialog.findViewById(R.id.wheelDatePicker);
        assertEquals(2015, picker.getSelectedYear());
        // The wheel's month is 1-based: Calendar.JUNE is 5, and the wheel reports 6.
        assertEquals(6, picker.getSelectedMonth());
        assertEquals(20, picker.getSelectedDay());
        picker.setSelectedDay(21);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The expected Date reuses the same cleared calendar, so it differs from the opening day
        // only by being one day later.
        day.set(Calendar.DAY_OF_MONTH, 21);
        assertEquals(List.of(day.getTime()), dates);
        assertFalse(dialog.isShowing());
    }
}
