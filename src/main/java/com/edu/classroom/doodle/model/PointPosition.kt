package com.edu.classroom.doodle.model
