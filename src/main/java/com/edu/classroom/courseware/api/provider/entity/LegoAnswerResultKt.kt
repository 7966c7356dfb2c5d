package com.edu.classroom.courseware.api.provider.entity
