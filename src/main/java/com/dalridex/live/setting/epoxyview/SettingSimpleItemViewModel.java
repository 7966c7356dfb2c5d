/*
 * Epoxy model for one settings row on a SettingSimpleItemView, carrying a required title, an
 * optional description and a click listener. Values arrive through chainable set methods, and the
 * builder-style and id/layout overrides simply forward to them; each setter records in
 * assignedFlags which value was given. addTo adds the model to an EpoxyController and then rejects
 * it if no title was set. Later, bind pushes the values to the view, either in full or, when the
 * previously bound model is of this class, only those that differ, and unbind takes the click
 * listener off the view. equals and hashCode, which Epoxy uses when comparing models, look at the
 * strings by value but at listeners only by whether they are set. Most methods first call
 * PatchProxy.proxy and, when its result isSupported, return that result in place of running their
 * own body.
 */
package com.dalridex.live.setting.epoxyview;

import android.view.View;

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
import com.dalridex.live.setting.R;

import java.util.BitSet;

public class SettingSimpleItemViewModel extends EpoxyModel<com.dalridex.live.setting.epoxyview.SettingSimpleItemView> implements GeneratedModel<com.dalridex.live.setting.epoxyview.SettingSimpleItemView>, com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder {
    /**
     * Static, so one value serves every instance; each PatchProxy.proxy call below receives it
     * along with that call's arguments and this model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional Epoxy callbacks for bind, unbind and the two visibility events; each is called only
     * when non-null, and equals and hashCode count only whether it is set, not which object it is.
     */
    private OnModelBoundListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks titleText as set, bit 1 descText and bit 2 itemClick; the setters only ever set
     * bits and nothing in this class clears them, so a value once given stays marked for the
     * model's life.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Null until setTitleText runs; that setter rejects null, so a model that got past addTo holds
     * a non-null title.
     */
    private String titleText_String;
    /**
     * Optional; because setDescText rejects null, this is non-null exactly when bit 1 of
     * assignedFlags is set, which lets equals compare it by value without looking at the flag.
     */
    private String descText_String;
    /**
     * Null is a legal value here, both by default and when passed to setItemClick; bind hands it
     * to the view as it is.
     */
    private android.view.View.OnClickListener itemClick_OnClickListener = (android.view.View.OnClickListener) null;

    /**
     * The builder-style methods return this same model, typed as the builder or as EpoxyModel, so
     * calls can be chained in any mix; each one runs the matching set method together with its
     * checks.
     */
    @Override
    public com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder itemClick(View.OnClickListener onClickListener) {
        return this.setItemClick(onClickListener);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return setSpanSizeOverride(spanSizeCallback);
    }

    /**
     * An array passed here goes into the varargs setIds, so id(new Number[]{1, 2}) and setIds(1,
     * 2) give the model the same id.
     */
    @Override
    public EpoxyModel id(Number[] numbers) {
        return setIds(numbers);
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    /**
     * Switches to the debug-info layout resource by way of setDebugLayout, which itself goes
     * through setLayout.
     */
    @Override
    public com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder debugInfoLayout() {
        return setDebugLayout();
    }

    @Override
    public com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder stringId(CharSequence charSequence) {
        return this.setStringId(charSequence);
    }

    @Override
    public com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder titleText(String titleText) {
        return this.setTitleText(titleText);
    }

    /**
     * Both id(CharSequence) and stringId end in setStringId, so the two spellings give identical
     * ids.
     */
    @Override
    public EpoxyModel id(CharSequence charSequence) {
        return setStringId(charSequence);
    }

    @Override
    public com.dalridex.live.setting.epoxyview.SettingSimpleItemViewModelBuilder descText(String descText) {
        return this.setDescText(descText);
    }

    /**
     * The title check comes after super.addTo and addWithDebugValidation, so a model missing its
     * title has already been handed to the controller when the IllegalStateException is thrown.
     * For example, a model given only setDescText("On") fails here with "A value is required for
     * setTitleText". When PatchProxy reports isSupported, none of these steps run, the check
     * included.
     */
    @Override
    public void addTo(EpoxyController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 23469).isSupported) {
            return;
        }
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (this.assignedFlags.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setTitleText");
    }

