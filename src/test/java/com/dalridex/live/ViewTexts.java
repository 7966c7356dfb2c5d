/*
 * Flattens or searches a view tree for the screen tests, recursing through every ViewGroup's
 * children in order; texts builds a readable dump, and hasText stops at the first matching
 * TextView.
 */
package com.dalridex.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Text lookups over a screen's view tree, shared by the screen tests. */
public final class ViewTexts {
    private ViewTexts() {}

    public static String texts(View view) {
        // A TextView gives its text plus a semicolon, so a LinearLayout holding "A" and "B" dumps
        // as "LinearLayout[A;B;]".
        if (view instanceof TextView) return ((TextView) view).getText() + ";";
        StringBuilder all = new StringBuilder(view.getClass().getSimpleName() + "[");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.append("]").toString();
    }

    public static boolean hasText(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches the plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
