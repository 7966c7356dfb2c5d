package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.app.onecard.launch.OneCardApp;
import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.service.BdpServiceImplInfo;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The platform's service table for tests while BdpRuntimeProvider itself is still left out of the
 * build: the bindings are read from BdpRuntimeProvider's source and those whose implementation is
 * in the build are served, as the host's table serves them (a left-out one is not found).
 */
public final class PlatformTestTable implements IBdpHostRuntimeProvider {
    private static final String SOURCE = "src/main/java/com/bytedance/bdp/bdpbase/manager/BdpRuntimeProvider.java";

    private final Map<String, BdpServiceImplInfo> table = new HashMap<>();

    private PlatformTestTable() throws Exception {
        String source = new String(Files.readAllBytes(Paths.get(SOURCE)), "UTF-8");
        Map<String, String> imports = new HashMap<>();
        Matcher imported = Pattern.compile("import ([\\w.]+\\.(\\w+));").matcher(source);
        while (imported.find()) {
            imports.put(imported.group(2), imported.group(1));
        }
        Matcher binding = Pattern.compile(
                "map\\.put\\(\"([\\w.]+)\", new BdpServiceImplInfo\\((\\w+)\\.class, (-?\\d+)\\)\\)").matcher(source);
        while (binding.find()) {
            try {
                Class<?> impl = Class.forName(imports.get(binding.group(2)));
                table.put(binding.group(1), new BdpServiceImplInfo(impl, Integer.parseInt(binding.group(3))));
            } catch (ClassNotFoundException leftOut) {
                // not in the build yet
            }
        }
    }

    /** Makes the platform (BdpManager) serve this table. */
    public static void install() {
        try {
            BdpManager.getInst().setHostRuntimeProvider(new PlatformTestTable());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public List<Class<? extends IBdpApp>> getBdpApps() {
        return Collections.<Class<? extends IBdpApp>>singletonList(OneCardApp.class);
    }

    @Override
    public Map<String, String> getPluginRuntimeProvider() {
        return null;
    }

    @Override
    public Map<String, BdpServiceImplInfo> getServiceClassMap() {
        return table;
    }

    @Override
    public List<BdpServiceInfo> getServiceList() {
        return Collections.emptyList();
    }
}
