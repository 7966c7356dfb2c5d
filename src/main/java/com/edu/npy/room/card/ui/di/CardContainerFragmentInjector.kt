/*
 * Declares the hook through which dependencies are injected into a CardContainerFragment.
 */
package com.edu.npy.room.card.ui.di

import com.edu.npy.room.card.ui.CardContainerFragment

interface CardContainerFragmentInjector {

    fun inject(f: CardContainerFragment)
}
