package com.edu.classroom.base.preload
