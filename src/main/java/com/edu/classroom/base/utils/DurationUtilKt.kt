package com.edu.classroom.base.utils
