/*
 * Second DataProvider implementation, which also adds no members.
 */
package com.edu.aperture.provider.module

class DataProviderTwo : DataProvider {
}
