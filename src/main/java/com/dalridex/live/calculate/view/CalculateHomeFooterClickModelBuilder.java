/*
 * Declares two chaining setters, click listener and text, each returning the builder for further
 * calls.
 */
package com.dalridex.live.calculate.view;

import android.view.View;

public interface CalculateHomeFooterClickModelBuilder {

    CalculateHomeFooterClickModelBuilder clickListener(View.OnClickListener listener);

    CalculateHomeFooterClickModelBuilder text(CharSequence text);
}
