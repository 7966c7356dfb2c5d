package com.edu.android.doodle;

public final class R {

  public static final class drawable {
    public static final int doodle_action_bg = 2131231156;

    private drawable() {}
  }
}
