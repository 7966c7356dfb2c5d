/*
 * Implements the ensure checks with no effect: every ensureTrue, ensureFalse, ensureNotNull and
 * ensureNotEmpty overload returns false without reading its arguments, and every
 * ensureNotReachHere overload returns at once. No state is kept, so calls need no order and any
 * argument, null included, is accepted.
 */
package com.bytedance.bdp.bdpplatform.service.monitor;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpEnsureService;

import java.util.Collection;
import java.util.Map;

@BdpServiceImpl(priority = -10, title = "空实现", desc = "", owner = "owner.five", services = BdpEnsureService.class)
public class EmptyEnsureService implements BdpEnsureService {
    /**
     * ensureTrue(true) and ensureTrue(false) both return false.
     */
    @Override
    public boolean ensureTrue (boolean condition) {
        return false;
    }

    @Override
    public boolean ensureTrue(boolean condition, String msg) {
        return false;
    }

    @Override
    public boolean ensureTrue(boolean condition, String msg, Map<String, String> dataMap) {
        return false;
    }

    /**
     * Likewise ensureFalse(false) returns false.
     */
    @Override
    public boolean ensureFalse(boolean condition) {
        return false;
    }

    @Override
    public boolean ensureFalse(boolean condition, String msg) {
        return false;
    }

    @Override
    public boolean ensureFalse(boolean condition,  String msg, Map<String, String> dataMap) {
        return false;
    }

    /**
     * A non-null object also yields false; obj is never dereferenced.
     */
    @Override
    public boolean ensureNotNull(Object obj) {
        return false;
    }

    @Override
    public boolean ensureNotNull(Object obj, String msg) {
        return false;
    }

    /**
     * Null, empty and filled collections all yield false.
     */
    @Override
    public boolean ensureNotEmpty(Collection collection) {
        return false;
    }

    /**
     * Neither records nor throws, with or without a message, data map or throwable.
     */
    @Override
    public void ensureNotReachHere() {

    }

    @Override
    public void ensureNotReachHere(String msg) {

    }

    @Override
    public void ensureNotReachHere(String msg, Map<String, String> dataMap) {

    }

    @Override
    public void ensureNotReachHere(Throwable e) {

    }

    @Override
    public void ensureNotReachHere(Throwable throwable, String msg) {

    }

    @Override
    public void ensureNotReachHere(Throwable throwable, String msg, Map<String, String> dataMap) {

    }

}
