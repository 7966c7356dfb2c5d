// Stand-in for the APM SDK's start configuration: keeps the widgets (extra monitors) added.
package com.bytedance.apm.config;

import com.bytedance.services.apm.api.IWidget;

import java.util.ArrayList;
import java.util.List;

public class ApmStartConfig {
    private final List<IWidget> widgets;

    ApmStartConfig(List<IWidget> widgets) {
        this.widgets = widgets;
    }

    public List<IWidget> getWidgets() {
        return widgets;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<IWidget> widgets = new ArrayList<>();

        public Builder addWidget(IWidget widget) {
            widgets.add(widget);
            return this;
        }

        public ApmStartConfig build() {
            return new ApmStartConfig(new ArrayList<>(widgets));
        }
    }
}
