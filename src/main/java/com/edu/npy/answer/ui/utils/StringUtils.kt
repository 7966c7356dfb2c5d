package com.edu.npy.answer.ui.utils
