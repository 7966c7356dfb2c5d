package com.edu.classroom.base.settings
