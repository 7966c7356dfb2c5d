/*
 * Builder contract whose only step sets the id from a string.
 */
package com.dalridex.live.calculate.view;

public interface CalculateHomeFooterPlaceHolderModelBuilder {
    CalculateHomeFooterPlaceHolderModelBuilder idFromString(CharSequence idString);

}
