// Stand-in for the APM SDK's pluggable monitor (widget) interface.
package com.bytedance.services.apm.api;

public interface IWidget {
}
