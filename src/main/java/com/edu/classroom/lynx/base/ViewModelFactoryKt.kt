package com.edu.classroom.lynx.base
