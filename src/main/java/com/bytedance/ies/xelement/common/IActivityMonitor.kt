package com.bytedance.ies.xelement.common

/**
 * Tells the audio player which activity is in front (kept in the player config).
 */
interface IActivityMonitor
