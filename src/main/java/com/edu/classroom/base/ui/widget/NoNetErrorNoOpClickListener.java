/*
 * A click listener whose handler does nothing when clicked.
 */
package com.edu.classroom.base.ui.widget;

import android.view.View;

    public class NoNetErrorNoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }
