/*
 * Declares the chainable setters a lesson card model offers to whoever fills it. The setters cover
 * texts as CharSequence, a cover URL as String, boxed Integer resources and badge count, boolean
 * display flags, a CardButtonState, several click listeners, module status entries from
 * Pb_NpyApiCommon, and Epoxy bind and visibility-state listeners. The interface only names these
 * entry points. The call order and which values are required rest with the implementing model.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.dalridex.live.card.model.CardButtonState;

import java.util.List;

/**
 * Chainable builder for the lesson card model; every setter returns the builder.
 */
public interface LessonCardModelBuilder {

    LessonCardModelBuilder actionClickListener(View.OnClickListener actionClickListener);

    /**
     * Boxed Integer, like backgroundRes and iconRes, so the type admits null. How null is handled
     * rests with the implementing model.
     */
    LessonCardModelBuilder badgeCount(Integer badgeCount);

    LessonCardModelBuilder backgroundRes(Integer backgroundRes);

    LessonCardModelBuilder buttonState(CardButtonState buttonState);

    LessonCardModelBuilder cardClickListener(View.OnClickListener cardClickListener);

    LessonCardModelBuilder classTitle(CharSequence classTitle);

    LessonCardModelBuilder compact(boolean compact);

    LessonCardModelBuilder coverUrl(String coverUrl);

    LessonCardModelBuilder description(CharSequence description);

    LessonCardModelBuilder enabled(boolean enabled);

    LessonCardModelBuilder expanded(boolean expanded);

    LessonCardModelBuilder iconRes(Integer iconRes);

    LessonCardModelBuilder locked(boolean locked);

    /**
     * Takes the whole list of module status entries in one call. The parameter is named
     * moduleStatusInfos although the method is moduleStatuses.
     */
    LessonCardModelBuilder moduleStatuses(List<Pb_NpyApiCommon.ModuleStatusInfo> moduleStatusInfos);

    /**
     * The listener is typed on LessonCardModelImpl and LessonCardView.
     */
    LessonCardModelBuilder onBind(OnModelBoundListener<LessonCardModelImpl, LessonCardView> onModelBoundListener);

    LessonCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LessonCardModelImpl, LessonCardView> visibilityStateListener);

    /**
     * The callback type is the one nested in LessonCardView, not a View.OnClickListener like the
     * other click setters.
     */
    LessonCardModelBuilder onModuleClickListener(LessonCardView.OnModuleClickListener onModuleClickListener);

    LessonCardModelBuilder secondaryClickListener(View.OnClickListener secondaryClickListener);

    LessonCardModelBuilder selected(boolean selected);

    LessonCardModelBuilder showBadge(boolean showBadge);

    LessonCardModelBuilder subtitle(CharSequence subtitle);

    LessonCardModelBuilder title(CharSequence title);

    LessonCardModelBuilder visible(boolean visible);
}
