package com.edu.classroom.base.preload.resource.util
