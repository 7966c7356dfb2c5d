/*
 * Chainable builder contract for a home item model. Each method returns the builder, and together
 * they cover a string id, text values, colour ints, resource ids, a visibility flag and a click
 * listener.
 */
package com.dalridex.live.calculate.view;

import android.view.View;

public interface CalculateHomeItemModelBuilder {
    CalculateHomeItemModelBuilder idFromString(CharSequence idString);

    CalculateHomeItemModelBuilder stoneBg(int default_);

    CalculateHomeItemModelBuilder level(CharSequence level);

    CalculateHomeItemModelBuilder popText(CharSequence popText);

    CalculateHomeItemModelBuilder star(int starsRes);

    CalculateHomeItemModelBuilder popTextColor(int colorInt);

    CalculateHomeItemModelBuilder numTextColor(int colorInt);

    CalculateHomeItemModelBuilder popShow(boolean show);

    CalculateHomeItemModelBuilder clickListener(View.OnClickListener clickListener);

}
