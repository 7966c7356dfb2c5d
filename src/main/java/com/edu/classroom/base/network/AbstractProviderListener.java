/*
 * Implements ProviderListener but leaves both callbacks to concrete subclasses.
 */
package com.edu.classroom.base.network;

public abstract class AbstractProviderListener<T> implements ProviderListener<T> {
}
