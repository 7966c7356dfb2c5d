/*
 * Entry point to Glide whose casts assume Glide hands out GlideRequestManager instances; any other
 * manager type throws ClassCastException.
 */
package com.ss.android.ex.glide;

import android.content.Context;
import android.view.View;

/**
 * 统一收口引入 Glide 相关类型
 */
public final class GlideAccess {

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequestManager withView(View view) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(view);
    }

}
