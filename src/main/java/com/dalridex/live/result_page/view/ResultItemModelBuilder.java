/*
 * Chainable setters for ResultItemModel; numbers sets its id, not view data.
 */
package com.dalridex.live.result_page.view;

public interface ResultItemModelBuilder {
  ResultItemModelBuilder result(boolean result);

  ResultItemModelBuilder text(CharSequence text);

  ResultItemModelBuilder numbers(Number... numbers);
}
