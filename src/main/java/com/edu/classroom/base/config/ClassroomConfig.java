package com.edu.classroom.base.config;

import android.content.Context;

import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;

import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.appproperty.AppProperty;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.NetworkConfig;
import com.edu.classroom.base.sdkmonitor.QualityConfig;
import com.edu.classroom.base.setting.ClassroomSettings;

/**
 * The configuration the host app hands to the classroom: context, app and account properties,
 * settings, network and business configs, and the room being entered. One is current at a time
 * (set by {@link #init}); every static accessor returns that one.
 */
public final class ClassroomConfig {

    public static ClassroomConfig instance;
    public static ClassroomConfig config;
    public static ClassroomConfig CURRENT;
    public static ClassroomConfig interfaceInstance;
    public static final Companion Companion = new Companion();

    private final Context context;
    private final AppProperty appProperty;
    private final AccountInfo accountInfo;
    private final ClassroomSettings classroomSettings;
    private final NetworkConfig networkConfig;
    private final GeckoConfig geckoConfig;
    private final IRetrofit retrofit;
    private final EnvConfig envConfig;
    private final QualityConfig qualityConfig;
    private final NtpConfig ntpConfig;
    private final LogConfig logConfig;
    private final DeviceConfig deviceConfig;
    private final ClassroomCoursewareConfig coursewareConfig = new ClassroomCoursewareConfig();
    private final VideoCoursewareConfig videoCourseware = new VideoCoursewareConfig(false);
    private final ResourceConfig resourceConfig = new ResourceConfig();
    private final RoomInfo roomInfo;
    private final BusinessConfig businessConfig;
    private final Function0<Object> urlProvider;
    private String roomId = "";
    private String deviceId = "";
    private String userId = "";
    private String token = "";
    private String scene = "";
    private String currentCpd = "";
    private final MonitorConfig monitorConfig = new MonitorConfig();
    private final PlayerConfig playerConfig = new PlayerConfig();
    private final FunctionConfig functionConfig = new FunctionConfig();
    private final ChannelConfig channelConfig = new ChannelConfig(() -> true);
    private int classType;

    private ClassroomConfig(Builder builder) {
        context = builder.context;
        appProperty = builder.appProperty;
        accountInfo = builder.accountInfo;
        classroomSettings = builder.classroomSettings != null
                ? builder.classroomSettings : new ClassroomSettings.Builder().build();
        networkConfig = builder.networkConfig != null
                ? builder.networkConfig : new NetworkConfig.Builder().build();
        geckoConfig = builder.geckoConfig;
        retrofit = builder.retrofit;
        envConfig = builder.envConfig != null ? builder.envConfig : new EnvConfig(false, false);
        qualityConfig = builder.qualityConfig != null
                ? builder.qualityConfig : new QualityConfig.Builder().build();
        ntpConfig = builder.ntpConfig != null ? builder.ntpConfig : new NtpConfig(() -> "");
        logConfig = builder.logConfig != null ? builder.logConfig : new LogConfig(false, false);
        deviceConfig = builder.deviceConfig != null ? builder.deviceConfig
                : new DeviceConfig(appProperty.getScoreProvider(), () -> true);
        roomInfo = new RoomInfo(deviceConfig.getDeviceScoreProvider());
        businessConfig = builder.businessConfig != null
                ? builder.businessConfig : new BusinessConfig.Builder().build();
        urlProvider = builder.urlProvider != null ? builder.urlProvider : () -> "";
    }

    /** Makes config the current one. */
    public static void init(ClassroomConfig config) {
        instance = config;
        ClassroomConfig.config = config;
        CURRENT = config;
        interfaceInstance = config;
    }

    /** The current config; throws if the host has not called init yet. */
    public static ClassroomConfig get() {
        if (instance == null) {
            throw new IllegalStateException("ClassroomConfig is not initialized");
        }
        return instance;
    }

