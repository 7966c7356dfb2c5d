/*
 * Supplies EquipmentTipsDecoder instances through Dagger's Factory interface. Calls run from get
 * to createDecoder and then to the static newInstance, so each request constructs a new decoder,
 * while the factory itself is the single instance that create returns. PatchProxy is consulted
 * before the body of createDecoder, create and newInstance, and its result replaces that body when
 * supported.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EquipmentTipsDecoder_Factory implements Factory<EquipmentTipsDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public EquipmentTipsDecoder get() {
        return createDecoder();
    }

    public EquipmentTipsDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5406);
        if (result.isSupported) {
            return (EquipmentTipsDecoder) result.result;
        }
        return EquipmentTipsDecoder_Factory.newInstance();
    }

    /**
     * Because this method is static, the proxy call passes null as the receiver and true as its
     * fourth argument.
     */
    public static EquipmentTipsDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5407);
        if (result.isSupported) {
            return (EquipmentTipsDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    public static EquipmentTipsDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5408);
        if (result.isSupported) {
            return (EquipmentTipsDecoder) result.result;
        }
        return new EquipmentTipsDecoder();
    }

    private static final class InstanceHolder {
        private static final EquipmentTipsDecoder_Factory instance = new EquipmentTipsDecoder_Factory();
    }
}
