package com.edu.classroom.base.player
