/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.edu.classroom.channel.model;

public interface IPayLoadModel {

}
