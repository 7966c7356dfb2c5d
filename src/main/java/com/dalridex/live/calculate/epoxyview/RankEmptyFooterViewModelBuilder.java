/*
 * Builder contract, implemented by RankEmptyFooterViewModel, whose one method sets a CharSequence
 * id.
 */
package com.dalridex.live.calculate.epoxyview;

public interface RankEmptyFooterViewModelBuilder {
  RankEmptyFooterViewModelBuilder id(CharSequence key);
}
