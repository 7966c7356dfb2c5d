/*
 * Declares a chainable builder contract whose id, span size, position and content setters each
 * return the builder.
 */
package com.dalridex.live.calculate.epoxyview;

public interface QuestionItemBuilder {
  QuestionItemBuilder id(CharSequence key);
  QuestionItemBuilder spanSize(long id);
  QuestionItemBuilder position(long id);
  QuestionItemBuilder id(long id);
  QuestionItemBuilder content(String content);
}