    /**
     * Runs before either bind. It checks the model against its state at the time it was added to
     * the controller and reports any change with the given message, so setters must not be called
     * between addTo and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView, int position) {
        if (PatchProxy.proxy(new Object[]{holder, settingSimpleItemView, new Integer(position)}, this, changeQuickRedirect, false, 23470).isSupported) {
            return;
        }
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used when there is no comparable previous model. The click listener and title are
     * always pushed. The description is set or cleared according to bit 1 rather than a null test,
     * so a reused view does not keep a description left over from the row it showed before.
     */
    @Override
    public void bind(com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView) {
        if (PatchProxy.proxy(new Object[]{settingSimpleItemView}, this, changeQuickRedirect, false, 23471).isSupported) {
            return;
        }
        super.bind(settingSimpleItemView);
        settingSimpleItemView.setItemClick(this.itemClick_OnClickListener);
        if (this.assignedFlags.get(1)) {
            settingSimpleItemView.setDescText(this.descText_String);
        } else {
            settingSimpleItemView.clearDescText();
        }
        settingSimpleItemView.setTitleText(this.titleText_String);
    }

    /**
     * Partial bind: when the view last showed another model of this class, only the values that
     * differ from that model are pushed, which spares the view redundant setter calls. Any other
     * kind of previous model falls back to the full bind.
     */
    @Override
    public void bind(com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView, EpoxyModel<?> previouslyBoundModel) {
        if (PatchProxy.proxy(new Object[]{settingSimpleItemView, previouslyBoundModel}, this, changeQuickRedirect, false, 23472).isSupported) {
            return;
        }
        if (!(previouslyBoundModel instanceof SettingSimpleItemViewModel)) {
            this.bind(settingSimpleItemView);
            return;
        }
        SettingSimpleItemViewModel settingSimpleItemViewModel = (SettingSimpleItemViewModel) previouslyBoundModel;
        super.bind(settingSimpleItemView);
        // The listener is re-applied only when exactly one of the two models has none; two
        // different non-null listeners count as the same here, so the view keeps the one it
        // already has.
        if ((this.itemClick_OnClickListener == null) != (settingSimpleItemViewModel.itemClick_OnClickListener == null)) {
            settingSimpleItemView.setItemClick(this.itemClick_OnClickListener);
        }
        // Four cases on the two description flags: both set with different texts, push the new
        // text; only this one set, push it; only the previous one set, clear the view; neither
        // set, leave the view alone. For example, a previous "On" against this model's unset
        // description leads to clearDescText.
        if (this.assignedFlags.get(1)) {
            if (settingSimpleItemViewModel.assignedFlags.get(1)) {
                String descText = this.descText_String;
                if (descText != null ? !descText.equals(settingSimpleItemViewModel.descText_String) : settingSimpleItemViewModel.descText_String != null) {
                    settingSimpleItemView.setDescText(this.descText_String);
                }
            } else {
                settingSimpleItemView.setDescText(this.descText_String);
            }
        } else if (settingSimpleItemViewModel.assignedFlags.get(1)) {
            settingSimpleItemView.clearDescText();
        }
        // The title is compared by value, with null handled on both sides: a previous "Sound"
        // against this "Sound" skips setTitleText, while "Sound" against "Display" calls it.
        String titleText = this.titleText_String;
        if (titleText != null ? !titleText.equals(settingSimpleItemViewModel.titleText_String) : settingSimpleItemViewModel.titleText_String != null) {
            settingSimpleItemView.setTitleText(this.titleText_String);
        }
    }

