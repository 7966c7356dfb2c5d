package com.bytedance.ug.sdk.share.api.callback;

/** Handed to an app that takes a panel click over; it carries no members of its own. */
public interface ShareActionCallback {
}
