/*
 * Describes one mistake-book row for an Epoxy list. The chained setters store a tag list, the
 * check-box and select-all flags, a title and two listeners, and mark each one in setFlags; bind
 * then copies them onto a MistakeBookItemView. The controller calls addTo, which requires a tag
 * list, then handlePreBind, one of the bind methods, and handlePostBind. Both handle methods use
 * validateStateHasNotChangedSinceAdded to check that the model has not changed since it was added.
 * The two-argument bind pushes only attributes that differ from the previous model, and unbind
 * detaches the listeners. Methods that hold logic first pass their arguments to PatchProxy and
 * return its result instead when isSupported is true.
 */
package com.dalridex.live.calculate.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dalridex.live.calculate.R;
import com.dalridex.live.calculate.viewmodel.TagItem;

import java.util.BitSet;
import java.util.List;

public class MistakeBookItemViewModel extends EpoxyModel<MistakeBookItemView> implements GeneratedModel<MistakeBookItemView> {
    /**
     * Passed to each PatchProxy.proxy call; the isSupported flag of the returned result decides
     * whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound, unbound and visibility-state listeners have no setter here. They are invoked from
     * handlePostBind, unbind and onVisibilityStateChanged, and equals and hashCode look only at
     * whether they are null.
     */
    private OnModelBoundListener<MistakeBookItemViewModel, MistakeBookItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MistakeBookItemViewModel, MistakeBookItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MistakeBookItemViewModel, MistakeBookItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MistakeBookItemViewModel, MistakeBookItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Required attribute, tracked by bit 0: addTo throws unless setTagList got a non-null list, so
     * bind can pass it straight to the view.
     */
    private List<TagItem> tagList_List;
    /**
     * Bits 1 and 2 record whether these flags were set; when a flag is unset, bind calls the
     * view's setDefault method instead of applying this field's false value.
     */
    private boolean showCheckBox_Boolean;
    private boolean allSelect_Boolean;
    // Bits 0-5: which attributes were assigned
    private final BitSet setFlags = new BitSet(6);
    /**
     * Holds the title until bind turns it into text using the view's Context. It is created up
     * front so setTitle can write into it.
     */
    private StringAttributeData title_StringAttributeData = new StringAttributeData();
    private MistakeBookItemView.TagSelectListener tagSelectListener_TagSelectListener = null;
    /**
     * setTitleClickListener stores this already wrapped as a View.OnClickListener, so bind can
     * hand it to the view directly.
     */
    private View.OnClickListener titleClickListener_OnClickListener = null;

    /**
     * These EpoxyModel overrides forward to the matching set method below, which runs the
     * PatchProxy check before calling the superclass.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return setSpanSizeOverride(spanSizeCallback);
    }

    @Override
    public EpoxyModel id(CharSequence id) {
        return setIdText(id);
    }

    @Override
    public EpoxyModel id(Number... ids) {
        return setIds(ids);
    }

    /**
     * The builder methods delegate to the typed setters further down.
     */
    public MistakeBookItemViewModel titleClickListener(OnModelClickListener listener) {
        return setTitleClickListener(listener);
    }

