package com.edu.classroom.stimulate.api.constants
