// Stand-in for the web offline SDK's (falconx) loader of resource-updater packages: reads a file of
// an access key's channel from its active version under the updater's root directory
// (root/accessKey/channel/version/...), as geckox lays them out.
package com.bytedance.falconx.loader;

import android.content.Context;

import com.bytedance.geckox.utils.ActivationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GeckoResLoader {
    private final File accessKeyDir;

    public GeckoResLoader(Context context, String accessKey, File rootDir) {
        this.accessKeyDir = new File(rootDir, accessKey);
    }

    /** The path starts with the channel; the rest is the file inside the channel's package. */
    public InputStream getInputStream(String relativePath) throws Exception {
        String path = relativePath.startsWith("/") ? relativePath.substring(1) : relativePath;
        int slash = path.indexOf('/');
        if (slash <= 0) {
            throw new FileNotFoundException(relativePath);
        }
        File channelDir = new File(accessKeyDir, path.substring(0, slash));
        Long version = ActivationUtils.findActiveVersion(channelDir);
        if (version == null) {
            throw new FileNotFoundException("no active package for " + relativePath);
        }
        File file = new File(new File(channelDir, String.valueOf(version)), path.substring(slash + 1));
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return new FileInputStream(file);
    }
}