    public MistakeBookItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener visibilityChangedListener) {
        return setOnVisibilityChangedListener(visibilityChangedListener);
    }

    public MistakeBookItemViewModel tagSelectListener(MistakeBookItemView.TagSelectListener tagSelectListener) {
        return setTagSelectListener(tagSelectListener);
    }

    /**
     * The raw List is cast unchecked to List<TagItem>, so the element types are not checked here;
     * a null list still reaches the IllegalArgumentException in setTagList.
     */
    public MistakeBookItemViewModel itemList(List list) {
        return setTagList((List<TagItem>) list);
    }

    public MistakeBookItemViewModel showCheckBox(boolean showCheckBox) {
        return setShowCheckBox(showCheckBox);
    }

    public MistakeBookItemViewModel title(CharSequence title) {
        return setTitle(title);
    }

    public MistakeBookItemViewModel allSelect(boolean allSelect) {
        return setAllSelect(allSelect);
    }

    /**
     * Takes an array rather than varargs; it reaches the same EpoxyModel.id(Number...) overload as
     * id(Number...).
     */
    public MistakeBookItemViewModel ids(Number[] ids) {
        return setIds(ids);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // When the proxy handles the call nothing below runs. Otherwise the model is added and
        // registered for the later state checks before the tag-list rule is tested, so a missing
        // list throws IllegalStateException after the add.
        if (!PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 18745).isSupported) {
            super.addTo(controller);
            addWithDebugValidation(controller);
            if (!this.setFlags.get(0)) {
                throw new IllegalStateException("A value is required for setTagList");
            }
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MistakeBookItemView mistakeBookItemView, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, mistakeBookItemView, new Integer(position)}, this, changeQuickRedirect, false, 18746).isSupported) {
            // Runs before either bind method; it fails with this message if a setter was called on
            // the model after addTo.
            validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }
    }

    @Override
    public void bind(MistakeBookItemView mistakeBookItemView) {
        if (!PatchProxy.proxy(new Object[]{mistakeBookItemView}, this, changeQuickRedirect, false, 18747).isSupported) {
            super.bind(mistakeBookItemView);
            // The tag list is pushed without a flag check because addTo guarantees it was set.
            mistakeBookItemView.setTagList(this.tagList_List);
            // An unset attribute falls back to the view's setDefault method, so a recycled view
            // does not keep the value from an earlier row.
            if (this.setFlags.get(1)) {
                mistakeBookItemView.setShowCheckBox(this.showCheckBox_Boolean);
            } else {
                mistakeBookItemView.setDefaultShowCheckBox();
            }
            if (this.setFlags.get(2)) {
                mistakeBookItemView.setAllSelect(this.allSelect_Boolean);
            } else {
                mistakeBookItemView.setDefaultAllSelect();
            }
            if (this.setFlags.get(3)) {
                // The StringAttributeData is resolved against the view's Context only here, at
                // bind time.
                mistakeBookItemView.setTitle(this.title_StringAttributeData.toString(mistakeBookItemView.getContext()));
            } else {
                mistakeBookItemView.setDefaultTitle();
            }
            // Both listeners are pushed even when null, which clears any listener left on a reused
            // view.
            mistakeBookItemView.setTitleClickListener(this.titleClickListener_OnClickListener);
            mistakeBookItemView.setTagSelectListener(this.tagSelectListener_TagSelectListener);
        }
    }

    @Override
    public void bind(MistakeBookItemView mistakeBookItemView, EpoxyModel previousModel) {
        if (PatchProxy.proxy(new Object[]{mistakeBookItemView, previousModel}, this, changeQuickRedirect, false, 18748).isSupported) {
            return;
        }
        // A previous model of another type, or a null one, gives no state to compare against, so a
        // full bind is done.
        if (!(previousModel instanceof MistakeBookItemViewModel)) {
            bind(mistakeBookItemView);
            return;
        }
        MistakeBookItemViewModel mistakeBookItemViewModel = (MistakeBookItemViewModel) previousModel;
        super.bind(mistakeBookItemView);
        // Null-safe comparison using List.equals. Previous [A, B] and current [A, B] skip the
        // call, while previous [A] and current [A, B] call setTagList.
        if (this.tagList_List != null ? !this.tagList_List.equals(mistakeBookItemViewModel.tagList_List) : mistakeBookItemViewModel.tagList_List != null) {
            mistakeBookItemView.setTagList(this.tagList_List);
        }
        // For each flagged attribute, a value set here is pushed only if it changed, and an
        // attribute unset here but set on the previous model resets the view to its default.
        // Example: previous showCheckBox(true) with current never set gives
        // setDefaultShowCheckBox, while true on both gives no call.
        if (this.setFlags.get(1)) {
            if (this.showCheckBox_Boolean != mistakeBookItemViewModel.showCheckBox_Boolean) {
                mistakeBookItemView.setShowCheckBox(this.showCheckBox_Boolean);
            }
        } else if (mistakeBookItemViewModel.setFlags.get(1)) {
            mistakeBookItemView.setDefaultShowCheckBox();
        }
        if (this.setFlags.get(2)) {
            if (this.allSelect_Boolean != mistakeBookItemViewModel.allSelect_Boolean) {
                mistakeBookItemView.setAllSelect(this.allSelect_Boolean);
            }
        } else if (mistakeBookItemViewModel.setFlags.get(2)) {
            mistakeBookItemView.setDefaultAllSelect();
        }
        if (this.setFlags.get(3)) {
            // If the previous model never set a title, the view is showing its default, so the
            // title is pushed without comparing the text.
            if (!mistakeBookItemViewModel.setFlags.get(3)) {
                mistakeBookItemView.setTitle(this.title_StringAttributeData.toString(mistakeBookItemView.getContext()));
            } else if (this.title_StringAttributeData != null ? !this.title_StringAttributeData.equals(mistakeBookItemViewModel.title_StringAttributeData) : mistakeBookItemViewModel.title_StringAttributeData != null) {
                mistakeBookItemView.setTitle(this.title_StringAttributeData.toString(mistakeBookItemView.getContext()));
            }
        } else if (mistakeBookItemViewModel.setFlags.get(3)) {
            mistakeBookItemView.setDefaultTitle();
        }
        // Listeners are compared only by whether they are null, as in equals, so replacing one
        // non-null listener with another non-null one makes no call here.
        if ((this.titleClickListener_OnClickListener == null) != (mistakeBookItemViewModel.titleClickListener_OnClickListener == null)) {
            mistakeBookItemView.setTitleClickListener(this.titleClickListener_OnClickListener);
        }
        if ((this.tagSelectListener_TagSelectListener == null) != (mistakeBookItemViewModel.tagSelectListener_TagSelectListener == null)) {
            mistakeBookItemView.setTagSelectListener(this.tagSelectListener_TagSelectListener);
        }
    }

    @Override
    public void handlePostBind(MistakeBookItemView mistakeBookItemView, int position) {
        if (!PatchProxy.proxy(new Object[]{mistakeBookItemView, new Integer(position)}, this, changeQuickRedirect, false, 18749).isSupported) {
            // The bound listener runs before the second state check, so a setter it calls on this
            // model is caught by that check.
            if (this.onModelBoundListener_epoxyGeneratedModel != null) {
                this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, mistakeBookItemView, position);
            }
            validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }
    }

    @Override
    public void unbind(MistakeBookItemView mistakeBookItemView) {
        if (!PatchProxy.proxy(new Object[]{mistakeBookItemView}, this, changeQuickRedirect, false, 18751).isSupported) {
            // After the unbound listener runs, both view listeners are cleared so the recycled
            // view keeps no callbacks from this row.
            super.unbind(mistakeBookItemView);
            if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
                this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, mistakeBookItemView);
            }
            mistakeBookItemView.setTagSelectListener(null);
            mistakeBookItemView.setTitleClickListener(null);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MistakeBookItemView mistakeBookItemView) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibilityState), mistakeBookItemView}, this, changeQuickRedirect, false, 18753).isSupported) {
            // The model's own listener is told first, then the base EpoxyModel handler runs.
            if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, mistakeBookItemView, visibilityState);
            }
            super.onVisibilityStateChanged(visibilityState, mistakeBookItemView);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MistakeBookItemView mistakeBookItemView) {
        if (!PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), mistakeBookItemView}, this, changeQuickRedirect, false, 18755).isSupported) {
            // Same order as onVisibilityStateChanged: the listener receives the four measurements,
            // then the base handler runs.
            if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
                this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, mistakeBookItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
            }
            super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, mistakeBookItemView);
        }
    }

    public MistakeBookItemViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MistakeBookItemViewModel, MistakeBookItemView> onVisibilityChangedListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{onVisibilityChangedListener}, this, changeQuickRedirect, false, 18756);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // onMutation is called before each field write so the base model can detect changes made
        // after the model was added. No setFlags bit is set here because bind never applies this
        // listener to the view.
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    public MistakeBookItemViewModel setTagList(List<TagItem> tagList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 18757);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        } else if (tagList != null) {
            this.setFlags.set(0);
            onMutation();
            this.tagList_List = tagList;
            return this;
        } else {
            throw new IllegalArgumentException("tagList cannot be null");
        }
    }

    public MistakeBookItemViewModel setShowCheckBox(boolean showCheckBox) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object[] argument list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(showCheckBox ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18758);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        this.setFlags.set(1);
        onMutation();
        this.showCheckBox_Boolean = showCheckBox;
        return this;
    }

    public MistakeBookItemViewModel setAllSelect(boolean allSelect) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(allSelect ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18759);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        this.setFlags.set(2);
        onMutation();
        this.allSelect_Boolean = allSelect;
        return this;
    }

    public MistakeBookItemViewModel setTitle(CharSequence title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18761);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // A non-null title is copied into the existing StringAttributeData instead of replacing
        // the object; null throws IllegalArgumentException.
        onMutation();
        this.setFlags.set(3);
        if (title != null) {
            this.title_StringAttributeData.setValue(title);
            return this;
        }
        throw new IllegalArgumentException("title cannot be null");
    }

    public MistakeBookItemViewModel setTagSelectListener(MistakeBookItemView.TagSelectListener tagSelectListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tagSelectListener}, this, changeQuickRedirect, false, 18765);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // Bit 4 is recorded, but bind pushes this listener whether or not the bit is set.
        this.setFlags.set(4);
        onMutation();
        this.tagSelectListener_TagSelectListener = tagSelectListener;
        return this;
    }

    /**
     * A non-null listener is wrapped in a WrappedEpoxyModelClickListener so it can be stored as a
     * View.OnClickListener. Null clears the stored listener.
     */
    public MistakeBookItemViewModel setTitleClickListener(OnModelClickListener<MistakeBookItemViewModel, MistakeBookItemView> clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 18766);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // Bit 5 is set even when the listener is cleared with null.
        this.setFlags.set(5);
        onMutation();
        if (clickListener == null) {
            this.titleClickListener_OnClickListener = null;
        } else {
            this.titleClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    public MistakeBookItemViewModel setId(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 18768);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // The id setters delegate to the EpoxyModel.id overloads. Like setLayout and
        // setSpanSizeOverride, they set no setFlags bit and do not affect bind.
        super.id(id);
        return this;
    }

    public MistakeBookItemViewModel setIds(Number[] ids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 18769);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        super.id(ids);
        return this;
    }

    public MistakeBookItemViewModel setIdText(CharSequence id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18771);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        super.id(id);
        return this;
    }

    public MistakeBookItemViewModel setLayout(int layoutRes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 18774);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        // Replaces the layout that getDefaultLayout would otherwise supply.
        super.layout(layoutRes);
        return this;
    }

    public MistakeBookItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spanSizeCallback}, this, changeQuickRedirect, false, 18775);
        if (proxy.isSupported) {
            return (MistakeBookItemViewModel) proxy.result;
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used when layout(int) was never called.
        return R.layout.calculate_mistake_book_item_view;
    }

    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18780);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (o == this) {
            return true;
        } else {
            if (!(o instanceof MistakeBookItemViewModel)) {
                return false;
            }
            // super.equals compares the base model fields before any attribute here is checked.
            if (!super.equals(o)) {
                return false;
            }
            MistakeBookItemViewModel mistakeBookItemViewModel = (MistakeBookItemViewModel) o;
            // Listeners count only by being null or not, so two models with different non-null
            // listeners can still be equal and hash the same.
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (mistakeBookItemViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            }
            if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (mistakeBookItemViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            }
            if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (mistakeBookItemViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            }
            if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (mistakeBookItemViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            }
            // The tag list and the title are compared in full, each null-safely, and the two
            // booleans by value.
            if (this.tagList_List == null ? mistakeBookItemViewModel.tagList_List != null : !this.tagList_List.equals(mistakeBookItemViewModel.tagList_List)) {
                return false;
            }
            if (this.showCheckBox_Boolean != mistakeBookItemViewModel.showCheckBox_Boolean) {
                return false;
            }
            if (this.allSelect_Boolean != mistakeBookItemViewModel.allSelect_Boolean) {
                return false;
            }
            if (this.title_StringAttributeData == null ? mistakeBookItemViewModel.title_StringAttributeData != null : !this.title_StringAttributeData.equals(mistakeBookItemViewModel.title_StringAttributeData)) {
                return false;
            }
            if ((this.tagSelectListener_TagSelectListener == null) != (mistakeBookItemViewModel.tagSelectListener_TagSelectListener == null)) {
                return false;
            }
            if ((this.titleClickListener_OnClickListener == null) != (mistakeBookItemViewModel.titleClickListener_OnClickListener == null)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18781);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Folds the same fields in the same order as equals, multiplying by 31 at each step.
        // Booleans and listener presence each add 1 or 0, so models that equals treats as equal
        // get the same hash. Example: with every listener null and both flags false, only
        // super.hashCode and the tag-list and title hashes contribute.
        return (((((this.allSelect_Boolean ? 1 : 0) + (((this.showCheckBox_Boolean ? 1 : 0) + (((this.tagList_List != null ? this.tagList_List.hashCode() : 0) + (((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31)) * 31)) * 31) + (this.title_StringAttributeData != null ? this.title_StringAttributeData.hashCode() : 0)) * 31) + (this.tagSelectListener_TagSelectListener != null ? 1 : 0)) * 31) + (this.titleClickListener_OnClickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18782);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Lists the attributes, then appends the base model's toString; the listener entries print
        // their own toString values.
        return "MistakeBookItemViewModel_{tagList_List=" + this.tagList_List + ", showCheckBox_Boolean=" + this.showCheckBox_Boolean + ", allSelect_Boolean=" + this.allSelect_Boolean + ", title_StringAttributeData=" + this.title_StringAttributeData + ", tagSelectListener_TagSelectListener=" + this.tagSelectListener_TagSelectListener + ", titleClickListener_OnClickListener=" + this.titleClickListener_OnClickListener + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row, whatever the position: in a 3-column grid each item takes all
        // 3 spans.
        return totalSpanCount;
    }
}
