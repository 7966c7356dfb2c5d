package com.edu.classroom.feedback.api
