/*
 * Declares the Dagger component for the student live classroom UI scope. It draws on the bindings
 * that BaseComponent and LiveComponent expose, takes the classroom type, room id and entry source
 * as bound instances, and injects LynxStudentLiveFragment.
 */
package com.edu.classroom.lynx.live

import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.core.LiveComponent
import com.edu.classroom.lynx.base.ClassroomType
import com.edu.classroom.lynx.base.LynxBaseStudentComponent
import dagger.BindsInstance
import dagger.Component

@ClassroomUiScope
@Component(dependencies = [BaseComponent::class, LiveComponent::class])
interface LynxStudentLiveComponent : LynxBaseStudentComponent {

    @Component.Builder
    interface Builder {
        fun setBaseComponent(baseComponent: BaseComponent): Builder

        fun setLiveComponent(liveComponent: LiveComponent): Builder

        @BindsInstance
        fun setClassroomType(classroomType: ClassroomType): Builder

        @BindsInstance
        fun setRoomId(roomId: String): Builder

        @BindsInstance
        fun setEnterFrom(enterFrom: String): Builder

        /**
         * Every setter must be called before build; Dagger rejects a missing dependency or bound
         * instance at runtime.
         */
        fun build(): LynxStudentLiveComponent
    }

    fun inject(fragment: LynxStudentLiveFragment)
}
