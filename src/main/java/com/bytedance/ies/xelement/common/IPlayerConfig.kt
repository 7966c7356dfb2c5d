package com.bytedance.ies.xelement.common

/**
 * The configuration an audio element's player is built with.
 */
interface IPlayerConfig
