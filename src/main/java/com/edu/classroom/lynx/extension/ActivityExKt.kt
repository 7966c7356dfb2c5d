package com.edu.classroom.lynx.extension
