/*
 * Injection contract that supplies a CqcInfoFragment's dependencies.
 */
package com.edu.npy.cqc.ui.di

import com.edu.npy.cqc.ui.CqcInfoFragment

interface CqcInfoFragmentInjector {

    fun inject(fragment: CqcInfoFragment)
}
