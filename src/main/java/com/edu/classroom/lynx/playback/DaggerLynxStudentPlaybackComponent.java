/*
 * Builds and wires the objects a LynxStudentPlaybackFragment needs, taking most of them from a
 * parent PlaybackComponent. The Builder collects five required inputs, and build() checks them
 * before calling the private constructor, which runs initialize() to set up one Provider per
 * dependency. Each nested provider class passes get() on to one PlaybackComponent accessor and
 * rejects a null result. The app log and the room card manager are created here and held once per
 * component. inject() then reads these providers to set the fragment's fields, including a view
 * model factory that creates the view model lazily.
 */
package com.edu.classroom.lynx.playback;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.card.RoomCardManagerImpl;
import com.edu.classroom.card.RoomCardManagerImpl_Factory;
import com.edu.classroom.core.PlaybackComponent;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.lynx.applog.LynxPlaybackAppLog_Factory;
import com.edu.classroom.lynx.base.ClassroomType;
import com.edu.classroom.lynx.base.LynxBaseStudentFragment_MembersInjector;
import com.edu.classroom.lynx.base.ViewModelFactory;
import com.edu.classroom.lynx.base.ViewModelFactory_Factory;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class DaggerLynxStudentPlaybackComponent implements LynxStudentPlaybackComponent {
    /**
     * Hook given to each PatchProxy.proxy call in this class along with a fixed per-method number;
     * when that call reports isSupported, the method returns the proxy's result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept because injectFragment reads roomManager() and playStatusHandler() straight from the
     * parent instead of through the provider fields.
     */
    private final PlaybackComponent playbackComponent;
    /**
     * Wrapped in DoubleCheck, so the fragment, the room card manager and every view model from
     * this component share one IAppLog.
     */
    private Provider<IAppLog> appLogProvider;
    private Provider<RoomManager> roomManagerProvider;
    private Provider<MessageDispatcher> messageDispatcherProvider;
    private Provider<SyncPlayerController> playbackVideoManagerProvider;
    /**
     * Always yields the roomId given to the builder.
     */
    private Provider<String> roomIdProvider;
    private Provider<IApertureController> apertureControllerProvider;
    private Provider<IApertureProvider> apertureProviderProvider;
    private Provider<PlayStatusHandler> playStatusHandlerProvider;
    private Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManagerProvider;
    private Provider<ClientType> provideClientTypeProvider;
    private Provider<IValidStreamManager> validStreamManagerProvider;
    /**
     * Scoped with DoubleCheck: one RoomCardManagerImpl per component, shared by every view model
     * this component creates.
     */
    private Provider<RoomCardManagerImpl> roomCardManagerImplProvider;
    /**
     * Not scoped, so each get() builds a new view model; the scoped providers it reads from still
     * hand back their shared instances.
     */
    private Provider<LynxStudentPlaybackViewModel> lynxStudentPlaybackViewModelProvider;

    /**
     * Reached only from Builder.build(), after all five inputs were checked as set. The field is
     * assigned before initialize() runs, although the providers take the parent as a parameter
     * rather than reading this field.
     */
    private DaggerLynxStudentPlaybackComponent(BaseComponent baseComponent, PlaybackComponent playbackComponent, String userId, String roomId, ClassroomType classroomType) {
        this.playbackComponent = playbackComponent;
        initialize(baseComponent, playbackComponent, userId, roomId, classroomType);
    }

    /**
     * Returns a fresh Builder on each call; all five setters must be called before build(), or
     * build() throws.
     */
    public static LynxStudentPlaybackComponent.Builder builder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7162);
        if (result.isSupported) {
            return (LynxStudentPlaybackComponent.Builder) result.result;
        }
        return new Builder();
    }

    /**
     * Runs once per inject() call and returns a new factory each time. DoubleCheck.lazy makes the
     * view model on the first Lazy.get() and returns that same instance afterwards, so two
     * injected fragments get two distinct view models.
     */
    private ViewModelFactory<LynxStudentPlaybackViewModel> viewModelFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7163);
        if (result.isSupported) {
            return (ViewModelFactory) result.result;
        }
        return ViewModelFactory_Factory.create(DoubleCheck.lazy(this.lynxStudentPlaybackViewModelProvider));
    }

    /**
     * Order matters: the two factory calls at the end read the provider fields as arguments at the
     * moment they run, so every field they use must already be assigned above them. Moving a
     * factory call higher would pass null to it.
     */
    private void initialize(BaseComponent baseComponent, PlaybackComponent playbackComponent, String userId, String roomId, ClassroomType classroomType) {
        if (PatchProxy.proxy(new Object[]{baseComponent, playbackComponent, userId, roomId, classroomType}, this, changeQuickRedirect, false, 7164).isSupported) {
            return;
        }
        // Created here rather than taken from the parent; DoubleCheck keeps the first instance
        // made and returns it on every later get().
        this.appLogProvider = DoubleCheck.provider(LynxPlaybackAppLog_Factory.create());
        // This and the other parent-backed providers keep no cache of their own; each get() calls
        // the parent accessor again.
        this.roomManagerProvider = new com_edu_classroom_core_PlaybackComponent_roomManager(playbackComponent);
        this.messageDispatcherProvider = new com_edu_classroom_core_PlaybackComponent_messageDispatcher(playbackComponent);
        this.playbackVideoManagerProvider = new com_edu_classroom_core_PlaybackComponent_playbackVideoManager(playbackComponent);
        // Turns the plain roomId into a provider that returns that same value on every call.
        this.roomIdProvider = InstanceFactory.create(roomId);
        this.apertureControllerProvider = new com_edu_classroom_core_PlaybackComponent_apertureController(playbackComponent);
        this.apertureProviderProvider = new com_edu_classroom_core_PlaybackComponent_apertureProvider(playbackComponent);
        this.playStatusHandlerProvider = new com_edu_classroom_core_PlaybackComponent_playStatusHandler(playbackComponent);
        this.roomEnvStatisticsManagerProvider = new com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager(playbackComponent);
        this.provideClientTypeProvider = new com_edu_classroom_core_PlaybackComponent_provideClientType(playbackComponent);
        this.validStreamManagerProvider = new com_edu_classroom_core_PlaybackComponent_validStreamManager(playbackComponent);
        // Needs eight providers, seven of them from the parent; the result is scoped, so building
        // several view models does not create several card managers.
        this.roomCardManagerImplProvider = DoubleCheck.provider(RoomCardManagerImpl_Factory.create(this.messageDispatcherProvider, this.roomManagerProvider, this.appLogProvider, this.playStatusHandlerProvider, this.roomEnvStatisticsManagerProvider, this.provideClientTypeProvider, this.validStreamManagerProvider, this.apertureControllerProvider));
        // The raw cast lets the Provider<RoomCardManagerImpl> be passed where the view model
        // factory expects a Provider<IRoomCardManager>; the factory sets it on each view model
        // after construction.
        this.lynxStudentPlaybackViewModelProvider = LynxStudentPlaybackViewModel_Factory.create(this.roomManagerProvider, this.messageDispatcherProvider, this.appLogProvider, this.playbackVideoManagerProvider, this.roomIdProvider, this.apertureControllerProvider, this.apertureProviderProvider, (Provider) this.roomCardManagerImplProvider);
    }

    @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent
    public void inject(LynxStudentPlaybackFragment fragment) {
        // The value returned by injectFragment is not needed here; only its side effects on the
        // fragment count.
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 7165).isSupported) {
            return;
        }
        injectFragment(fragment);
    }

    /**
     * Sets the base fragment fields (app log, room manager) first, then the playback fields. A
     * null from either parent accessor throws NullPointerException with the given message before
     * any later field is set.
     */
    private LynxStudentPlaybackFragment injectFragment(LynxStudentPlaybackFragment instance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 7167);
        if (result.isSupported) {
            return (LynxStudentPlaybackFragment) result.result;
        }
        // Gets the component's single IAppLog.
        LynxBaseStudentFragment_MembersInjector.injectAppLog(instance, this.appLogProvider.get());
        // Asks the parent directly instead of going through roomManagerProvider; both paths call
        // the same accessor and apply the same null check.
        LynxBaseStudentFragment_MembersInjector.injectRoomManager(instance, Preconditions.checkNotNull(this.playbackComponent.roomManager(), "Cannot return null from a non-@Nullable component method"));
        // Hands over a factory only; no view model exists until the fragment first asks the
        // factory's Lazy for one.
        LynxStudentPlaybackFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        LynxStudentPlaybackFragment_MembersInjector.injectPlayStatusHandler(instance, Preconditions.checkNotNull(this.playbackComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mutable collector of the inputs. Each put method rejects null at once with a
     * NullPointerException, and a second call to the same setter overwrites the earlier value.
     */
    private static final class Builder implements LynxStudentPlaybackComponent.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BaseComponent baseComponent;
        private ClassroomType classroomType;
        private PlaybackComponent playbackComponent;
        private String roomId;
        /**
         * Holds the value passed to setUserId, and it goes into the userId slot of the
         * constructor.
         */
        private String sessionId;

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent.Builder setBaseComponent(BaseComponent base) {
            return putBaseComponent(base);
        }

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent.Builder setPlaybackComponent(PlaybackComponent playbackComponent) {
            return putPlaybackComponent(playbackComponent);
        }

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent.Builder setClassroomType(ClassroomType v) {
            return putClassroomType(v);
        }

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent.Builder setRoomId(String v) {
            return putRoomId(v);
        }

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent.Builder setUserId(String v) {
            // Stores the user id in the sessionId field; no separate userId field exists.
            return putSessionId(v);
        }

        public Builder putSessionId(String v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7168);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Rejects null here, so build() only sees unset fields, never ones set to null.
            this.sessionId = Preconditions.checkNotNull(v);
            return this;
        }

        public Builder putRoomId(String v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7169);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.roomId = Preconditions.checkNotNull(v);
            return this;
        }

        public Builder putClassroomType(ClassroomType v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7170);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.classroomType = Preconditions.checkNotNull(v);
            return this;
        }

        public Builder putBaseComponent(BaseComponent v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7171);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.baseComponent = Preconditions.checkNotNull(v);
            return this;
        }

        public Builder putPlaybackComponent(PlaybackComponent v) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7172);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            this.playbackComponent = Preconditions.checkNotNull(v);
            return this;
        }

        @Override // com.edu.classroom.lynx.playback.LynxStudentPlaybackComponent.Builder
        public LynxStudentPlaybackComponent build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7173);
            if (result.isSupported) {
                return (LynxStudentPlaybackComponent) result.result;
            }
            Preconditions.checkBuilderRequirement(this.sessionId, String.class);
            Preconditions.checkBuilderRequirement(this.roomId, String.class);
            Preconditions.checkBuilderRequirement(this.classroomType, ClassroomType.class);
            Preconditions.checkBuilderRequirement(this.baseComponent, BaseComponent.class);
            Preconditions.checkBuilderRequirement(this.playbackComponent, PlaybackComponent.class);
            // Argument order matches the constructor: sessionId fills the userId slot.
            return new DaggerLynxStudentPlaybackComponent(this.baseComponent, this.playbackComponent, this.sessionId, this.roomId, this.classroomType);
        }
    }

    /**
     * All nine nested providers share one shape: hold the parent and forward get() to one of its
     * accessors. A null from that accessor becomes a NullPointerException with the fixed message.
     */
    private static class com_edu_classroom_core_PlaybackComponent_apertureController implements Provider<IApertureController> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_apertureController(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public IApertureController get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7174);
            if (result.isSupported) {
                return (IApertureController) result.result;
            }
            // Throws at injection time rather than handing null to a consumer.
            return Preconditions.checkNotNull(this.playbackComponent.apertureController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_apertureProvider implements Provider<IApertureProvider> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_apertureProvider(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public IApertureProvider get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7175);
            if (result.isSupported) {
                return (IApertureProvider) result.result;
            }
            // Used only by the view model factory; the card manager is not given the aperture
            // provider.
            return Preconditions.checkNotNull(this.playbackComponent.apertureProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_messageDispatcher implements Provider<MessageDispatcher> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_messageDispatcher(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public MessageDispatcher get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7176);
            if (result.isSupported) {
                return (MessageDispatcher) result.result;
            }
            // Feeds both the room card manager and the view model.
            return Preconditions.checkNotNull(this.playbackComponent.messageDispatcher(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_playStatusHandler implements Provider<PlayStatusHandler> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_playStatusHandler(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public PlayStatusHandler get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7177);
            if (result.isSupported) {
                return (PlayStatusHandler) result.result;
            }
            // Fed to the room card manager; the fragment gets its handler through a direct parent
            // call in injectFragment instead.
            return Preconditions.checkNotNull(this.playbackComponent.playStatusHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_playbackVideoManager implements Provider<SyncPlayerController> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_playbackVideoManager(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public SyncPlayerController get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7178);
            if (result.isSupported) {
                return (SyncPlayerController) result.result;
            }
            // Despite the class name, this calls the parent's syncPlayerController() accessor.
            return Preconditions.checkNotNull(this.playbackComponent.syncPlayerController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_provideClientType implements Provider<ClientType> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_provideClientType(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public ClientType get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7179);
            if (result.isSupported) {
                return (ClientType) result.result;
            }
            // Consumed only by the room card manager in this component.
            return Preconditions.checkNotNull(this.playbackComponent.clientType(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager implements Provider<IRoomEnvStatisticsManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_roomEnvStatisticsManager(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public IRoomEnvStatisticsManager get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7180);
            if (result.isSupported) {
                return (IRoomEnvStatisticsManager) result.result;
            }
            // Consumed only by the room card manager in this component.
            return Preconditions.checkNotNull(this.playbackComponent.roomEnvStatisticsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_roomManager implements Provider<RoomManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_roomManager(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public RoomManager get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7181);
            if (result.isSupported) {
                return (RoomManager) result.result;
            }
            // Backs both the card manager and the view model; injectFragment calls the same
            // accessor directly.
            return Preconditions.checkNotNull(this.playbackComponent.roomManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_edu_classroom_core_PlaybackComponent_validStreamManager implements Provider<IValidStreamManager> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final PlaybackComponent playbackComponent;

        com_edu_classroom_core_PlaybackComponent_validStreamManager(PlaybackComponent playbackComponent) {
            this.playbackComponent = playbackComponent;
        }

        @Override // javax.inject.Provider
        public IValidStreamManager get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7182);
            if (result.isSupported) {
                return (IValidStreamManager) result.result;
            }
            // Consumed only by the room card manager in this component.
            return Preconditions.checkNotNull(this.playbackComponent.validStreamManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
