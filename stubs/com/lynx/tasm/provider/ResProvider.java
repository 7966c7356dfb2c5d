// Stand-in for the Lynx engine's ResProvider: fetches a resource a template asks for.
package com.lynx.tasm.provider;

public interface ResProvider {
    void request(LynxResRequest request, ResCallback callback);
}
