package com.bytedance.frankie.moss;

import com.bytedance.frankie.moss.model.MossFetchInfo;

import java.util.List;

/**
 * Gives a patch run the patches it should fetch and apply.
 */
public interface FetchInfoProvider {
    List<MossFetchInfo> getFetchInfos() throws Exception;
}
