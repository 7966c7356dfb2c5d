package com.edu.npy.answer.ui.di

/**
 * Declares an interface with no members, so implementers owe no methods.
 */
interface TextAnswerManagerModule
