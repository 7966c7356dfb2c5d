/*
 * Registers a scene service whose getScene ignores its argument and returns an empty string.
 */
package com.bytedance.bdp.appbase.scene;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.scene.BdpSceneService;

@Deprecated
@BdpServiceImpl(
   services = BdpSceneService.class,
   owner = "appbase_owner",
   desc = "",
   priority = -10,
   title = "空实现"
)
public class EmptySceneService implements BdpSceneService {
  @Override
  public String getScene(String bdpStartArgs) {
    return "";
  }
}
