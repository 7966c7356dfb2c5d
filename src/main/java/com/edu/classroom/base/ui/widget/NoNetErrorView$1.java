package com.edu.classroom.base.ui.widget;

import android.view.View;

    public class NoNetErrorView$1 implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }
