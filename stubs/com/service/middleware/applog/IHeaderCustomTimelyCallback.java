// Stand-in for the middleware's (not served) app-log callback told of each header update.
package com.service.middleware.applog;

import org.json.JSONObject;

public interface IHeaderCustomTimelyCallback {
    void onHeaderUpdate(JSONObject header);
}
