/*
 * Empty marker interface implemented by DataProviderOne and DataProviderTwo.
 */
package com.edu.aperture.provider.module

interface DataProvider {
}
