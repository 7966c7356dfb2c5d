package com.edu.classroom.quiz.api
