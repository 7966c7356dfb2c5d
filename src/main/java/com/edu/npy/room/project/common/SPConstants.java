/*
 * Declares an empty class with no fields or methods.
 */
package com.edu.npy.room.project.common;

public class SPConstants {
}
