/*
 * Models a loading row that shows one tip text in an Epoxy list. The text comes either as a
 * CharSequence through tips or as a string resource through setTipsRes; both land in the same
 * StringAttributeData and set the single assignedFlags bit that addTo requires. At bind time the
 * text is resolved against the view's Context and passed to PendantLoadingView, and a partial bind
 * repeats this only when the text differs from the previous model's. getSpanSize makes the row
 * fill a whole grid row.
 */
package com.dalridex.live.profile.epoxyview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.profile.R;

import java.util.BitSet;

/**
 * Implements the builder interface alongside EpoxyModel, so tips and tipsRes return a type callers
 * can keep chaining on.
 */
public class PendantLoadingViewModel
    extends EpoxyModel<PendantLoadingView>
    implements GeneratedModel<PendantLoadingView>, PendantLoadingViewModelBuilder {

  /**
   * Passed to each PatchProxy.proxy call in this class and shared by all instances.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The listeners below are called only when set, and equals and hashCode use only whether each
   * one is present.
   */
  private OnModelBoundListener<PendantLoadingViewModel, PendantLoadingView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PendantLoadingViewModel, PendantLoadingView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PendantLoadingViewModel, PendantLoadingView>
      onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PendantLoadingViewModel, PendantLoadingView>
      onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * This override and the ones below it forward to the typed methods, widening the return type to
   * EpoxyModel or the builder.
   */
  @Override
  public EpoxyModel layout(int layoutRes) {
    return setLayout(layoutRes);
  }

  @Override
  public EpoxyModel id(long l) {
    return modelId(l);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  @Override
  public EpoxyModel id(CharSequence charSequence) {
    return modelId(charSequence);
  }

  @Override
  public EpoxyModel id(Number... value) {
    // For this model, Number ids go through modelIds.
    return modelIds(value);
  }

  @Override
  public PendantLoadingViewModelBuilder tipsRes(int resourceId) {
    return setTipsRes(resourceId);
  }

  @Override
  public PendantLoadingViewModelBuilder tips(CharSequence tips) {
    // Sets bit 0 just as setTipsRes does, so either call satisfies addTo; both write into the same
    // holder, so whichever runs last decides the text.
    onMutation();
    assignedFlags.set(0);
    this.tips.setValue(tips);
    return this;
  }

  /**
   * A single bit, for tips. Set by tips and setTipsRes.
   */
  private final BitSet assignedFlags = new BitSet(1);

  @Override
  public void addTo(final EpoxyController epoxyController) {
    if (PatchProxy.proxy(new Object[]{epoxyController}, this, patchRedirect, false,
        22748).isSupported) {
      return;
    }
    // super.addTo hands the model to the controller and addWithDebugValidation records its state,
    // before the required-tips check below runs.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // If bit 0 is unset, adding the model fails here rather than at bind. Tips text or a tips
    // resource id must be supplied before the model is added.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTips");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PendantLoadingView object,
      int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this,
        patchRedirect, false, 22749).isSupported) {
      return;
    }
    // Throws if the model was changed after addTo recorded its state, before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void bind(PendantLoadingView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 22750).isSupported) {
      return;
    }
    super.bind(object);
    // Resolving at bind time means a resource id given to setTipsRes is looked up with the view's
    // own Context.
    object.setTips(tips.toString(object.getContext()));
  }

  @Override
  public void bind(PendantLoadingView object,
      EpoxyModel epoxyModel) {
    if (PatchProxy.proxy(new Object[]{object, epoxyModel}, this, patchRedirect, false,
        22751).isSupported) {
      return;
    }
    // With no previous model of this type to compare against, the full bind runs.
    if (!(epoxyModel instanceof PendantLoadingViewModel)) {
      bind(object);
      return;
    }
    PendantLoadingViewModel that = (PendantLoadingViewModel) epoxyModel;
    super.bind(object);
    // The text is pushed again only when the holder differs from the previous model's, so an
    // unchanged tip is not set twice.
    if ((tips != null
        ? !tips.equals(that.tips)
        : that.tips != null)) {
      object.setTips(tips.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(PendantLoadingView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect,
        false, 22752).isSupported) {
      return;
    }
    // The bound listener sees the finished bind, and the check afterwards catches any change made
    // during bind or in that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel
          .onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final PendantLoadingView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 22754).isSupported) {
      return;
    }
    // This model puts no listener on the view, so there is nothing to clear after the unbound
    // callback.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel
          .onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final PendantLoadingView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this,
        patchRedirect, false, 22756).isSupported) {
      return;
    }
    // The listener receives the event before the base class does.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel
        != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel
          .onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx,
      int offsetWidthPx, final PendantLoadingView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight),
        new Float(percentVisibleWidth), new Integer(offsetHeightPx), new Integer(offsetWidthPx), object},
        this, patchRedirect, false, 22758).isSupported) {
      return;
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel
        != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel
          .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offsetHeightPx,
              offsetWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeightPx, offsetWidthPx,
        object);
  }

  public PendantLoadingViewModel setTipsRes(int resourceId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, patchRedirect, false, 22762);
    // Returns the proxy's result when it handles the call; otherwise it stores the id below.
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }

    onMutation();
    assignedFlags.set(0);
    // The resource id is stored unresolved; bind turns it into text.
    tips.setValue(resourceId);
    return this;
  }

  public PendantLoadingViewModel modelId(long id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 22765);
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }
    // The id setters hand their values to EpoxyModel.id, which sets the id Epoxy uses when diffing
    // models.
    super.id(id);
    return this;
  }

  public PendantLoadingViewModel modelIds(Number... id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 22766);
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }
    // EpoxyModel.id folds the several numbers into a single id.
    super.id(id);
    return this;
  }

  public PendantLoadingViewModel modelId(CharSequence id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 22768);
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }
    super.id(id);
    return this;
  }

  public PendantLoadingViewModel setLayout(int layoutRes) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 22771);
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }
    // Replaces the layout from getDefaultLayout for this model only.
    super.layout(layoutRes);
    return this;
  }

  public PendantLoadingViewModel setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 22772);
    if (proxyResult.isSupported) {
      return (PendantLoadingViewModel)proxyResult.result;
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The layout used when setLayout was not called.
    return R.layout.profile_pendant_loading_view;
  }


  /**
   * Created here and only updated through setValue, so bind, equals and hashCode always find a
   * holder.
   */
  private StringAttributeData tips = new StringAttributeData();



  @Override
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 22777);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (o == this) {
      return true;
    }

    if (!(o instanceof PendantLoadingViewModel)) {
      return false;
    }
    // super.equals compares the base model state first; listener presence and the tips holder
    // follow.
    if (!super.equals(o)) {
      return false;
    }
    PendantLoadingViewModel that = (PendantLoadingViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel
            == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel
            == null)) {
      return false;
    }
    if ((tips != null
        ? !tips.equals(that.tips)
        : that.tips != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 22778);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // Same 31-multiplier chain as equals: with base hash h, no listeners and a tips hash t, the
    // result is 28629151·h + t (31^5·h + t), wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result
        + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result
        + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result
        + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1
        : 0);
    result = 31 * result
        + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (tips != null ? tips.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 22779);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Prints the tips holder, followed by the base model's toString.
    return "PendantLoadingViewModel_{"
        + "tips_StringAttributeData=" + tips
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row take every column at any position; with spanCount 3 it
    // uses all 3 spans. position and itemCount are ignored.
    return spanCount;
  }
}
