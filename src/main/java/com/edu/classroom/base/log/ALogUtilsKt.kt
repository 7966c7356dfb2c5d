package com.edu.classroom.base.log
