package com.edu.npy.room.font
