// Stand-in for the Lynx engine's Dynamic: a template value whose type is known only at run time.
package com.lynx.react.bridge;

public interface Dynamic {
    ReadableType getType();

    String asString();

    int asInt();
}
