package com.edu.classroom.devicedetect.api.repo

/**
 * Declares an empty repository type with no members to implement.
 */
interface DeviceDetectRepository
