/*
 * Models one pendant row for an Epoxy list. Callers set a URL, a name, button text, an in-use flag
 * and an optional click listener, using either the chained setters or the builder interface, and
 * then add the model to an EpoxyController. Adding throws unless the URL, name and button text
 * were set; assignedFlags tracks which ones were. On bind, the stored values are pushed into a
 * PendantItemView: all of them at once, or only those that differ when the previously bound model
 * is of the same type. The setters, lifecycle hooks, equals, hashCode and toString first offer the
 * call to PatchProxy and return early when the proxy reports it as handled.
 */
package com.dalridex.live.profile.epoxyview;

import android.view.View;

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
 * Extends EpoxyModel for binding and also implements the builder interface, so callers can
 * configure it through the typed set methods or through the builder-style names.
 */
public class PendantItemViewModel
    extends EpoxyModel<PendantItemView>
    implements GeneratedModel<PendantItemView>, PendantItemViewModelBuilder {

  /**
   * Passed to each PatchProxy.proxy call in this class; it is static, so a single value serves all
   * instances.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The four listeners below are called only when non-null, and equals and hashCode look only at
   * whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<PendantItemViewModel, PendantItemView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PendantItemViewModel, PendantItemView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PendantItemViewModel, PendantItemView>
      onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PendantItemViewModel, PendantItemView>
      onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * This override and the others down to buttonText only forward to the typed setters, which hold
   * the proxy check, the flag bookkeeping and the mutation check; the wider return type keeps
   * chains working against either interface.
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

  /**
   * Both this override and modelIds go through setModelIds, so a list of numbers produces the same
   * id whichever entry point is used.
   */
  @Override
  public EpoxyModel id(Number... value) {
    return setModelIds(value);
  }

  @Override
  public PendantItemViewModelBuilder entranceClickListener(
      View.OnClickListener onClickListener) {
    return setEntranceClickListener(onClickListener);
  }

  @Override
  public PendantItemViewModelBuilder pendantUrl(String pendantUrl) {
    return setPendantUrl(pendantUrl);
  }

  @Override
  public PendantItemViewModelBuilder isUsing(boolean isUsing) {
    return setIsUsing(isUsing);
  }

  @Override
  public PendantItemViewModelBuilder pendantName(CharSequence pendantName) {
    return setPendantName(pendantName);
  }

  @Override
  public PendantItemViewModelBuilder modelIds(Number... value) {
    return setModelIds(value);
  }

  @Override
  public PendantItemViewModelBuilder buttonText(CharSequence buttonText) {
    return setButtonText(buttonText);
  }

  /**
   * One bit per property: 0 pendantUrl, 1 isUsing, 2 entranceClickListener, 3 pendantName, 4
   * buttonText. addTo requires bits 0, 3 and 4, so isUsing and the listener may keep their
   * defaults of false and null.
   */
  private final BitSet assignedFlags = new BitSet(5);

  @Override
  public void addTo(final EpoxyController epoxyController) {
    if (PatchProxy.proxy(new Object[]{epoxyController}, this, patchRedirect, false,
        22704).isSupported) {
      return;
    }
    // super.addTo hands the model to the controller, and addWithDebugValidation records the state
    // that validateStateHasNotChangedSinceAdded later compares against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // These checks run after the model is already handed over, so a missing value throws from
    // addTo itself. Button text is checked first, then URL, then name, and only the first unset
    // one is reported; for example, a model with only pendantUrl set fails with the setButtonText
    // message.
    if (!assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for setButtonText");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setPendantUrl");
    }
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setPendantName");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PendantItemView object,
      int position) {
    if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this,
        patchRedirect, false, 22705).isSupported) {
      return;
    }
    // Compares the model against the state recorded in addTo; a setter called after adding makes
    // this throw before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void bind(PendantItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 22706).isSupported) {
      return;
    }
    // Writes every property. Both text holders are resolved against the view's Context into plain
    // Strings, and a null click listener reaches the view as is.
    super.bind(object);
    object.setButtonText(buttonText.toString(object.getContext()));
    object.setPendantUrl(pendantUrl);
    object.setIsUsing(isUsing);
    object.setEntranceClickListener(entranceClickListener);
    object.setPendantName(pendantName.toString(object.getContext()));
  }

  @Override
  public void bind(PendantItemView object,
      EpoxyModel epoxyModel) {
    if (PatchProxy.proxy(new Object[]{object, epoxyModel}, this, patchRedirect, false,
        22707).isSupported) {
      return;
    }
    // A previous model of another type gives nothing to compare against, so the full bind runs
    // instead.
    if (!(epoxyModel instanceof PendantItemViewModel)) {
      bind(object);
      return;
    }
    PendantItemViewModel that = (PendantItemViewModel) epoxyModel;
    super.bind(object);
    // From here on, each property is pushed only when it differs from the previously bound
    // model's; the null-safe comparisons treat two nulls as equal.
    if ((buttonText != null
        ? !buttonText.equals(that.buttonText)
        : that.buttonText != null)) {
      object.setButtonText(buttonText.toString(object.getContext()));
    }
    if ((pendantUrl != null
        ? !pendantUrl.equals(that.pendantUrl)
        : that.pendantUrl != null)) {
      object.setPendantUrl(pendantUrl);
    }
    if (isUsing != that.isUsing) {
      object.setIsUsing(isUsing);
    }
    // The listener counts as changed whenever its equals says so; if callers build a new listener
    // object for each model, this branch runs on every partial bind.
    if ((entranceClickListener != null
        ? !entranceClickListener.equals(that.entranceClickListener)
        : that.entranceClickListener != null)) {
      object.setEntranceClickListener(entranceClickListener);
    }
    if ((pendantName != null
        ? !pendantName.equals(that.pendantName)
        : that.pendantName != null)) {
      object.setPendantName(pendantName.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(PendantItemView object, int position) {
    if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, patchRedirect,
        false, 22708).isSupported) {
      return;
    }
    // The bound listener sees the view after bind has finished, and the validation that follows
    // also catches setters called from inside bind or from that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel
          .onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final PendantItemView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 22710).isSupported) {
      return;
    }
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel
          .onModelUnbound(this, object);
    }
    // Clearing the click listener after the unbound callback means a reused view no longer holds
    // this model's listener.
    object.setEntranceClickListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final PendantItemView object) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this,
        patchRedirect, false, 22712).isSupported) {
      return;
    }
    // The listener receives the event before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel
        != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel
          .onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx,
      int offsetWidthPx, final PendantItemView object) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight),
        new Float(percentVisibleWidth), new Integer(offsetHeightPx), new Integer(offsetWidthPx), object},
        this, patchRedirect, false, 22714).isSupported) {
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

  /**
   * Returns the proxy's result when it handles the call; otherwise it continues below.
   */
  public PendantItemViewModel setPendantUrl(String pendantUrl) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pendantUrl}, this,
        patchRedirect, false, 22716);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    // Null is rejected before the flag or the field changes, so a failed call leaves bit 0 unset
    // and addTo still reports the missing URL.
    if (pendantUrl == null) {
      throw new IllegalArgumentException("pendantUrl cannot be null");
    }
    assignedFlags.set(0);
    // onMutation lets Epoxy check that the model may still be changed before the new value is
    // stored.
    onMutation();
    this.pendantUrl = pendantUrl;
    return this;
  }

  public PendantItemViewModel setIsUsing(boolean isUsing) {
    // The boolean is passed to the proxy as a Byte of 1 or 0.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isUsing ?(byte)1:(byte)0)}, this, patchRedirect, false, 22717);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }

    // Bit 1 is recorded but addTo does not require it, so leaving isUsing unset means false.
    assignedFlags.set(1);
    onMutation();
    this.isUsing = isUsing;
    return this;
  }

  public PendantItemViewModel setEntranceClickListener(
      View.OnClickListener entranceClickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entranceClickListener}, this, patchRedirect, false, 22719);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    // Bit 2 is set even when the listener is null; addTo does not check this bit.
    assignedFlags.set(2);
    onMutation();
    this.entranceClickListener = entranceClickListener;
    return this;
  }

  public PendantItemViewModel setPendantName(CharSequence pendantName) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pendantName}, this, patchRedirect, false, 22721);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    onMutation();
    assignedFlags.set(3);
    if(pendantName == null) {
      throw new IllegalArgumentException("pendantName cannot be null");
    }
    // The CharSequence is kept in the holder and only becomes a String at bind time, using the
    // view's Context.
    this.pendantName.setValue(pendantName);
    return this;
  }

  public PendantItemViewModel setButtonText(CharSequence buttonText) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buttonText}, this, patchRedirect, false, 22726);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    onMutation();
    assignedFlags.set(4);
    if(buttonText == null) {
      throw new IllegalArgumentException("buttonText cannot be null");
    }
    // Stored the same way as pendantName; bit 4 is the first one addTo checks.
    this.buttonText.setValue(buttonText);
    return this;
  }

  public PendantItemViewModel modelId(long id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 22730);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    // Each of the three id setters hands its value to EpoxyModel.id, which gives Epoxy the id it
    // uses to match models across diffs.
    super.id(id);
    return this;
  }

  public PendantItemViewModel setModelIds(Number... id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 22731);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    // EpoxyModel.id folds the several numbers into a single id.
    super.id(id);
    return this;
  }

  public PendantItemViewModel modelId(CharSequence id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 22733);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    super.id(id);
    return this;
  }

  public PendantItemViewModel setLayout(int layoutRes) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 22736);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    // Replaces the layout that getDefaultLayout would otherwise supply for this model.
    super.layout(layoutRes);
    return this;
  }

  public PendantItemViewModel setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverride}, this, patchRedirect, false, 22737);
    if (proxyResult.isSupported) {
      return (PendantItemViewModel)proxyResult.result;
    }
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The layout used when setLayout was not called.
    return R.layout.profile_pendant_item_view;
  }


  /**
   * pendantUrl stays null until setPendantUrl succeeds. The two text holders are created here and
   * only updated in place, so bind never dereferences a null holder.
   */
  private String pendantUrl;
  private boolean isUsing = false;
  private View.OnClickListener entranceClickListener = (View.OnClickListener)null;
  private StringAttributeData pendantName = new StringAttributeData();
  private StringAttributeData buttonText = new StringAttributeData();



  @Override
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 22742);
    if (proxyResult.isSupported) {
      return (Boolean)proxyResult.result;
    }
    if (o == this) {
      return true;
    }

    if (!(o instanceof PendantItemViewModel)) {
      return false;
    }
    // super.equals compares the base model state first; the properties below are compared only
    // when that matches.
    if (!super.equals(o)) {
      return false;
    }
    PendantItemViewModel that = (PendantItemViewModel) o;
    // Listeners count only by presence: two models with different bound listeners are still equal
    // as long as both have one.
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
    if ((pendantUrl != null
        ? !pendantUrl.equals(that.pendantUrl)
        : that.pendantUrl != null)) {
      return false;
    }
    if (isUsing != that.isUsing) {
      return false;
    }
    // The click listener, unlike the callback listeners, is compared with its own equals.
    if ((entranceClickListener != null
        ? !entranceClickListener.equals(that.entranceClickListener)
        : that.entranceClickListener != null)) {
      return false;
    }
    if ((pendantName != null
        ? !pendantName.equals(that.pendantName)
        : that.pendantName != null)) {
      return false;
    }
    if ((buttonText != null
        ? !buttonText.equals(that.buttonText)
        : that.buttonText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 22743);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // Follows equals field by field with the usual 31-multiplier chain, where listener slots add 1
    // or 0. With base hash h and no listeners set, the value after the four listener steps is
    // 923521·h (31^4·h), before the property terms; the int arithmetic wraps silently on overflow.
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
    result = 31 * result
        + (pendantUrl != null ? pendantUrl.hashCode() : 0);
    result = 31 * result + (isUsing ? 1 : 0);
    result =
        31 * result + (entranceClickListener != null ? entranceClickListener.hashCode() : 0);
    result = 31 * result + (pendantName != null ? pendantName.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 22744);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Lists the properties and then appends the base model's toString; the click listener prints
    // through its own toString.
    return "PendantItemViewModel_{"
        + "pendantUrl_String=" + pendantUrl
        + ", isUsing_Boolean=" + isUsing
        + ", entranceClickListener_OnClickListener=" + entranceClickListener
        + ", pendantName_StringAttributeData=" + pendantName
        + ", buttonText_StringAttributeData=" + buttonText
        + "}"
        + super.toString();
  }
}
