/*
 * Finds a dependency component for a fragment by checking, in order, its ancestor fragments, its
 * host activity and then that activity's application, and returns the first that is an instance of
 * the requested class. If none match, it throws IllegalArgumentException naming both classes. Both
 * functions first ask PatchProxy whether a redirect in patchRedirect handles the call, and return
 * its result if it does.
 */
package com.edu.classroom.base.ui.di

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ComponentFinder {

    /**
     * Walks up the parent fragments, then the activity and finally the application,
     * returning the first one that is an instance of [clazz].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> findComponent(clazz: Class<T>, fragment: Fragment): T {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(clazz, fragment), null, patchRedirect, true, 2102)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as T
        }
        // The loop moves to the parent before it tests, so the fragment passed in is never itself
        // matched against clazz.
        var parentFragment: Fragment? = fragment
        while (parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment == null) {
                break
            } else {
                if (isInstanceOf(parentFragment, clazz)) {
                    return parentFragment as T
                }
            }
        }
        // A detached fragment has a null activity and application, and Class.isInstance(null) is
        // false, so that case ends in the exception.
        val activity = fragment.activity
        if (isInstanceOf(activity, clazz)) {
            return activity as T
        } else {
            val application = activity?.application
            if (isInstanceOf(application, clazz)) {
                return application as T
            } else {
                throw IllegalArgumentException("No ${clazz.simpleName} was found for ${fragment.javaClass.canonicalName}")
            }
        }
    }

    private fun isInstanceOf(o: Any?, c: Class<*>): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(o, c), this, patchRedirect, false, 2103)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        return c.isInstance(o)
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