    public static ClassroomConfig getInstance() {
        return get();
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public AppProperty getAppProperty() {
        return appProperty;
    }

    public AppProperty getAppInfo() {
        return appProperty;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /** The account, under the name the room code reads it by. */
    public AccountInfo getUserInfo() {
        return accountInfo;
    }

    /** The room being attended: its host (teacher) and the device score reported with it. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** Where the debug project screen collects the client's info from: the device's ids. */
    public InfoProvider getInfoProvider() {
        return new InfoProvider(getDeviceInfo());
    }

    /** Hands out the info it was given (null when there is none). */
    public static final class InfoProvider {
        private final Object info;

        InfoProvider(Object info) {
            this.info = info;
        }

        public Object getInfo() {
            return info;
        }
    }

    public ClassroomSettings getClassroomSettings() {
        return classroomSettings;
    }

    public ClassroomSettings getSettings() {
        return classroomSettings;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public EnvConfig getEnvConfig() {
        return envConfig;
    }

    /** The debug switches; debug follows the env config's debug flag. */
    public DebugConfig getDebugConfig() {
        return new DebugConfig(envConfig.isDebug());
    }

    /** Where the classroom's monitor events and exceptions are handed to the host. */
    public QualityConfig getQualityConfig() {
        return qualityConfig;
    }

    public NtpConfig getNtpConfig() {
        return ntpConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    /** The device's performance score and hardware-encoding switch, read when needed. */
    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    /** The business sections (room, quiz, courseware, board, RTC...) set up by the host. */
    public BusinessConfig getBusinessConfig() {
        return businessConfig;
    }

    /** Supplies the provider of the stream config URL the RTC engine subscribes with. */
    public Supplier<Function0<Object>> getUrlConfig() {
        return () -> urlProvider;
    }

    public GeckoConfig getGeckoConfig() {
        return geckoConfig;
    }

    public ClassroomCoursewareConfig getCoursewareConfig() {
        return coursewareConfig;
    }

    public VideoCoursewareConfig videoCourseware() {
        return videoCourseware;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    /** The device's server and install ids from the app property, read on each call. */
    public ClassroomDeviceInfo getDeviceInfo() {
        return new ClassroomDeviceInfo(appProperty.getDeviceIdProvider(), appProperty.getInstallIdProvider());
    }

    public ClassroomDeviceInfo deviceInfo() {
        return getDeviceInfo();
    }

    /** The device config, under the name the video monitors read its score by. */
    public DeviceConfig getDevice() {
        return deviceConfig;
    }

    /** Where caught exceptions are reported. */
    public MonitorConfig getMonitorConfig() {
        return monitorConfig;
    }

    /** The settings' debug switches; the lynx card debug follows the env config's debug flag. */
    public SettingsConfig getSettingsConfig() {
        return new SettingsConfig(() -> envConfig.isDebug());
    }

    /** The backend domain, taken from the network config's base URL. */
    public DomainConfig getDomainConfig() {
        return new DomainConfig(networkConfig::getBaseUrl);
    }

    /** Step timings are traced in debug builds. */
    public TraceConfig traceConfig() {
        return new TraceConfig(envConfig.isDebug());
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    // The RTC quality panel's and the test tools' switches, on in debug builds.
    /** Whether the room may show the RTC quality panel (the debug project screen then turns it on). */
    public QualitySwitch getQuality() {
        return new QualitySwitch(envConfig.isDebug());
    }

    /** The test tools' switch (the live room's stalled-state alarm). */
    public TestConfig getTestConfig() {
        return new TestConfig(envConfig.isDebug());
    }

    public static final class QualitySwitch {
        private final boolean rtcEnable;

        QualitySwitch(boolean rtcEnable) {
            this.rtcEnable = rtcEnable;
        }

        public boolean isRTCEnable() {
            return rtcEnable;
        }
    }

    public static final class TestConfig {
        private final boolean enabled;

        TestConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    // The class video player's VOD options.
    /** The class video player's options: voice beautify (engine option 402) off. */
    public VodConfig getVodConfig() {
        return new VodConfig(false);
    }

    public static final class VodConfig {
        private final boolean voiceBeautify;

        VodConfig(boolean voiceBeautify) {
            this.voiceBeautify = voiceBeautify;
        }

        public boolean enableVoiceBeautify() {
            return voiceBeautify;
        }
    }

    /** The log config, under the name the playback player reads it by. */
    public LogConfig logConfig() {
        return logConfig;
    }

    /** The player config, under the name the playback player reads it by. */
    public PlayerConfig playerConfig() {
        return playerConfig;
    }

    /** The config the classroom's features read their switches from: the current config. */
    public static ClassroomConfig baseConfig() {
        return get();
    }

    /** The features' switches (the class bell...). */
    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    /** Playback messages come from the backend domain, taken from the network config's base URL. */
    public PlaybackConfig getPlaybackConfig() {
        return new PlaybackConfig(networkConfig::getBaseUrl);
    }

    /** The scene type of the room being attended ("Live", "Playback"...): the current scene. */
    public String getScenesType() {
        return scene;
    }

    /** The current cpd (the feedback's content key); empty until one is given. */
    public String getCurrentCpd() {
        return currentCpd;
    }

    public void updateCPD(String cpd) {
        currentCpd = cpd == null ? "" : cpd;
    }

    /** The factory of the classroom's API services: its Retrofit. */
    public IRetrofit getApiServiceFactory() {
        return getRetrofit();
    }

    /** The message channel's switches (the long link is on). */
    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    /** The factory the channel creates its API services with: the Retrofit. */
    public IRetrofit getApiFactory() {
        return getRetrofit();
    }

    /** The provider the link-mic requests create their API services with. */
    public NetworkProvider getNetworkProvider() {
        return new NetworkProvider();
    }

    /** The RTC section of the business config, as the RTC engines read it. */
    public RtcConfig getRtcConfig() {
        return businessConfig.getRtcConfig();
    }

    /** The current config, as the RTC manager reads it. */
    public static ClassroomConfig instance() {
        return get();
    }

    public AccountInfo accountInfo() {
        return getAccountInfo();
    }

    public Context context() {
        return getContext();
    }

    /** The classroom's feature switches (the RTC manager's engine choice). */
    public FeatureConfig featureConfig() {
        return featureConfig;
    }

    private final FeatureConfig featureConfig = new FeatureConfig();

    public static final class FeatureConfig {
        private final RtcFeatureConfig rtcConfig = new RtcFeatureConfig();

        public RtcFeatureConfig rtcConfig() {
            return rtcConfig;
        }
    }

    /**
     * Which engine the RTC manager builds: the live-core engine and an engine the host brings are
     * both off, so the RTC engine serves the classroom.
     */
    public static final class RtcFeatureConfig {
        public boolean isLivecoreEnabled() {
            return false;
        }

        public boolean isExternalEngineEnabled() {
            return false;
        }

        public com.edu.classroom.compat.IOnerSDKProxy externalEngine() {
            return null;
        }
    }

    /** The signed-in user as the RTC engines read it. */
    public AccountConfig getAccountConfig() {
        return new AccountConfig(getAccountInfo());
    }

    public static final class AccountConfig {
        private final AccountInfo accountInfo;

        AccountConfig(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }

        /** The user's id, asked when needed. */
        public kotlin.jvm.functions.Function0<String> getUidProvider() {
            return accountInfo.getUserId();
        }
    }

    /** How the RTC engines get their engine. */
    public RtcEngineConfig getRtcEngineConfig() {
        return rtcEngineConfig;
    }

    private final RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();

    /**
     * Off: the classroom's RTC engines share the engine the engine manager keeps (and reuses
     * between classrooms), rather than each creating its own.
     */
    public static final class RtcEngineConfig {
        public boolean isIndependentEngine() {
            return false;
        }
    }

    /** Creates API services on the classroom's Retrofit. */
    public final class NetworkProvider {
        public <T> T createApi(Class<T> clazz) {
            return getRetrofit().create(clazz);
        }
    }

    public IRetrofit getRetrofitFactory() {
        return getRetrofit();
    }

    /** The classroom's Retrofit that the host built from the network config. */
    public IRetrofit getRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("ClassroomConfig has no retrofit");
        }
        return retrofit;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId == null ? "" : roomId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    /** The device id the room screens were started with. */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    /** The id of the user in the room; set when a room screen is started. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getUid() {
        return getUserId();
    }

    public void setUid(String uid) {
        setUserId(uid);
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene == null ? "" : scene;
    }

    /** The kind of class being entered, reported with the monitor events. */
    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public static final class Companion {
        private Companion() {
        }

        public static ClassroomConfig getInstance() {
            return get();
        }

        public static ClassroomConfig get() {
            return ClassroomConfig.get();
        }
    }

    public static final class Builder {
        private final Context context;
        private AppProperty appProperty;
        private AccountInfo accountInfo;
        private ClassroomSettings classroomSettings;
        private NetworkConfig networkConfig;
        private GeckoConfig geckoConfig;
        private IRetrofit retrofit;
        private EnvConfig envConfig;
        private QualityConfig qualityConfig;
        private NtpConfig ntpConfig;
        private LogConfig logConfig;
        private DeviceConfig deviceConfig;
        private BusinessConfig businessConfig;
        private Function0<Object> urlProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder appProperty(AppProperty appProperty) {
            this.appProperty = appProperty;
            return this;
        }

        public Builder accountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        public Builder classroomSettings(ClassroomSettings classroomSettings) {
            this.classroomSettings = classroomSettings;
            return this;
        }

        public Builder networkConfig(NetworkConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public Builder geckoConfig(GeckoConfig geckoConfig) {
            this.geckoConfig = geckoConfig;
            return this;
        }

        public Builder retrofit(IRetrofit retrofit) {
            this.retrofit = retrofit;
            return this;
        }

        public Builder envConfig(EnvConfig envConfig) {
            this.envConfig = envConfig;
            return this;
        }

        public Builder qualityConfig(QualityConfig qualityConfig) {
            this.qualityConfig = qualityConfig;
            return this;
        }

        public Builder ntpConfig(NtpConfig ntpConfig) {
            this.ntpConfig = ntpConfig;
            return this;
        }

        public Builder logConfig(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder deviceConfig(DeviceConfig deviceConfig) {
            this.deviceConfig = deviceConfig;
            return this;
        }

        public Builder businessConfig(BusinessConfig businessConfig) {
            this.businessConfig = businessConfig;
            return this;
        }

        public Builder urlConfig(Function0<Object> urlProvider) {
            this.urlProvider = urlProvider;
            return this;
        }

        public ClassroomConfig build() {
            if (context == null) {
                throw new IllegalArgumentException("context is required");
            }
            if (appProperty == null) {
                throw new IllegalArgumentException("appProperty is required");
            }
            if (accountInfo == null) {
                throw new IllegalArgumentException("accountInfo is required");
            }
            return new ClassroomConfig(this);
        }
    }

    /** The environment the app was built for, named by its channel ("dev", "local_test" ...). */
    public Env getEnv() {
        return new Env(appProperty.getChannel());
    }

    /** An environment, by name. */
    public static final class Env {
        private final String name;

        Env(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
