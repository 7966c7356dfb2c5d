/*
 * Holds profile fields in a named shared-preferences file, one key per field with the account's
 * user id appended, so each account keeps separate values. Getters default to an empty string, 0
 * or false when a key is absent.
 */
package com.dalridex.live.globalinfo.plugin

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.account.AppAccountDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate

internal class GlobalInfoPreferences : MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_globalinfo_sp", 1) {
    companion object {
        /**
         * The single shared instance the plugin reads and writes through; the editor below is
         * built from it once.
         */
        val instance = GlobalInfoPreferences()

        /**
         * One editor serves every setter, so all puts collect on the same object.
         */
        private val editor = instance.edit()
    }

    fun setUserName(userName: String?) {
        // The user id is read at each call, so after an account switch the same getter reads a
        // different key.
        editor.putString("user_name_${AppAccountDelegate.getUserId()}", userName)
    }

    fun getUserName(): String? {
        return getString("user_name_${AppAccountDelegate.getUserId()}", "")
    }

    fun setUserGrade(userGrade: Int) {
        editor.putInt("user_grade_${AppAccountDelegate.getUserId()}", userGrade)
    }

    fun getUserGrade(): Int {
        return getInt("user_grade_${AppAccountDelegate.getUserId()}", 0)
    }

    fun setUserType(userType: Int) {
        editor.putInt("user_type_${AppAccountDelegate.getUserId()}", userType)
    }

    fun getUserType(): Int {
        return getInt("user_type_${AppAccountDelegate.getUserId()}", 0)
    }

    fun setUserInfoComplete(isComplete: Boolean) {
        editor.putBoolean("user_info_is_complete_${AppAccountDelegate.getUserId()}", isComplete)
    }

    fun setStudentId(studentId: String) {
        editor.putString("student_id_${AppAccountDelegate.getUserId()}", studentId)
    }

    fun getStudentId(): String? {
        return getString("student_id_${AppAccountDelegate.getUserId()}", "")
    }

    fun hasObtainedTrialLesson(): Boolean {
        return getBoolean("trial_lesson_obtain_${AppAccountDelegate.getUserId()}", false)
    }

    fun setTrialLessonObtained(isObtained: Boolean) {
        editor.putBoolean("trial_lesson_obtain_${AppAccountDelegate.getUserId()}", isObtained)
    }

    fun isUserInfoComplete(): Boolean {
        return getBoolean("user_info_is_complete_${AppAccountDelegate.getUserId()}", false)
    }

}
