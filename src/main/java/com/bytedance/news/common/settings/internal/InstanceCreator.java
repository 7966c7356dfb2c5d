package com.bytedance.news.common.settings.internal;

/** Makes the default-value providers and converters a settings implementation asks for. */
public interface InstanceCreator {
    <T> T create(Class<T> cls);
}
