/*
 * Fluent interface whose seven setters each return the builder, so label, hint, subtitle and the
 * checked, enabled, visible and clickable flags chain in one expression.
 */
package com.dalridex.live.calculate.epoxyview;

public interface SettingItemViewBuilder {
    
    SettingItemViewBuilder subtitle(String subtitle);
    
    SettingItemViewBuilder checked(boolean checked);
    
    SettingItemViewBuilder label(CharSequence label);
    
    SettingItemViewBuilder hint(String hint);
    
    SettingItemViewBuilder enabled(boolean enabled);
    
    SettingItemViewBuilder visible(boolean visible);
    
    SettingItemViewBuilder clickable(boolean clickable);
}
