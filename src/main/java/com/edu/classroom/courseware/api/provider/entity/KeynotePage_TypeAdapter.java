/*
 * Stores a KeynotePage as a JSON string primitive whose text is the page's full JSON, and reads it
 * back the same way. Each method asks PatchProxy first and returns its result when it reports
 * support.
 */
package com.edu.classroom.courseware.api.provider.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class KeynotePage_TypeAdapter implements JsonDeserializer<KeynotePage>, JsonSerializer<KeynotePage> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public KeynotePage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 4573);
        if (result.isSupported) {
            return (KeynotePage) result.result;
        }
        // The element must hold a string, and that text is parsed by a new default Gson, which has
        // none of the caller's registered adapters.
        return new Gson().fromJson(json.getAsString(), KeynotePage.class);
    }

    @Override
    public JsonElement serialize(KeynotePage page, Type typeOfT, JsonSerializationContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, typeOfT, context}, this, patchRedirect, false, 4574);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        // toJson yields JSON text, and serializing that String through the context wraps it as a
        // string primitive rather than a JSON object.
        return context.serialize(new Gson().toJson(page));
    }
}
