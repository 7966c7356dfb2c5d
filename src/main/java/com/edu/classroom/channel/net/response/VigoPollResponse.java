/*
 * Full poll response parsed by Gson. It inherits the status code and adds the messages from
 * "data", an internal_ext string, the ev extra block and the next poll schedule from "extra".
 * Setters let callers replace the messages, schedule and ext value after parsing.
 */
package com.edu.classroom.channel.net.response;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class VigoPollResponse extends BasePollResponse {

  public static ChangeQuickRedirect patchRedirect;
  @SerializedName("ev_extra")
  private EvExtra evExtra;
  /**
   * Stays null, not empty, when the JSON has no "data" key.
   */
  @SerializedName("data")
  private List<ClassroomMessage> messages;
  @SerializedName("internal_ext")
  private String internalExt;
  @SerializedName("extra")
  private PollSchedule pollSchedule;

  public VigoPollResponse() {
  }

  public EvExtra getEvExtra() {
    return this.evExtra;
  }

  public List<ClassroomMessage> getMessages() {
    return this.messages;
  }

  public String getInternalExt() {
    return this.internalExt;
  }

  public void setInternalExt(String internalExt) {
    this.internalExt = internalExt;
  }

  public void setMessages(List<ClassroomMessage> messages) {
    this.messages = messages;
  }

  public PollSchedule getPollSchedule() {
    return this.pollSchedule;
  }

  public void setPollSchedule(PollSchedule pollSchedule) {
    this.pollSchedule = pollSchedule;
  }

  /**
   * The string leaves out evExtra and internalExt; a supported patch result replaces it entirely.
   */
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, VigoPollResponse.patchRedirect, false, 3678);
    return (String) (proxyResult.isSupported ? proxyResult.result : "VigoPollResponse{messages=" + this.messages
        + ", pollSchedule=" + this.pollSchedule + ", statusCode=" + statusCode + '}');
  }
}
