package com.edu.classroom.texture_manager

/**
 * Keeps the video textures of the room's users (one cache per classroom scope). Its users only
 * hold it; it names no members.
 */
interface VideoTextureManager
