package com.edu.classroom.classgame.api
