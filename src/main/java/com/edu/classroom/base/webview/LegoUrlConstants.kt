package com.edu.classroom.base.webview
