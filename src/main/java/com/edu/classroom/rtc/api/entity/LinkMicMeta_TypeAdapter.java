/*
 * Gson adapter that carries a LinkMicMeta as JSON text inside a string rather than as a nested
 * object. Deserializing reads the element as a string and parses that text with a fresh Gson, and
 * serializing writes the meta to JSON text with a fresh Gson and hands the text to the context.
 * Both public entry points delegate to the typed methods, and each typed method first offers the
 * call to PatchProxy with patchRedirect, returning the redirect's result when it reports support.
 */
package com.edu.classroom.rtc.api.entity;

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

public class LinkMicMeta_TypeAdapter implements JsonDeserializer, JsonSerializer {

	public static ChangeQuickRedirect patchRedirect;

	public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
			throws JsonParseException {
		return deserializeMeta(jsonElement, type, jsonDeserializationContext);
	}

	public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
		// The cast means the adapter only accepts LinkMicMeta values, and any other object throws
		// ClassCastException.
		return serializeMeta((ServerLinkMicBean.LinkMicMeta) obj, type, jsonSerializationContext);
	}

	public ServerLinkMicBean.LinkMicMeta deserializeMeta(final JsonElement jsonElement, final Type type,
			final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		PatchProxyResult proxyResult = PatchProxy.proxy(
				new Object[] { jsonElement, type, jsonDeserializationContext }, this, patchRedirect, false, 8624);
		if (proxyResult.isSupported) {
			return (ServerLinkMicBean.LinkMicMeta) proxyResult.result;
		}
		// getAsString throws on an object element, so the field must arrive as a JSON string whose
		// content is the meta, e.g. the string {"linkmic_list_id":5} becomes a meta with callId 5
		// and linkmicType 1.
		return new Gson()
				.fromJson(jsonElement.getAsString(), ServerLinkMicBean.LinkMicMeta.class);
	}

	public JsonElement serializeMeta(final ServerLinkMicBean.LinkMicMeta linkMicMeta, final Type type,
			final JsonSerializationContext jsonSerializationContext) {
		PatchProxyResult proxyResult = PatchProxy.proxy(
				new Object[] { linkMicMeta, type, jsonSerializationContext }, this, patchRedirect, false, 8625);
		if (proxyResult.isSupported) {
			return (JsonElement) proxyResult.result;
		}
		// Serializing a String through the context yields a string primitive holding the JSON
		// text, which is the shape deserializeMeta reads back.
		return jsonSerializationContext.serialize(new Gson().toJson(linkMicMeta));
	}
}
