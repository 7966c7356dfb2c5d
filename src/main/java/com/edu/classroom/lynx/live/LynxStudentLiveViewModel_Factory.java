/*
 * Builds LynxStudentLiveViewModel instances from twelve providers. createViewModel(), reached
 * through get(), pulls one value from each of eleven providers and constructs the view model
 * through newInstance. Only after that does it set the room card manager through the base view
 * model injector, so the constructor never sees that manager. create() is the static way to get a
 * factory, and it and newInstance check PatchProxy.proxy first. Nothing is cached: each get()
 * makes a new view model, though the providers may hand back shared objects.
 */
package com.edu.classroom.lynx.live;

import dagger.internal.Factory;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.ITeacherFsmManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.lynx.base.ClassroomType;
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel_MembersInjector;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.rtc.api.IRtcManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() is typed as Object and callers must cast;
 * createViewModel() returns the typed result.
 */
public final class LynxStudentLiveViewModel_Factory implements Factory {
    /**
     * Static and shared by all instances, and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<IAppLog> appLogProvider;
    private final Provider<String> enterFromProvider;
    private final Provider<ClassroomType> classroomTypeProvider;
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<IApertureController> apertureControllerProvider;
    private final Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider;
    private final Provider<IApertureProvider> apertureProviderProvider;
    private final Provider<ITeacherFsmManager> teacherFsmManagerProvider;
    private final Provider<IValidStreamManager> validStreamManagerProvider;
    private final Provider<IRtcManager> rtcManagerProvider;
    /**
     * The component passes its RoomCardManagerImpl provider here through a raw cast. The element
     * type is therefore checked only when createViewModel() passes the result of get() on.
     */
    private final Provider<IRoomCardManager> roomCardManagerProvider;

    @Override
    public Object get() {
        return createViewModel();
    }

    /**
     * Stores the providers without calling them or checking them for null, so a null provider
     * fails only at the first get().
     */
    public LynxStudentLiveViewModel_Factory(Provider<RoomManager> roomManagerProvider, Provider<IAppLog> appLogProvider, Provider<String> enterFromProvider, Provider<ClassroomType> classroomTypeProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IApertureController> iApertureControllerProvider, Provider<IRotateApertureFsmManager> iRotateApertureFsmManagerProvider, Provider<IApertureProvider> iApertureProvider, Provider<ITeacherFsmManager> iTeacherFsmManagerProvider, Provider<IValidStreamManager> iValidStreamManagerProvider, Provider<IRtcManager> iRtcManagerProvider, Provider<IRoomCardManager> iroomCardManagerProvider) {
        this.roomManagerProvider = roomManagerProvider;
        this.appLogProvider = appLogProvider;
        this.enterFromProvider = enterFromProvider;
        this.classroomTypeProvider = classroomTypeProvider;
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.apertureControllerProvider = iApertureControllerProvider;
        this.rotateApertureFsmManagerProvider = iRotateApertureFsmManagerProvider;
        this.apertureProviderProvider = iApertureProvider;
        this.teacherFsmManagerProvider = iTeacherFsmManagerProvider;
        this.validStreamManagerProvider = iValidStreamManagerProvider;
        this.rtcManagerProvider = iRtcManagerProvider;
        this.roomCardManagerProvider = iroomCardManagerProvider;
    }

    public LynxStudentLiveViewModel createViewModel() {
        // When PatchProxy handles the call, none of the providers is read.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7157);
        if (patchProxyResult.isSupported) {
            return (LynxStudentLiveViewModel) patchProxyResult.result;
        }
        // Providers are read in argument order on every call. With the component's providers, the
        // LiveComponent wrappers are queried again for each view model, while the app log stays
        // shared.
        LynxStudentLiveViewModel instance = newInstance(this.roomManagerProvider.get(), this.appLogProvider.get(), this.enterFromProvider.get(), this.classroomTypeProvider.get(), this.messageDispatcherProvider.get(), this.apertureControllerProvider.get(), this.rotateApertureFsmManagerProvider.get(), this.apertureProviderProvider.get(), this.teacherFsmManagerProvider.get(), this.validStreamManagerProvider.get(), this.rtcManagerProvider.get());
        // Runs after construction, so the view model's constructor cannot use the room card
        // manager. With the component's memoized provider, every view model gets the same manager.
        LynxStudentBaseRoomViewModel_MembersInjector.injectRoomCardManager(instance, this.roomCardManagerProvider.get());
        return instance;
    }

    /**
     * The argument order matches the constructor, and the component's initialize() relies on it,
     * passing twelve providers positionally.
     */
    public static LynxStudentLiveViewModel_Factory create(Provider<RoomManager> roomManagerProvider, Provider<IAppLog> appLogProvider, Provider<String> enterFromProvider, Provider<ClassroomType> classroomTypeProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IApertureController> iApertureControllerProvider, Provider<IRotateApertureFsmManager> iRotateApertureFsmManagerProvider, Provider<IApertureProvider> iApertureProvider, Provider<ITeacherFsmManager> iTeacherFsmManagerProvider, Provider<IValidStreamManager> iValidStreamManagerProvider, Provider<IRtcManager> iRtcManagerProvider, Provider<IRoomCardManager> iRoomCardManagerProvider) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{roomManagerProvider, appLogProvider, enterFromProvider, classroomTypeProvider, messageDispatcherProvider, iApertureControllerProvider, iRotateApertureFsmManagerProvider, iApertureProvider, iTeacherFsmManagerProvider, iValidStreamManagerProvider, iRtcManagerProvider, iRoomCardManagerProvider}, null, changeQuickRedirect, true, 7158);
        if (patchProxyResult.isSupported) {
            return (LynxStudentLiveViewModel_Factory) patchProxyResult.result;
        }
        return new LynxStudentLiveViewModel_Factory(roomManagerProvider, appLogProvider, enterFromProvider, classroomTypeProvider, messageDispatcherProvider, iApertureControllerProvider, iRotateApertureFsmManagerProvider, iApertureProvider, iTeacherFsmManagerProvider, iValidStreamManagerProvider, iRtcManagerProvider, iRoomCardManagerProvider);
    }

    /**
     * Builds a view model from plain values without providers. The room card manager is not among
     * the arguments, so createViewModel sets it afterwards.
     */
    public static LynxStudentLiveViewModel newInstance(RoomManager roomManager, IAppLog appLog, String enterFrom, ClassroomType classroomType, MessageDispatcher messageDispatcher, IApertureController apertureController, IRotateApertureFsmManager rotateApertureFsmManager, IApertureProvider apertureProvider, ITeacherFsmManager teacherFsmManager, IValidStreamManager validStreamManager, IRtcManager rtcManager) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{roomManager, appLog, enterFrom, classroomType, messageDispatcher, apertureController, rotateApertureFsmManager, apertureProvider, teacherFsmManager, validStreamManager, rtcManager}, null, changeQuickRedirect, true, 7159);
        if (patchProxyResult.isSupported) {
            return (LynxStudentLiveViewModel) patchProxyResult.result;
        }
        return new LynxStudentLiveViewModel(roomManager, appLog, enterFrom, classroomType, messageDispatcher, apertureController, rotateApertureFsmManager, apertureProvider, teacherFsmManager, validStreamManager, rtcManager);
    }
}
