package com.edu.classroom.rtc.manager.engine
