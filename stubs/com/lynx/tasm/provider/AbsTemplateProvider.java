// Stand-in for the Lynx engine's AbsTemplateProvider: loads a template's bytes by url.
package com.lynx.tasm.provider;

public abstract class AbsTemplateProvider {
    public interface Callback {
        void onSuccess(byte[] template);

        void onFailed(String msg);
    }

    public abstract void loadTemplate(String url, Callback callback);
}
