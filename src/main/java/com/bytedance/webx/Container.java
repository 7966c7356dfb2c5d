package com.bytedance.webx;

/**
 * A view (web view) made by an env's createContainer; it has a constructor taking a Context.
 */
public interface Container {
}
