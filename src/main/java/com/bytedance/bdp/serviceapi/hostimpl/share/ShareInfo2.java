package com.bytedance.bdp.serviceapi.hostimpl.share;

/**
 * What a mini-app shares through the host (BdpShareService): the mini-app's information and what the
 * publisher needs.
 */
public class ShareInfo2 {
}