    /**
     * The bound listener runs after the view has been populated, and the state check follows it,
     * so a setter called on this model by either the listener or bind is reported with "The model
     * was changed during the bind call."
     */
    @Override
    public void handlePostBind(com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView, int position) {
        if (PatchProxy.proxy(new Object[]{settingSimpleItemView, new Integer(position)}, this, changeQuickRedirect, false, 23473).isSupported) {
            return;
        }
        OnModelBoundListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> boundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, settingSimpleItemView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Returns the whole span count, so the row fills a full grid line: with totalSpanCount 4 it
     * takes 4, whatever the position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The unbound listener sees the view before its click listener is removed; clearing the
     * listener last leaves a recycled view holding no handler that belongs to this row.
     */
    @Override
    public void unbind(com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView) {
        if (PatchProxy.proxy(new Object[]{settingSimpleItemView}, this, changeQuickRedirect, false, 23475).isSupported) {
            return;
        }
        super.unbind(settingSimpleItemView);
        OnModelUnboundListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> unboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, settingSimpleItemView);
        }
        settingSimpleItemView.setItemClick((android.view.View.OnClickListener) null);
    }

    /**
     * The model's own listener is told first and the EpoxyModel default handling second;
     * onVisibilityChanged below keeps the same order.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibilityState), settingSimpleItemView}, this, changeQuickRedirect, false, 23477).isSupported) {
            return;
        }
        OnModelVisibilityStateChangedListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, settingSimpleItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, settingSimpleItemView);
    }

    /**
     * The four measurements pass unchanged to the listener, if one is set, and then to the
     * superclass.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.dalridex.live.setting.epoxyview.SettingSimpleItemView settingSimpleItemView) {
        if (PatchProxy.proxy(new Object[]{new Float(percentVisibleHeight), new Float(percentVisibleWidth), new Integer(visibleHeight), new Integer(visibleWidth), settingSimpleItemView}, this, changeQuickRedirect, false, 23479).isSupported) {
            return;
        }
        OnModelVisibilityChangedListener<SettingSimpleItemViewModel, com.dalridex.live.setting.epoxyview.SettingSimpleItemView> visibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, settingSimpleItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, settingSimpleItemView);
    }

    /**
     * A null title throws IllegalArgumentException before any state changes. Otherwise bit 0 is
     * set, onMutation runs Epoxy's check that the model may still be changed, and only then is the
     * field written. The model itself is returned for chaining, or, when PatchProxy handles the
     * call, its result cast to this class.
     */
    public SettingSimpleItemViewModel setTitleText(String titleText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{titleText}, this, changeQuickRedirect, false, 23481);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        if (titleText == null) {
            throw new IllegalArgumentException("titleText cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.titleText_String = titleText;
        return this;
    }

    /**
     * Same steps as setTitleText, using bit 1; once set on this model, a description can be
     * replaced but not removed.
     */
    public SettingSimpleItemViewModel setDescText(String descText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{descText}, this, changeQuickRedirect, false, 23482);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        if (descText == null) {
            throw new IllegalArgumentException("descText cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.descText_String = descText;
        return this;
    }

    /**
     * Unlike the text setters, this accepts null and sets bit 2 even then; a null passed here
     * reaches the view through bind like any other listener.
     */
    public SettingSimpleItemViewModel setItemClick(View.OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 23484);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        this.assignedFlags.set(2);
        onMutation();
        this.itemClick_OnClickListener = onClickListener;
        return this;
    }

    /**
     * The id setters delegate to the matching EpoxyModel.id overload and return this class rather
     * than EpoxyModel, which keeps the concrete setters reachable later in a chain.
     */
    public SettingSimpleItemViewModel setId(long l) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(l)}, this, changeQuickRedirect, false, 23485);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        super.id(l);
        return this;
    }

    /**
     * Varargs, so setIds(1, 2) and setIds(new Number[]{1, 2}) both arrive as one array.
     */
    public SettingSimpleItemViewModel setIds(Number ... numberArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{numberArray}, this, changeQuickRedirect, false, 23486);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        super.id(numberArray);
        return this;
    }

    /**
     * A CharSequence id; this is the method that id(CharSequence), stringId and setDescription all
     * reach.
     */
    public SettingSimpleItemViewModel setStringId(CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 23488);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        super.id(charSequence);
        return this;
    }

    /**
     * Replaces the default from getDefaultLayout for this model only.
     */
    public SettingSimpleItemViewModel setLayout(int layoutRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false, 23491);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        super.layout(layoutRes);
        return this;
    }

    public SettingSimpleItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spanSizeCallback}, this, changeQuickRedirect, false, 23492);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The layout used when setLayout was never called; setDebugLayout swaps in the debug-info
     * variant instead.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.setting_setting_simple_item_view;
    }

    /**
     * The row's title, its value line and its key (the key is the model id), as the settings
     * screens name them.
     */
    public SettingSimpleItemViewModel setTitle(String title) {
        // Passes straight to setTitleText, so a null title throws the same
        // IllegalArgumentException and bit 0 is set as usual.
        return setTitleText(title);
    }

    public SettingSimpleItemViewModel setSubtitle(String subtitle) {
        // Forwards to setDescText, so it brings that method's null rejection and sets bit 1.
        return setDescText(subtitle);
    }

    public SettingSimpleItemViewModel setDescription(CharSequence description) {
        // Only changes the model id, through setStringId; bind never shows this value and
        // assignedFlags is left untouched, so a model built with setDescription alone still shows
        // no description.
        return setStringId(description);
    }

    /**
     * Calling setLayout rather than super.layout keeps setLayout's own PatchProxy check in the
     * path.
     */
    public SettingSimpleItemViewModel setDebugLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23496);
        if (result.isSupported) {
            return (SettingSimpleItemViewModel) result.result;
        }
        this.setLayout(R.layout.setting_setting_simple_item_view_debug_info);
        return this;
    }

    /**
     * Checks run in this order: identity, class, the EpoxyModel fields via super.equals, the
     * presence of each listener, title and description by value, and finally the presence of a
     * click listener. Two models with the same id and the title "Sound", one with description "On"
     * and one with none, are unequal at the description step.
     */
    @Override
    public boolean equals(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 23498);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof SettingSimpleItemViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SettingSimpleItemViewModel settingSimpleItemViewModel = (SettingSimpleItemViewModel) object;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (settingSimpleItemViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (settingSimpleItemViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (settingSimpleItemViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (settingSimpleItemViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        String titleText = this.titleText_String;
        if (titleText != null ? !titleText.equals(settingSimpleItemViewModel.titleText_String) : settingSimpleItemViewModel.titleText_String != null) {
            return false;
        }
        String descText = this.descText_String;
        if (descText != null ? !descText.equals(settingSimpleItemViewModel.descText_String) : settingSimpleItemViewModel.descText_String != null) {
            return false;
        }
        return (this.itemClick_OnClickListener == null) == (settingSimpleItemViewModel.itemClick_OnClickListener == null);
    }

    /**
     * Folds the same fields as equals, multiplying by 31 at each step; a listener counts 1 when
     * set and each string counts its hashCode, and int overflow simply wraps. With every field
     * null or unset, the result is super.hashCode() times 31 to the seventh power, modulo 2^32.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23499);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int hash = ((((super.hashCode() * 31 + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        String titleText = this.titleText_String;
        hash = (hash + (titleText != null ? titleText.hashCode() : 0)) * 31;
        String descText = this.descText_String;
        return (hash + (descText != null ? descText.hashCode() : 0)) * 31 + (this.itemClick_OnClickListener != null ? 1 : 0);
    }

    /**
     * Prints the three values, the listener through its own toString, followed by the EpoxyModel
     * part.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23500);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "SettingSimpleItemViewModel_{titleText_String=" + this.titleText_String + ", descText_String=" + this.descText_String + ", itemClick_OnClickListener=" + this.itemClick_OnClickListener + "}" + super.toString();
    }
}
