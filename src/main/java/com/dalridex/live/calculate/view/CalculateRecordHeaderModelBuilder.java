/*
 * Chainable setters for a record header's title and its string-based id.
 */
package com.dalridex.live.calculate.view;

public interface CalculateRecordHeaderModelBuilder {
    CalculateRecordHeaderModelBuilder title(CharSequence title);
    CalculateRecordHeaderModelBuilder idFromString(CharSequence idString);
}
