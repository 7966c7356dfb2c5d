/*
 * Declares the two ways to give a loading row its tip text: a resource id or a CharSequence.
 */
package com.dalridex.live.profile.epoxyview;

public interface PendantLoadingViewModelBuilder {

  PendantLoadingViewModelBuilder tipsRes(int resourceId);

  PendantLoadingViewModelBuilder tips(CharSequence tips);
}
