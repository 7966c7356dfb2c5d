/*
 * Classroom fragments read their room settings lazily from the arguments Bundle, and the nested
 * Builder writes that Bundle. build checks the required settings, gets a concrete fragment from
 * ClassroomFragmentFactory, fills the keys the lazy properties read, and sets the listener as a
 * plain field. The lazy properties must be read only after arguments are attached; the
 * requireArguments ones throw otherwise.
 */
package com.edu.classroom.teach

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.edu.classroom.core.Scene
import com.edu.classroom.room.RoomEventListener
import edu.drariza.common.ClientType

abstract class ClassroomFragment(layoutId: Int) : Fragment(layoutId) {

    /**
     * Passing 0 means the base Fragment inflates no layout.
     */
    constructor() : this(0)

    /**
     * Only Builder.build sets this here; it is not stored in the arguments Bundle.
     */
    var roomEventListener: RoomEventListener? = null

    /*
        让 view 铺满教室布局，或按 4:3 的宽高比摆放
     */
    fun setViewFillClassRoomLayout(view: View, fill: Boolean) {
        // The cast throws if the view's parent is not a ConstraintLayout.
        view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (fill) {
                // 铺满教室
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                dimensionRatio = null

            } else {
                // 按照4:3的宽高比摆放
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                // "w,4:3" derives the width from the height, so a 600 px tall view gets 800 px
                // wide, and endToEnd is unset so the width is not pinned to the parent's end.
                dimensionRatio = "w,4:3"
            }
        }
    }


    val classroomType by lazy {
        // valueOf throws for a name with no matching constant; a missing key falls back to Large.
        ClassroomType.valueOf(
            requireArguments().getString("classroom_type", ClassroomType.Large.name)
        )
    }

    val clientType by lazy {
        // getInt returns 0 when the key is missing.
        ClientType.fromValue(
            requireArguments().getInt("client_type")
        )
    }

    // 参数缺失或类型不符时取默认值
    val initTime: Long by lazy {
        // build writes no init_time key, so this reads 0 for fragments it makes.
        arguments?.get("init_time") as? Long ?: 0L
    }

    val roomId: String by lazy {
        // Throws IllegalArgumentException "room_id is null" when the key is missing or not a
        // String.
        requireNotNull(arguments?.get("room_id") as? String) { "room_id is null" }
    }

    val scene by lazy {
        Scene.valueOf(
            requireArguments().getString("scene", Scene.Live.name)
        )
    }

    val source: String by lazy {
        arguments?.get("source") as? String ?: "unknown"
    }

    val token: String by lazy {
        arguments?.get("token") as? String ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class Builder(private val roomId: String) {
        private lateinit var scene: Scene
        private lateinit var clientType: ClientType
        private lateinit var classroomType: ClassroomType
        private var source: String = ""
        private var token: String = ""
        private var roomEventListener: RoomEventListener? = null

        fun setSource(source: String): Builder {
            this.source = source
            return this
        }

        fun setScene(scene: Scene): Builder {
            this.scene = scene
            return this
        }

        fun setClientType(clientType: ClientType): Builder {
            this.clientType = clientType
            return this
        }

        fun setClassroomType(type: ClassroomType): Builder {
            classroomType = type
            return this
        }

        fun setToken(token: String): Builder {
            this.token = token
            return this
        }

        fun setRoomEventListener(listener: RoomEventListener): Builder {
            this.roomEventListener = listener
            return this
        }

        fun build(): Fragment {
            // Each require throws IllegalArgumentException if its setter was never called.
            require(::scene.isInitialized) { "scene is required." }
            require(::clientType.isInitialized) { "client type is required" }
            require(::classroomType.isInitialized) { "classroom type is required" }

            val fragment = ClassroomFragmentFactory()
                    .createFragment(scene, clientType, classroomType)
            val bundle = Bundle()
            bundle.putString("room_id", roomId)
            bundle.putInt("client_type", clientType.value)
            bundle.putString("scene", scene.name)
            bundle.putString("classroom_type", classroomType.name)
            bundle.putString("source", source)
            bundle.putString("token", token)
            fragment.arguments = bundle
            // The listener is set directly on the instance rather than passed through the Bundle.
            fragment.roomEventListener = roomEventListener
            return fragment
        }
    }

    interface Factory {
        fun createFragment(scene: Scene, clientType: ClientType, classroomType: ClassroomType): ClassroomFragment
    }
}
