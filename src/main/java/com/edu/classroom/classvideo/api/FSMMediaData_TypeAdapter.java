/*
 * Converts FSMMediaData to and from a JSON form in which the whole object is wrapped as one JSON
 * string, so escaped object text sits where the object itself would be. deserialize and serialize
 * only forward to fromJson and toJson. Both hand the inner text to a new Gson, which has no custom
 * adapters and maps the fields by reflection through their @SerializedName keys.
 */
package com.edu.classroom.classvideo.api;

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

public class FSMMediaData_TypeAdapter implements JsonDeserializer, JsonSerializer {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return fromJson(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(final Object obj, final Type type, final JsonSerializationContext jsonSerializationContext) {
        return toJson((FSMMediaData) obj, type, jsonSerializationContext);
    }

    // the media data travels as a JSON string nested inside the element
    public FSMMediaData fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, patchRedirect, false, 3968);
        if (result.isSupported) {
            return (FSMMediaData) result.result;
        }
        // A string primitive is required here; a JSON object element would make getAsString throw
        // UnsupportedOperationException.
        return new Gson().fromJson(jsonElement.getAsString(), FSMMediaData.class);
    }

    public JsonElement toJson(FSMMediaData fSMMediaData, Type type, JsonSerializationContext jsonSerializationContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fSMMediaData, type, jsonSerializationContext}, this, patchRedirect, false, 3969);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        // The object first becomes text such as {"media_status":3,...}, and the context then turns
        // that String into a JSON string primitive, which is the shape fromJson reads back.
        return jsonSerializationContext.serialize(new Gson().toJson(fSMMediaData));
    }
}
