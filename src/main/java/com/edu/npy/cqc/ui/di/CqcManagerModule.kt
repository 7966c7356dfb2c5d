/*
 * Declares an empty interface with no members or annotations.
 */
package com.edu.npy.cqc.ui.di

interface CqcManagerModule
