/*
 * Gson maps the start_time, class_count and number JSON keys onto these fields.
 */
package com.edu.classroom.im.api.entity;

import com.google.gson.annotations.SerializedName;

public class CallInfo {

  @SerializedName("start_time")
  public long startTime;
  @SerializedName("class_count")
  public int classCount;
  @SerializedName("number")
  public int number;

  @Override
  public boolean equals(Object o) {
    if (o instanceof CallInfo) {
      CallInfo call = (CallInfo) o;
      // Equality uses only startTime and number; classCount is ignored.
      return (call.startTime == startTime && call.number == number);
    } else {
      return false;
    }
  }
}
