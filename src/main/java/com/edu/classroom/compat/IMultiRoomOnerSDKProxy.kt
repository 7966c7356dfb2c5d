package com.edu.classroom.compat

/**
 * The RTC engine for recorded classes, which hold several rooms at once; OnerEngineProvider
 * loads it as a service and uses it as an IOnerSDKProxy.
 */
interface IMultiRoomOnerSDKProxy : IOnerSDKProxy
