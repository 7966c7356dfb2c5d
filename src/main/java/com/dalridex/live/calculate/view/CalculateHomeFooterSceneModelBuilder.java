/*
 * Declares chaining click-listener and text setters; CalculateHomeFooterScene1Model implements it,
 * passing text to idString.
 */
package com.dalridex.live.calculate.view;

import android.view.View;

public interface CalculateHomeFooterSceneModelBuilder {


    CalculateHomeFooterSceneModelBuilder clickListener(View.OnClickListener listener);

    CalculateHomeFooterSceneModelBuilder text(CharSequence text);
}
