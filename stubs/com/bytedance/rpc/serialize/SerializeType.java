// Stand-in for the vendor's RPC client (com.bytedance.rpc.serialize): body formats.
package com.bytedance.rpc.serialize;

public enum SerializeType {
    JSON, PB
}
