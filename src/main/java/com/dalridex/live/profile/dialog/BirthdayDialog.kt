/*
 * Shows a non-cancelable wheel date picker and hands the confirmed date to the constructor's
 * callback. onCreate binds the picker and two buttons into lateinit fields, then styles the picker
 * with a year range and a default selection. Because those fields are set only there, the picker
 * cannot be touched before the dialog is first shown. showWithDate shows the dialog and then
 * replaces the default selection.
 */
package com.dalridex.live.profile.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.profile.R
import com.dalridex.live.ui.bitmap.DateUtil
import com.dalridex.live.ui.click.clickLimit
import java.util.Calendar
import java.util.Date

class BirthdayDialog(context: Context, confirmCallback: (Date) -> Unit)
    : AlertDialog(context) {
   companion object {
      @JvmField
      var patchRedirect: ChangeQuickRedirect? = null
   }

   private val confirmCallback = confirmCallback

   override fun onCreate(savedInstanceState: Bundle?) {
      if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 22681).isSupported) {
        return
      }
      super.onCreate(savedInstanceState)
      setContentView(R.layout.dialog_birthday_select_layout)
      datePicker = findViewById(R.id.wheelDatePicker)
      cancelButton = findViewById(R.id.btnCancel)
      confirmButton = findViewById(R.id.btnConfirm)
      // Back presses and outside taps cannot close the dialog, so the two buttons are the only way
      // out.
      setCancelable(false)
      window
         .setBackgroundDrawableResource(android.R.color.transparent)

       // 初始化数据
      datePicker.setSelectedItemTextColor(context.resources.getColor(R.color.c1))
      datePicker.setItemTextColor(context.resources.getColor(R.color.c3))
      datePicker.setVisibleItemCount(9);
      val currentYear = Calendar.getInstance()[Calendar.YEAR]
      // The year wheel runs from 2000 to the year before the current one, so the current year
      // cannot be picked.
      datePicker.wheelYearPicker?.setYearFrame(2000, currentYear - 1)
      datePicker.wheelYearPicker?.setPadding(20, 0, 20, 0)
      datePicker.wheelMonthPicker?.setPadding(20, 0, 20, 0)
      datePicker.wheelDayPicker?.setPadding(20, 0, 20, 0)
      datePicker.itemTextSize =
         context.resources.getDimensionPixelSize(R.dimen.birthdayDialogTextSize)
      // The default of year 2000, month 1, day 1 stays selected unless showWithDate replaces it.
      datePicker.selectedYear = 2000
      datePicker.selectedDay = 1
      datePicker.selectedMonth = 1

      datePicker.setIndicator(true)
      datePicker.setAtmospheric(true)
      datePicker.isCurved = true

      datePicker.setIndicatorColor(Color.parseColor("#EFEFEF"));
      datePicker.textViewDay.setTextColor(Color.parseColor("#5C6662"))
      datePicker.textViewMonth.setTextColor(Color.parseColor("#5C6662"))
      datePicker.textViewYear.setTextColor(Color.parseColor("#5C6662"))

      // 取消
      cancelButton.clickLimit {
         dismiss()
      }
      // 确定
      confirmButton.clickLimit {
         // The date is read at click time, so it matches whatever the wheels show, and the
         // callback runs before the dialog is dismissed.
         val date = datePicker.currentDate
         confirmCallback.invoke(date)
         dismiss()
      }
   }

   fun showWithDate(date: Long) {
      if (PatchProxy.proxy(arrayOf<Any?>(date), this, patchRedirect, false, 22682).isSupported) {
        return
      }
      // show() must come first: on the first show it runs onCreate, which assigns datePicker, and
      // reading it earlier throws for an uninitialized lateinit property.
      super.show()
      // The selection is posted so that it lands after the defaults from onCreate, with year,
      // month and day taken from the long value through DateUtil.
      datePicker.post {
         if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22686).isSupported) {
           return@post
         }
         datePicker.selectedYear = DateUtil.getYear(date)
         datePicker.selectedMonth = DateUtil.getMonth(date)
         datePicker.selectedDay = DateUtil.getDay(date)
      }
   }

   private lateinit var datePicker: WheelDatePicker
   private lateinit var cancelButton: Button
   private lateinit var confirmButton: Button
}
