/*
 * Each call returns a new GameSettings, so callers never share one.
 */
package com.edu.classroom.base.settings

class DefaultGameSettings {

  fun getGameSettings(): GameSettings {
    return GameSettings()
  }

}
