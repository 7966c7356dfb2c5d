/*
 * Holds the subscription and latest poll timing that PollSubscriber reads and writes.
 */
package com.edu.classroom.rtc.api;

import org.reactivestreams.Subscription;

public class PollManger {
  Subscription subscription;
  long startTime;
  long elapsedTime;

  public PollManger() {
  }
}
