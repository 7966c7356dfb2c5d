/*
 * Gson-mapped extra block of a poll response carrying an ev status code and a new URL.
 */
package com.edu.classroom.channel.net.response;

import com.google.gson.annotations.SerializedName;

public class EvExtra {

    @SerializedName("ev_status_code")
    private int evStatusCode;
    @SerializedName("new_url")
    private String newUrl;

    public int getEvStatusCode() {
        return evStatusCode;
    }

    public String getNewUrl() {
        return newUrl;
    }
}
