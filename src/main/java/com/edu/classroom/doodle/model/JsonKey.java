/*
 * Declares an empty public class in this package, with no fields, methods or explicit
 * constructors.
 */
package com.edu.classroom.doodle.model;

public class JsonKey {
}
