/*
 * Describes one evaluation card for an EpoxyController list and pushes that description onto an
 * EvalCardView when the list binds a row. Each setter marks the attribute's bit in
 * assignedAttributes, calls onMutation, stores the value and returns the model for chaining. addTo
 * requires a title before the model joins a controller. The full bind applies every attribute, and
 * the diffing bind touches only what changed from the previous model. equals and hashCode cover
 * the values and whether each listener is present, and most methods first offer the call to
 * PatchProxy, which can answer it in place of the method body.
 */
package com.dalridex.live.ui.card;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.ui.R;

import java.util.BitSet;

/**
 * 评估卡片
 */
public class EvalCardViewModel extends com.airbnb.epoxy.EpoxyModel<EvalCardView>
    implements GeneratedModel<EvalCardView> {
  /**
   * Shared by all instances and passed to each PatchProxy.proxy call below; when the returned
   * result reports isSupported, the calling method returns at once, or returns the proxy's result,
   * and its own body does not run.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * One bit per attribute, indices 0 to 17, set by the matching setter. bind reads the bits to
   * choose between a view setter and a reset call, and addTo checks bit 14 for the title; for
   * example, setImageValue sets bit 7, so bind calls setImage instead of resetImage.
   */
  private final BitSet assignedAttributes = new BitSet(18);
  /**
   * Bit 0; bind and the diffing bind push this value without checking its bit, so the
   * constructor's 0 reaches the view when no colour was set.
   */
  private int leftBtnTextColor;

  private int rightBtnTextColor;

  private int leftBtnBg;

  private int rightBtnBg;

  private boolean showSubTitle;

  private boolean isLockStatus;

  private boolean showRecommend;

  /**
   * Bit 7; setImageValue rejects null, so a set image is never null, while an unset one stays null
   * and equals and hashCode allow for that.
   */
  private String image;

  private boolean lottieStar;

  private boolean showRightBtn;

  private int btnMarginTop;

  /**
   * Each text holder keeps either a CharSequence or a string resource id and is turned into text
   * with the view's Context at bind time.
   */
  private StringAttributeData leftBtnText;

  private StringAttributeData rightBtnText;

  private StringAttributeData subTitleText;

  private StringAttributeData titleText;

  /**
   * Plain view listeners; the Value setters wrap model-aware listeners into this type before
   * storing them here.
   */
  private View.OnClickListener leftBtnClickListener;

  private View.OnClickListener rightBtnClickListener;

  private View.OnClickListener itemClickListener;

  /**
   * Called from handlePostBind once the view has been bound.
   */
  private OnModelBoundListener<EvalCardViewModel, EvalCardView> boundListener;

  /**
   * Called from unbind before the click listeners are cleared.
   */
  private OnModelUnboundListener<EvalCardViewModel, EvalCardView> unbindListener;

  /**
   * Holds the visibility-state listener, called from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<EvalCardViewModel, EvalCardView> visibilityChangedListener;

  /**
   * Holds the percent-visibility listener, called from onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<EvalCardViewModel, EvalCardView> visibilityStateChangedListener;

  /**
   * The four text holders are created here and only ever updated through setValue, so they are
   * never null and the null branches in bind, equals and hashCode always take the non-null side.
   */
  public EvalCardViewModel() {
    leftBtnText = new StringAttributeData();
    rightBtnText = new StringAttributeData();
    subTitleText = new StringAttributeData();
    titleText = new StringAttributeData();
    leftBtnTextColor = 0;
    leftBtnClickListener = null;
    rightBtnClickListener = null;
    itemClickListener = null;
  }

  /**
   * Adds the model to the controller with debug validation and only then checks the title. A card
   * built with setImageValue alone therefore fails here with "A value is required for
   * setTitleText" after it has already been added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    if (PatchProxy.proxy(new Object[]{controller}, this, patchRedirect, false, 23918).isSupported) { return; }
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(14)) {
      throw new IllegalStateException("A value is required for setTitleText");
    }
  }

  /**
   * Before binding, asks Epoxy to check that the model's state still matches what it was when
   * added, and reports the given message with the adapter position if it does not.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, EvalCardView view, int position) {
    if (PatchProxy.proxy(new Object[]{holder, view, new Integer(position)}, this, patchRedirect, false, 23919).isSupported) { return; }
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind for a fresh or recycled view. Each attribute that has a bit is either set, when
   * assigned, or reset, when not, so a recycled view keeps nothing from an earlier model. Text
   * holders are resolved with the view's Context. The three click listeners, leftBtnTextColor and
   * the title are pushed every time.
   */
  @Override
  public void bind(EvalCardView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 23920).isSupported) { return; }
    super.bind(object);
    if (assignedAttributes.get(11)) {
      object.setLeftBtnText(leftBtnText.toString(object.getContext()));
    } else {
      object.resetLeftBtnText();
    }
    if (assignedAttributes.get(6)) {
      object.setShowRecommend(showRecommend);
    } else {
      object.resetShowRecommend();
    }
    if (assignedAttributes.get(9)) {
      object.setShowRightBtn(showRightBtn);
    } else {
      object.resetShowRightBtn();
    }
    if (assignedAttributes.get(2)) {
      object.setLeftBtnBg(leftBtnBg);
    } else {
      object.resetLeftBtnBg();
    }
    // Pushed even when null, which clears a listener left on a recycled view.
    object.setLeftBtnClickListener(leftBtnClickListener);
    if (assignedAttributes.get(12)) {
      object.setRightBtnText(rightBtnText.toString(object.getContext()));
    } else {
      object.resetRightBtnText();
    }
    object.setRightBtnClickListener(rightBtnClickListener);
    if (assignedAttributes.get(3)) {
      object.setRightBtnBg(rightBtnBg);
    } else {
      object.resetRightBtnBg();
    }
    if (assignedAttributes.get(4)) {
      object.setShowSubTitle(showSubTitle);
    } else {
      object.resetShowSubTitle();
    }
    if (assignedAttributes.get(5)) {
      object.setIsLockStatus(isLockStatus);
    } else {
      object.resetIsLockStatus();
    }
    object.setLeftBtnTextColor(leftBtnTextColor);
    if (assignedAttributes.get(10)) {
      object.setBtnMarginTop(btnMarginTop);
    } else {
      object.resetBtnMarginTop();
    }
    object.setItemClickListener(itemClickListener);
    if (assignedAttributes.get(13)) {
      object.setSubTitleText(subTitleText.toString(object.getContext()));
    } else {
      object.resetSubTitleText();
    }
    // No bit check is needed, because addTo refuses a model without a title.
    object.setTitleText(titleText.toString(object.getContext()));
    if (assignedAttributes.get(8)) {
      object.setLottieStar(lottieStar);
    } else {
      object.resetLottieStar();
    }
    if (assignedAttributes.get(1)) {
      object.setRightBtnTextColor(rightBtnTextColor);
    } else {
      object.resetRightBtnTextColor();
    }
    if (assignedAttributes.get(7)) {
      object.setImage(image);
    } else {
      object.resetImage();
    }
  }

  /**
   * Diffing bind used when the view last showed previousModel. For each attribute that has a bit
   * there are four cases: both assigned and values differ, so set; only this model assigned, so
   * set; only the previous one assigned, so reset; neither assigned, so nothing. For example,
   * showRightBtn true on both makes no call, but leaving it unassigned now calls
   * resetShowRightBtn.
   */
  @Override
  public void bind(EvalCardView object, EpoxyModel<?> previousModel) {
    if (PatchProxy.proxy(new Object[]{object, previousModel}, this, patchRedirect, false, 23921).isSupported) { return; }
    // A previous model of another type gives nothing to compare against, so every attribute is
    // applied.
    if (!(previousModel instanceof EvalCardViewModel)) {
      bind(object);
      return;
    }
    EvalCardViewModel that = (EvalCardViewModel) previousModel;
    super.bind(object);
    if (assignedAttributes.get(11)) {
      if (that.assignedAttributes.get(11)) {
        // Equality is decided by StringAttributeData.equals, so the text is only resolved and
        // pushed when its content differs.
        if (leftBtnText != null ? !leftBtnText.equals(that.leftBtnText) : that.leftBtnText != null) {
          object.setLeftBtnText(leftBtnText.toString(object.getContext()));
        }
      } else {
        object.setLeftBtnText(leftBtnText.toString(object.getContext()));
      }
    } else if (that.assignedAttributes.get(11)) {
      object.resetLeftBtnText();
    }
    if (assignedAttributes.get(6)) {
      if (showRecommend != that.showRecommend) {
        object.setShowRecommend(showRecommend);
      }
    } else if (that.assignedAttributes.get(6)) {
      object.resetShowRecommend();
    }
    if (assignedAttributes.get(9)) {
      if (showRightBtn != that.showRightBtn) {
        object.setShowRightBtn(showRightBtn);
      }
    } else if (that.assignedAttributes.get(9)) {
      object.resetShowRightBtn();
    }
    if (assignedAttributes.get(2)) {
      if (leftBtnBg != that.leftBtnBg) {
        object.setLeftBtnBg(leftBtnBg);
      }
    } else if (that.assignedAttributes.get(2)) {
      object.resetLeftBtnBg();
    }
    // Listeners are compared only by whether they are null. A non-null listener that replaces
    // another non-null one is not pushed here, so the view keeps the listener it already holds.
    if ((leftBtnClickListener == null) != (that.leftBtnClickListener == null)) {
      object.setLeftBtnClickListener(leftBtnClickListener);
    }
    if (assignedAttributes.get(12)) {
      if (that.assignedAttributes.get(12)) {
        if (rightBtnText != null ? !rightBtnText.equals(that.rightBtnText) : that.rightBtnText != null) {
          object.setRightBtnText(rightBtnText.toString(object.getContext()));
        }
      } else {
        object.setRightBtnText(rightBtnText.toString(object.getContext()));
      }
    } else if (that.assignedAttributes.get(12)) {
      object.resetRightBtnText();
    }
    if ((rightBtnClickListener == null) != (that.rightBtnClickListener == null)) {
      object.setRightBtnClickListener(rightBtnClickListener);
    }
    if (assignedAttributes.get(3)) {
      if (rightBtnBg != that.rightBtnBg) {
        object.setRightBtnBg(rightBtnBg);
      }
    } else if (that.assignedAttributes.get(3)) {
      object.resetRightBtnBg();
    }
    if (assignedAttributes.get(4)) {
      if (showSubTitle != that.showSubTitle) {
        object.setShowSubTitle(showSubTitle);
      }
    } else if (that.assignedAttributes.get(4)) {
      object.resetShowSubTitle();
    }
    if (assignedAttributes.get(5)) {
      if (isLockStatus != that.isLockStatus) {
        object.setIsLockStatus(isLockStatus);
      }
    } else if (that.assignedAttributes.get(5)) {
      object.resetIsLockStatus();
    }
    // No bit guards this attribute, so only a change in the stored int causes a call.
    if (leftBtnTextColor != that.leftBtnTextColor) {
      object.setLeftBtnTextColor(leftBtnTextColor);
    }
    if (assignedAttributes.get(10)) {
      if (btnMarginTop != that.btnMarginTop) {
        object.setBtnMarginTop(btnMarginTop);
      }
    } else if (that.assignedAttributes.get(10)) {
      object.resetBtnMarginTop();
    }
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      object.setItemClickListener(itemClickListener);
    }
    if (assignedAttributes.get(13)) {
      if (that.assignedAttributes.get(13)) {
        if (subTitleText != null ? !subTitleText.equals(that.subTitleText) : that.subTitleText != null) {
          object.setSubTitleText(subTitleText.toString(object.getContext()));
        }
      } else {
        object.setSubTitleText(subTitleText.toString(object.getContext()));
      }
    } else if (that.assignedAttributes.get(13)) {
      object.resetSubTitleText();
    }
    // The title is always assigned, so it is compared directly and pushed only when its content
    // changed.
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      object.setTitleText(titleText.toString(object.getContext()));
    }
    if (assignedAttributes.get(8)) {
      if (lottieStar != that.lottieStar) {
        object.setLottieStar(lottieStar);
      }
    } else if (that.assignedAttributes.get(8)) {
      object.resetLottieStar();
    }
    if (assignedAttributes.get(1)) {
      if (rightBtnTextColor != that.rightBtnTextColor) {
        object.setRightBtnTextColor(rightBtnTextColor);
      }
    } else if (that.assignedAttributes.get(1)) {
      object.resetRightBtnTextColor();
    }
    if (assignedAttributes.get(7)) {
      if (that.assignedAttributes.get(7)) {
        // A null-safe string comparison; setImage runs only when the stored string differs from
        // the previous model's.
        if (!(image != null ? image.equals(that.image) : that.image == null)) {
          object.setImage(image);
        }
      } else {
        object.setImage(image);
      }
    } else if (that.assignedAttributes.get(7)) {
      object.resetImage();
    }
  }

  /**
   * The bound listener runs first and the state check runs after it, so a listener that mutates
   * the model during binding is caught by the check with this message.
   */
  @Override
  public void handlePostBind(EvalCardView view, int position) {
    if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 23922).isSupported) { return; }
    OnModelBoundListener<EvalCardViewModel, EvalCardView> l = boundListener;
    if (l != null) {
      l.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Always returns the full span count, so in a grid of 2 or 3 spans the card takes the whole row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Notifies the unbind listener, then clears all three click listeners, so a recycled view keeps
   * no reference to this model's callbacks.
   */
  @Override
  public void unbind(EvalCardView object) {
    if (PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 23924).isSupported) { return; }
    super.unbind(object);
    OnModelUnboundListener<EvalCardViewModel, EvalCardView> l = unbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    object.setLeftBtnClickListener(null);
    object.setRightBtnClickListener(null);
    object.setItemClickListener(null);
  }

  /**
   * The model's own listener is notified before the base class handles the new state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, EvalCardView view) {
    if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), view}, this, patchRedirect, false, 23926).isSupported) { return; }
    OnModelVisibilityStateChangedListener<EvalCardViewModel, EvalCardView> l = visibilityChangedListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * Forwards the visible height and width, as percentages and as sizes, to the listener before the
   * base class handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, EvalCardView view) {
    if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), view}, this, patchRedirect, false, 23928).isSupported) { return; }
    OnModelVisibilityChangedListener<EvalCardViewModel, EvalCardView> l = visibilityStateChangedListener;
    if (l != null) {
      l.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  /**
   * Marks bit 0 and calls onMutation before storing, so Epoxy can flag a change made after the
   * model was added; the model is returned for chaining. Later setters follow the same steps with
   * their own bits.
   */
  public EvalCardViewModel setLeftBtnTextColorValue(int leftBtnTextColor) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(leftBtnTextColor)}, this, patchRedirect, false, 23930);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(0);
    onMutation();
    this.leftBtnTextColor = leftBtnTextColor;
    return this;
  }

  /**
   * Bit 1; in bind a cleared bit calls resetRightBtnTextColor instead of pushing the stored value.
   */
  public EvalCardViewModel setRightBtnTextColorValue(int rightBtnTextColor) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(rightBtnTextColor)}, this, patchRedirect, false, 23931);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(1);
    onMutation();
    this.rightBtnTextColor = rightBtnTextColor;
    return this;
  }

  /**
   * Bit 2 for the left button background; bind calls resetLeftBtnBg when this was never called.
   */
  public EvalCardViewModel setLeftBtnBgValue(int leftBtnBg) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(leftBtnBg)}, this, patchRedirect, false, 23932);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(2);
    onMutation();
    this.leftBtnBg = leftBtnBg;
    return this;
  }

  /**
   * Bit 3 for the right button background; the diffing bind pushes it only when the int differs
   * from the previous model's.
   */
  public EvalCardViewModel setRightBtnBgValue(int rightBtnBg) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(rightBtnBg)}, this, patchRedirect, false, 23933);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(3);
    onMutation();
    this.rightBtnBg = rightBtnBg;
    return this;
  }

  /**
   * Bit 4; booleans go to the proxy as a Byte of 1 or 0.
   */
  public EvalCardViewModel setShowSubTitleValue(boolean showSubTitle) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showSubTitle?(byte)1:(byte)0)}, this, patchRedirect, false, 23934);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(4);
    onMutation();
    this.showSubTitle = showSubTitle;
    return this;
  }

  /**
   * Bit 5; with the bit clear, bind calls resetIsLockStatus.
   */
  public EvalCardViewModel setIsLockStatusValue(boolean isLockStatus) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLockStatus?(byte)1:(byte)0)}, this, patchRedirect, false, 23935);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(5);
    onMutation();
    this.isLockStatus = isLockStatus;
    return this;
  }

  /**
   * The null check comes before the bit and onMutation, so a rejected call leaves the model
   * untouched.
   */
  public EvalCardViewModel setImageValue(String image) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image}, this, patchRedirect, false, 23937);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    assignedAttributes.set(7);
    onMutation();
    this.image = image;
    return this;
  }

  /**
   * Bit 8; bind chooses between setLottieStar and resetLottieStar by this bit.
   */
  public EvalCardViewModel setLottieStarValue(boolean lottieStar) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(lottieStar?(byte)1:(byte)0)}, this, patchRedirect, false, 23938);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(8);
    onMutation();
    this.lottieStar = lottieStar;
    return this;
  }

  /**
   * Bit 9; controls whether bind calls setShowRightBtn or resetShowRightBtn.
   */
  public EvalCardViewModel setShowRightBtnValue(boolean showRightBtn) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(showRightBtn?(byte)1:(byte)0)}, this, patchRedirect, false, 23939);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(9);
    onMutation();
    this.showRightBtn = showRightBtn;
    return this;
  }

  /**
   * Bit 10; the stored int is passed to setBtnMarginTop as given, with no range check.
   */
  public EvalCardViewModel setBtnMarginTopValue(int btnMarginTop) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(btnMarginTop)}, this, patchRedirect, false, 23940);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(10);
    onMutation();
    this.btnMarginTop = btnMarginTop;
    return this;
  }

  /**
   * Unlike setImageValue, onMutation and bit 11 come before the null check, so a null argument
   * throws with the bit already set and the earlier text still stored.
   */
  public EvalCardViewModel setLeftBtnTextValue(CharSequence leftBtnText) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{leftBtnText}, this, patchRedirect, false, 23942);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    onMutation();
    assignedAttributes.set(11);
    if (leftBtnText == null) {
      throw new IllegalArgumentException("leftBtnText cannot be null");
    }
    this.leftBtnText.setValue(leftBtnText);
    return this;
  }

  /**
   * Shares bit 11 and the holder with the CharSequence setter, and whichever is called last wins.
   * The resource id is not checked here and is only resolved at bind time.
   */
  public EvalCardViewModel setLeftBtnTextResValue(int resId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, patchRedirect, false, 23943);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    onMutation();
    assignedAttributes.set(11);
    leftBtnText.setValue(resId);
    return this;
  }

  /**
   * Bit 12; the same order as the left text setter, so a null argument throws after the bit is
   * set.
   */
  public EvalCardViewModel setRightBtnTextValue(CharSequence rightBtnText) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rightBtnText}, this, patchRedirect, false, 23947);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    onMutation();
    assignedAttributes.set(12);
    if (rightBtnText == null) {
      throw new IllegalArgumentException("rightBtnText cannot be null");
    }
    this.rightBtnText.setValue(rightBtnText);
    return this;
  }

  /**
   * Bit 13; the same order, so a null argument throws after the bit is set.
   */
  public EvalCardViewModel setSubTitleTextValue(CharSequence subTitleText) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subTitleText}, this, patchRedirect, false, 23952);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    onMutation();
    assignedAttributes.set(13);
    if (subTitleText == null) {
      throw new IllegalArgumentException("subTitleText cannot be null");
    }
    this.subTitleText.setValue(subTitleText);
    return this;
  }

  /**
   * Setting bit 14 is what lets addTo accept the model.
   */
  public EvalCardViewModel setTitleTextValue(CharSequence titleText) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{titleText}, this, patchRedirect, false, 23957);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    onMutation();
    assignedAttributes.set(14);
    if (titleText == null) {
      throw new IllegalArgumentException("titleText cannot be null");
    }
    this.titleText.setValue(titleText);
    return this;
  }

  /**
   * A non-null model listener is wrapped so that a click reaches it with this model, the view and
   * the position; null clears the field. Bit 15 is shared with setLeftBtnClickListenerFn, and the
   * last call wins.
   */
  public EvalCardViewModel setLeftBtnClickListenerValue(
      OnModelClickListener<EvalCardViewModel, EvalCardView> leftBtnClickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{leftBtnClickListener}, this, patchRedirect, false, 23961);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(15);
    onMutation();
    if (leftBtnClickListener == null) {
      this.leftBtnClickListener = null;
    } else {
      this.leftBtnClickListener = new WrappedEpoxyModelClickListener<>(leftBtnClickListener);
    }
    return this;
  }

  /**
   * Stores the plain view listener unwrapped, replacing any wrapped one.
   */
  public EvalCardViewModel setLeftBtnClickListenerFn(View.OnClickListener leftBtnClickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{leftBtnClickListener}, this, patchRedirect, false, 23962);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(15);
    onMutation();
    this.leftBtnClickListener = leftBtnClickListener;
    return this;
  }

  /**
   * Bit 16; null clears the right button listener, otherwise the listener is wrapped the same way
   * as the left one.
   */
  public EvalCardViewModel setRightBtnClickListenerValue(
      OnModelClickListener<EvalCardViewModel, EvalCardView> rightBtnClickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rightBtnClickListener}, this, patchRedirect, false, 23963);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(16);
    onMutation();
    if (rightBtnClickListener == null) {
      this.rightBtnClickListener = null;
    } else {
      this.rightBtnClickListener = new WrappedEpoxyModelClickListener<>(rightBtnClickListener);
    }
    return this;
  }

  /**
   * Bit 17; the item listener is stored as given and pushed on every full bind.
   */
  public EvalCardViewModel setItemClickListenerFn(View.OnClickListener itemClickListener) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemClickListener}, this, patchRedirect, false, 23966);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    assignedAttributes.set(17);
    onMutation();
    this.itemClickListener = itemClickListener;
    return this;
  }

  /**
   * The id overloads delegate to EpoxyModel and return this type so that chained calls keep the
   * card's setters.
   */
  @Override
  public EvalCardViewModel id(long id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 23967);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    super.id(id);
    return this;
  }

  @Override
  public EvalCardViewModel id(Number... ids) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 23968);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    super.id(ids);
    return this;
  }

  @Override
  public EvalCardViewModel id(CharSequence id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, patchRedirect, false, 23970);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    super.id(id);
    return this;
  }

  /**
   * Overrides the layout that getDefaultLayout would otherwise supply, returning this type for
   * chaining.
   */
  @Override
  public EvalCardViewModel layout(int layoutRes) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, patchRedirect, false, 23973);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    super.layout(layoutRes);
    return this;
  }

  /**
   * Stores the callback through the base class and returns this type for chaining.
   */
  @Override
  public EvalCardViewModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeCallback}, this, patchRedirect, false, 23974);
    if (proxyResult.isSupported) {
      return (EvalCardViewModel)proxyResult.result;
    }
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Used as the layout resource when layout was never called.
   */
  @Override
  public int getDefaultLayout() {
    return R.layout.common_eval_card_view;
  }

  /**
   * Decides whether Epoxy's diff sees a change. It checks the base class fields, whether each
   * listener is present, then every value. Assigned bits are not compared, so a card that never
   * set showSubTitle equals one that set it to false.
   */
  @Override
  public boolean equals(Object o) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 23979);
    if (proxyResult.isSupported) {
      return (boolean)proxyResult.result;
    }
    if (this == o) {
      return true;
    }
    if (!(o instanceof EvalCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EvalCardViewModel that = (EvalCardViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (leftBtnTextColor != that.leftBtnTextColor) {
      return false;
    }
    if (rightBtnTextColor != that.rightBtnTextColor) {
      return false;
    }
    if (leftBtnBg != that.leftBtnBg) {
      return false;
    }
    if (rightBtnBg != that.rightBtnBg) {
      return false;
    }
    if (showSubTitle != that.showSubTitle) {
      return false;
    }
    if (isLockStatus != that.isLockStatus) {
      return false;
    }
    if (showRecommend != that.showRecommend) {
      return false;
    }
    if ((image != null) ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (lottieStar != that.lottieStar) {
      return false;
    }
    if (showRightBtn != that.showRightBtn) {
      return false;
    }
    if (btnMarginTop != that.btnMarginTop) {
      return false;
    }
    if ((leftBtnText != null) ? !leftBtnText.equals(that.leftBtnText) : that.leftBtnText != null) {
      return false;
    }
    if ((rightBtnText != null) ? !rightBtnText.equals(that.rightBtnText) : that.rightBtnText != null) {
      return false;
    }
    if ((subTitleText != null) ? !subTitleText.equals(that.subTitleText) : that.subTitleText != null) {
      return false;
    }
    if ((titleText != null) ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
    if ((leftBtnClickListener == null) != (that.leftBtnClickListener == null)) {
      return false;
    }
    if ((rightBtnClickListener == null) != (that.rightBtnClickListener == null)) {
      return false;
    }
    if ((itemClickListener == null) != (that.itemClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals with the usual multiply-by-31 fold, and int overflow simply wraps. Listeners
   * add only 1 or 0; for example, starting from base hash h, a null boundListener gives 31h.
   */
  @Override
  public int hashCode() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23980);
    if (proxyResult.isSupported) {
      return (int)proxyResult.result;
    }
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + leftBtnTextColor;
    result = 31 * result + rightBtnTextColor;
    result = 31 * result + leftBtnBg;
    result = 31 * result + rightBtnBg;
    result = 31 * result + (showSubTitle ? 1 : 0);
    result = 31 * result + (isLockStatus ? 1 : 0);
    result = 31 * result + (showRecommend ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (lottieStar ? 1 : 0);
    result = 31 * result + (showRightBtn ? 1 : 0);
    result = 31 * result + btnMarginTop;
    result = 31 * result + (leftBtnText != null ? leftBtnText.hashCode() : 0);
    result = 31 * result + (rightBtnText != null ? rightBtnText.hashCode() : 0);
    result = 31 * result + (subTitleText != null ? subTitleText.hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (leftBtnClickListener != null ? 1 : 0);
    result = 31 * result + (rightBtnClickListener != null ? 1 : 0);
    result = 31 * result + (itemClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists each stored value, with the text holders and listeners printed through their own
   * toString, then appends the base class's description.
   */
  @Override
  public String toString() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 23981);
    if (proxyResult.isSupported) {
      return (String)proxyResult.result;
    }
    return "EvalCardViewModel_{"
        + "leftBtnTextColor_Int=" + leftBtnTextColor
        + ", rightBtnTextColor_Int=" + rightBtnTextColor
        + ", leftBtnBg_Int=" + leftBtnBg
        + ", rightBtnBg_Int=" + rightBtnBg
        + ", showSubTitle_Boolean=" + showSubTitle
        + ", isLockStatus_Boolean=" + isLockStatus
        + ", showRecommend_Boolean=" + showRecommend
        + ", image_String=" + image
        + ", lottieStar_Boolean=" + lottieStar
        + ", showRightBtn_Boolean=" + showRightBtn
        + ", btnMarginTop_Int=" + btnMarginTop
        + ", leftBtnText_StringAttributeData=" + leftBtnText
        + ", rightBtnText_StringAttributeData=" + rightBtnText
        + ", subTitleText_StringAttributeData=" + subTitleText
        + ", titleText_StringAttributeData=" + titleText
        + ", leftBtnClickListener_OnClickListener=" + leftBtnClickListener
        + ", rightBtnClickListener_OnClickListener=" + rightBtnClickListener
        + ", itemClickListener_OnClickListener=" + itemClickListener
        + "}"
        + super.toString();
  }
}
