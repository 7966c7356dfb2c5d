package com.edu.classroom.base
