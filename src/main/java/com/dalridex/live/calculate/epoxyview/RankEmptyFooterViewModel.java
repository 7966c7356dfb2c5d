/*
 * Epoxy model for a RankEmptyFooterView that carries no props of its own, so its state is only the
 * base model's id and layout plus which of four listeners are present. It satisfies
 * RankEmptyFooterViewModelBuilder through its id(CharSequence) overload. It still runs the full
 * cycle: addTo with debug validation, a check before and after bind, then the bound, unbound and
 * visibility listeners. Most methods first hand the call to the Robust PatchProxy and return its
 * result when the proxy reports it supported.
 */
package com.dalridex.live.calculate.epoxyview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;

import java.util.BitSet;

/**
 * The builder interface's only method is matched by the id(CharSequence) overload below.
 */
public class RankEmptyFooterViewModel extends EpoxyModel<RankEmptyFooterView>
  implements GeneratedModel<RankEmptyFooterView>, RankEmptyFooterViewModelBuilder{
  
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Sized 0 because the model has no props to track.
   */
  private final BitSet setFields = new BitSet(0);
  /**
   * equals and hashCode count only whether each of these four listeners is non-null.
   */
  private OnModelBoundListener<RankEmptyFooterViewModel, RankEmptyFooterView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RankEmptyFooterViewModel, RankEmptyFooterView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RankEmptyFooterViewModel, RankEmptyFooterView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RankEmptyFooterViewModel, RankEmptyFooterView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  
  /**
   * No fields need starting values.
   */
  public RankEmptyFooterViewModel() {
  }
  
  @Override
  public RankEmptyFooterViewModel id(long id) {
    // Each id overload delegates to EpoxyModel and narrows the return type so calls keep chaining.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 18169);
    if (proxyResult.isSupported) {
      return (RankEmptyFooterViewModel) proxyResult.result;
    }
    super.id(id);
    return this;
  }
  
  @Override
  public RankEmptyFooterViewModel id(Number... ids) {
    // The varargs array reaches the proxy as one argument; super.id derives the id from all the
    // numbers.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18170);
    if (proxyResult.isSupported) {
      return (RankEmptyFooterViewModel) proxyResult.result;
    }
    super.id(ids);
    return this;
  }
  
  @Override
  public RankEmptyFooterViewModel id(CharSequence key) {
    // The covariant return type still satisfies RankEmptyFooterViewModelBuilder.id(CharSequence).
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18172);
    if (proxyResult.isSupported) {
      return (RankEmptyFooterViewModel) proxyResult.result;
    }
    super.id(key);
    return this;
  }
  
  @Override
  public RankEmptyFooterViewModel layout(int layoutRes) {
    // Replaces getDefaultLayout's resource for this model only.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 18175);
    if (proxyResult.isSupported) {
      return (RankEmptyFooterViewModel) proxyResult.result;
    }
    super.layout(layoutRes);
    return this;
  }
  
  @Override
  public RankEmptyFooterViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // A callback set here is consulted by Epoxy in place of getSpanSize.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, changeQuickRedirect, false, 18176);
    if (proxyResult.isSupported) {
      return (RankEmptyFooterViewModel) proxyResult.result;
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo and then addWithDebugValidation, so the validate calls around bind compare
    // against the state seen here.
    if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18157).isSupported) {
      return;
    }
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
  
  /**
   * Used when layout() was never called.
   */
  public int getDefaultLayout() {
    return R.layout.calculate_rank_empty_footer_view;
  }
  
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RankEmptyFooterView object, int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, changeQuickRedirect, false, 18158).isSupported) {
      return;
    }
    // Fails if the id, layout or listener presence changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  /**
   * Bound listener first, then the check; no view callback follows, since there are no props to
   * finish.
   */
  public void handlePostBind(RankEmptyFooterView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, changeQuickRedirect, false, 18161).isSupported) {
      return;
    }
    OnModelBoundListener<RankEmptyFooterViewModel, RankEmptyFooterView> listener =
      onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  public void bind(RankEmptyFooterView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18159).isSupported) {
      return;
    }
    // Only the base bind runs, because this view receives no props.
    super.bind(object);
  }
  
  public void bind(RankEmptyFooterView object, EpoxyModel nextModel) {
    if (PatchProxy.proxy(new Object[]{object, nextModel}, this, changeQuickRedirect, false, 18160).isSupported) {
      return;
    }
    // A different model type falls back to the full bind; a matching type has nothing to compare,
    // so both paths end in the base bind.
    if (!(nextModel instanceof RankEmptyFooterViewModel)) {
      bind(object);
      return;
    }
    RankEmptyFooterViewModel that = (RankEmptyFooterViewModel) nextModel;
    super.bind(object);
  }
  
  public void unbind(RankEmptyFooterView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 18163).isSupported) {
      return;
    }
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    OnModelUnboundListener<RankEmptyFooterViewModel, RankEmptyFooterView> listener =
      onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }
  
  public void onVisibilityStateChanged(int position, RankEmptyFooterView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(position), object}, this, changeQuickRedirect, false, 18165).isSupported) {
      return;
    }
    OnModelVisibilityStateChangedListener<RankEmptyFooterViewModel, RankEmptyFooterView> listener =
      onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      // The listener hears the state change before the base model does.
      listener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }
  
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
    int visibleWidth, RankEmptyFooterView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, changeQuickRedirect,
      false, 18167).isSupported) {
      return;
    }
    OnModelVisibilityChangedListener<RankEmptyFooterViewModel, RankEmptyFooterView> listener =
      onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      // The listener gets the visible percentages and pixel sizes before the base model.
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
  
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18181);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    if (o == this) {
      return true;
    }
    if (!(o instanceof RankEmptyFooterViewModel)) {
      return false;
    }
    // With no props, equality rests on the base model and on listener presence; two footers with
    // the same id and layout and no listeners are equal.
    if (!super.equals(o)) {
      return false;
    }
    RankEmptyFooterViewModel that = (RankEmptyFooterViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
      != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
      != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
      != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
      != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18182);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    // Folds the four presence flags onto the base hash; with no listeners each step is 31*result +
    // 0, so the result is the base hash times 923521 (31 to the fourth power), wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }
  
  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18183);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Empty braces because there are no props; the base description follows.
    return "RankEmptyFooterViewModel_{}"
      + super.toString();
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row, whatever the position or item count.
    return totalSpanCount;
  }
}
