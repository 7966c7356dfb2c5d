/*
 * Holds the poll status code parsed from JSON; zero means success.
 */
package com.edu.classroom.channel.net.response;

import com.google.gson.annotations.SerializedName;

public class BasePollResponse {

  @SerializedName("status_code")
  public int statusCode;

  public boolean isSuccess() {
    return statusCode == 0;
  }
}
