/*
 * Defines an Epoxy model for one full-width row of the scene picker dialog. Its chained setters
 * record an image url, background colour, scene name, checkpoint text and click listener before
 * the model is added to an EpoxyController. Each setter marks a bit in assignedFlags and calls
 * onMutation. bind copies the values onto a CalculateSceneDialogItem view and clears the text and
 * image attributes whose bits were never set, while the two-argument bind pushes only what differs
 * from the previous model of this class. Most methods first call PatchProxy.proxy and, when its
 * result reports support, return that result or return at once without running their own body.
 */
package com.dalridex.live.calculate.view;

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
import com.dalridex.live.calculate.R;

import java.util.BitSet;

/**
 * Implementing RecordItemViewBuilder lets code that fills record rows populate this model through
 * the mapped setters at the end of the class.
 */
public class CalculateSceneDialogItemModel extends EpoxyModel<CalculateSceneDialogItem> implements GeneratedModel<CalculateSceneDialogItem>, RecordItemViewBuilder {
    public static ChangeQuickRedirect redirect;
    /**
     * Bit i records that a setter has run: 0 imageUrl, 1 bgColor, 2 sceneName, 3 checkPoint, 4
     * clickListener. bind reads bits 0, 3 and 2 to choose between set and clear, so a recycled
     * view does not keep an earlier row's image or text.
     */
    private final BitSet assignedFlags = new BitSet(5);
    /**
     * Called from handlePostBind after the view is bound; equals and hashCode look only at whether
     * it is null.
     */
    private OnModelBoundListener<CalculateSceneDialogItemModel, CalculateSceneDialogItem> boundListener;
    /**
     * Called from unbind before the view's click listener is cleared.
     */
    private OnModelUnboundListener<CalculateSceneDialogItemModel, CalculateSceneDialogItem> unboundListener;
    /**
     * Called from onVisibilityStateChanged with the Epoxy visibility state code.
     */
    private OnModelVisibilityStateChangedListener<CalculateSceneDialogItemModel, CalculateSceneDialogItem> visibilityListener;
    /**
     * Called from onVisibilityChanged with the visible percentages and pixel sizes.
     */
    private OnModelVisibilityChangedListener<CalculateSceneDialogItemModel, CalculateSceneDialogItem> visibilityStateListener;
    /**
     * Stays null until imageUrl() runs, and that setter rejects null.
     */
    private String imageUrl;
    /**
     * Defaults to 0 and is written to the view on every full bind, even if bgColor() was never
     * called.
     */
    private int bgColor = 0;
    /**
     * Holds the CharSequence given to sceneName(); it is turned into text with the view's Context
     * only at bind time.
     */
    private StringAttributeData sceneName = new StringAttributeData();
    private StringAttributeData checkPoint = new StringAttributeData();
    /**
     * Written to the view on every full bind, null included.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // When the proxy reports support, the call ends here and the controller never receives
        // this model.
        if (PatchProxy.proxy(new Object[]{controller}, this, redirect, false, 18672).isSupported) {
            return;
        }
        super.addTo(controller);
        // After super.addTo, this lets Epoxy capture the model's state so handlePreBind and
        // handlePostBind can detect setter calls made later.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CalculateSceneDialogItem object, int position) {
        if (PatchProxy.proxy(new Object[]{holder, object, new Integer(position)}, this, redirect, false, 18673).isSupported) {
            return;
        }
        // Fails through Epoxy's validation if any setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CalculateSceneDialogItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, redirect, false, 18674).isSupported) {
            return;
        }
        super.bind(object);
        // For each flagged attribute, a set flag pushes the value and an unset flag calls the
        // matching clear method.
        if (this.assignedFlags.get(0)) {
            object.setImageUrl(this.imageUrl);
        } else {
            object.clearImageUrl();
        }
        if (this.assignedFlags.get(3)) {
            // The checkpoint is resolved against the view's Context, so the stored CharSequence
            // reaches the view as text.
            object.setCheckPoint(this.checkPoint.toString(object.getContext()));
        } else {
            object.clearCheckPoint();
        }
        // clickListener and bgColor are written without checking their flags, so an unset listener
        // gives the view null and an unset colour gives 0.
        object.setClickListener(this.clickListener);
        object.setBgColor(this.bgColor);
        if (this.assignedFlags.get(2)) {
            object.setSceneName(this.sceneName.toString(object.getContext()));
        } else {
            object.clearSceneName();
        }
    }

    @Override
    public void bind(CalculateSceneDialogItem object, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{object, previousModel}, this, redirect, false, 18675).isSupported) {
            return;
        }
        // Only a previous model of this class has comparable fields; any other type falls through
        // to the full bind below.
        if (previousModel instanceof CalculateSceneDialogItemModel) {
            CalculateSceneDialogItemModel that = (CalculateSceneDialogItemModel) previousModel;
            super.bind(object);
            // Per attribute: set when the old model lacked it or the values differ, clear when
            // only the old model had it, and make no call when neither had it. Example: old
            // imageUrl a and new a make no call, while old unset and new b call setImageUrl(b).
            if (this.assignedFlags.get(0)) {
                if (that.assignedFlags.get(0)) {
                    if (this.imageUrl != null) {
                        if (!this.imageUrl.equals(that.imageUrl)) {
                            object.setImageUrl(this.imageUrl);
                        }
                    } else if (that.imageUrl != null) {
                        object.setImageUrl(this.imageUrl);
                    }
                } else {
                    object.setImageUrl(this.imageUrl);
                }
            } else if (that.assignedFlags.get(0)) {
                object.clearImageUrl();
            }
            // The checkpoint follows the same rule, comparing StringAttributeData objects before
            // resolving text with the view's Context.
            if (this.assignedFlags.get(3)) {
                if (that.assignedFlags.get(3)) {
                    if (this.checkPoint != null) {
                        if (!this.checkPoint.equals(that.checkPoint)) {
                            object.setCheckPoint(this.checkPoint.toString(object.getContext()));
                        }
                    } else if (that.checkPoint != null) {
                        object.setCheckPoint(this.checkPoint.toString(object.getContext()));
                    }
                } else {
                    object.setCheckPoint(this.checkPoint.toString(object.getContext()));
                }
            } else if (that.assignedFlags.get(3)) {
                object.clearCheckPoint();
            }
            // The listener is replaced only when exactly one of the two is null; two different
            // non-null listeners count as unchanged, matching equals.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(this.clickListener);
            }
            // A colour change is the only trigger, so going from 0 to 0 makes no call.
            if (this.bgColor != that.bgColor) {
                object.setBgColor(this.bgColor);
            }
            // The early returns skip only setSceneName, because the scene name is the last
            // attribute handled.
            if (this.assignedFlags.get(2)) {
                if (that.assignedFlags.get(2)) {
                    if (this.sceneName != null) {
                        if (this.sceneName.equals(that.sceneName)) {
                            return;
                        }
                    } else if (that.sceneName == null) {
                        return;
                    }
                }
                object.setSceneName(this.sceneName.toString(object.getContext()));
            } else if (that.assignedFlags.get(2)) {
                object.clearSceneName();
            }
        } else {
            bind(object);
        }
    }

    @Override
    public void handlePostBind(CalculateSceneDialogItem object, int position) {
        if (PatchProxy.proxy(new Object[]{object, new Integer(position)}, this, redirect, false, 18676).isSupported) {
            return;
        }
        // The bound listener runs before the second validation, so a setter called inside the
        // listener is caught by that check.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CalculateSceneDialogItem object) {
        if (PatchProxy.proxy(new Object[]{object}, this, redirect, false, 18678).isSupported) {
            return;
        }
        super.unbind(object);
        // The unbound listener still sees the view with this model's click listener, which is
        // cleared only afterwards.
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, object);
        }
        object.setClickListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CalculateSceneDialogItem object) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), object}, this, redirect, false, 18682).isSupported) {
            return;
        }
        // The listener is told first, then Epoxy's base handling runs.
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CalculateSceneDialogItem object) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), object}, this, redirect, false, 18680).isSupported) {
            return;
        }
        // The listener is told first, then Epoxy's base handling runs.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public CalculateSceneDialogItemModel imageUrl(String imageUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageUrl}, this, redirect, false, 18684);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // The null check comes before the flag and onMutation, so a rejected call leaves bit 0 and
        // the field unchanged.
        if (imageUrl == null) {
            throw new IllegalArgumentException("imageUrl cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public CalculateSceneDialogItemModel bgColor(int bgColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(bgColor)}, this, redirect, false, 18685);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Bit 1 is set, but bind writes bgColor whether or not this setter ran.
        this.assignedFlags.set(1);
        onMutation();
        this.bgColor = bgColor;
        return this;
    }

    public CalculateSceneDialogItemModel sceneName(CharSequence sceneName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sceneName}, this, redirect, false, 18687);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Here onMutation and the flag run before the null check, so a null argument sets bit 2
        // and then throws, leaving the previous value in the StringAttributeData.
        onMutation();
        this.assignedFlags.set(2);
        if (sceneName == null) {
            throw new IllegalArgumentException("sceneName cannot be null");
        }
        this.sceneName.setValue(sceneName);
        return this;
    }

    public CalculateSceneDialogItemModel checkPoint(CharSequence checkPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{checkPoint}, this, redirect, false, 18692);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Same order as sceneName: a null argument sets bit 3 before the exception and keeps the
        // old checkpoint value.
        onMutation();
        this.assignedFlags.set(3);
        if (checkPoint == null) {
            throw new IllegalArgumentException("checkPoint cannot be null");
        }
        this.checkPoint.setValue(checkPoint);
        return this;
    }

    public CalculateSceneDialogItemModel clickListener(View.OnClickListener clickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clickListener}, this, redirect, false, 18697);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Null is accepted and stored here, unlike the image and text setters.
        this.assignedFlags.set(4);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public CalculateSceneDialogItemModel id(long id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(id)}, this, redirect, false, 18698);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // The override only narrows the return type so chained calls keep this class.
        super.id(id);
        return this;
    }

    @Override
    public CalculateSceneDialogItemModel id(Number... ids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids}, this, redirect, false, 18699);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Delegates to Epoxy, which derives one id from all the numbers.
        super.id(ids);
        return this;
    }

    @Override
    public CalculateSceneDialogItemModel id(CharSequence key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, redirect, false, 18701);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // The key becomes the model id that Epoxy uses to match rows between builds.
        super.id(key);
        return this;
    }

    @Override
    public CalculateSceneDialogItemModel layout(int layoutRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, redirect, false, 18704);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        // Overrides getDefaultLayout for this model.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CalculateSceneDialogItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spanSizeOverrideCallback}, this, redirect, false, 18705);
        if (proxyResult.isSupported) {
            return (CalculateSceneDialogItemModel) proxyResult.result;
        }
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout inflated for the row when no other layout is set.
        return R.layout.calculate_calculate_scene_dialog_item;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count gives each row a whole grid line; with 3 spans it returns
        // 3 at any position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, redirect, false, 18710);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof CalculateSceneDialogItemModel)) {
            return false;
        }
        // Epoxy's base fields are compared before the attributes below.
        if (!super.equals(o)) {
            return false;
        }
        CalculateSceneDialogItemModel that = (CalculateSceneDialogItemModel) o;
        // Listeners are compared only by presence, so two models with different non-null listeners
        // of the same kind are still equal.
        if ((this.boundListener == null) == (that.boundListener == null)) {
            if ((this.unboundListener == null) == (that.unboundListener == null)) {
                if ((this.visibilityListener == null) == (that.visibilityListener == null)) {
                    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                        return false;
                    }
                    if (this.imageUrl != null) {
                        if (!this.imageUrl.equals(that.imageUrl)) {
                            return false;
                        }
                    } else if (that.imageUrl != null) {
                        return false;
                    }
                    if (this.bgColor != that.bgColor) {
                        return false;
                    }
                    // StringAttributeData equality decides whether two scene names match, without
                    // resolving them to text.
                    if (this.sceneName != null) {
                        if (!this.sceneName.equals(that.sceneName)) {
                            return false;
                        }
                    } else if (that.sceneName != null) {
                        return false;
                    }
                    if (this.checkPoint != null) {
                        if (!this.checkPoint.equals(that.checkPoint)) {
                            return false;
                        }
                    } else if (that.checkPoint != null) {
                        return false;
                    }
                    // The click listener also counts only by presence, which is why the
                    // two-argument bind skips swapping two non-null listeners.
                    if ((this.clickListener == null) == (that.clickListener == null)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 18711);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Each field is folded in with a factor of 31, and each listener adds only 1 or 0, so
        // models equal under equals hash alike. Example: a null imageUrl adds 0 at its step, and a
        // non-null one adds its String hash.
        return (((((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31) + this.bgColor) * 31) + (this.sceneName != null ? this.sceneName.hashCode() : 0)) * 31) + (this.checkPoint != null ? this.checkPoint.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 18712);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Epoxy's base toString is appended after the closing brace.
        return "CalculateSceneDialogItemModel_{imageUrl_String=" + this.imageUrl + ", bgColor_Int=" + this.bgColor + ", sceneName_StringAttributeData=" + this.sceneName + ", checkPoint_StringAttributeData=" + this.checkPoint + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * The scene picker's names for the attributes: detail is the model id, title the scene name,
     * subtitle the checkpoint range, recordId the cover url, position the card colour.
     */
    @Override
    public CalculateSceneDialogItemModel setOnClickListener(View.OnClickListener clickListener) {
        // A null listener is stored as is, so the view gets no click handler on the next full
        // bind.
        return clickListener(clickListener);
    }

    @Override
    public CalculateSceneDialogItemModel setRecordId(String recordId) {
        // A null recordId throws from imageUrl.
        return imageUrl(recordId);
    }

    @Override
    public CalculateSceneDialogItemModel setPosition(int position) {
        // The int goes straight into the background colour field with no conversion.
        return bgColor(position);
    }

    @Override
    public CalculateSceneDialogItemModel setTitle(CharSequence title) {
        // A null title throws from sceneName after bit 2 is already set.
        return sceneName(title);
    }

    @Override
    public CalculateSceneDialogItemModel setSubtitle(CharSequence subtitle) {
        // A null subtitle throws from checkPoint after bit 3 is already set.
        return checkPoint(subtitle);
    }

    @Override
    public CalculateSceneDialogItemModel setDetail(CharSequence detail) {
        // The detail text becomes the Epoxy id, so two rows given equal detail share one id.
        return id(detail);
    }
}
