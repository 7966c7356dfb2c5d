/*
 * DataProvider implementation that adds no members of its own.
 */
package com.edu.aperture.provider.module

class DataProviderOne : DataProvider {
}
