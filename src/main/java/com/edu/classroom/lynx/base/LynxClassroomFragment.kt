/*
 * Provides a base fragment for classroom screens that reads its room settings from the argument
 * bundle, plus a Builder that creates and configures such fragments. Builder.build checks that the
 * required values were set, asks LynxClassroomFragmentFactory for a concrete subclass, and writes
 * every value into the bundle under the companion keys. The fragment's public properties later
 * read those same keys lazily and cache the first result, so the arguments must be in place before
 * any property is read. The room event listener is passed to the fragment as a plain field, not
 * through the bundle.
 */
package com.edu.classroom.lynx.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.edu.classroom.core.Scene
import com.edu.classroom.room.RoomEventListener
import edu.drariza.common.ClientType

abstract class LynxClassroomFragment(layoutId: Int = 0) : Fragment(layoutId) {

  interface Factory

  private var roomEventListener: RoomEventListener? = null

  fun setRoomEventListener(roomEventListener: RoomEventListener?) {
    this.roomEventListener = roomEventListener
  }

  fun getRoomEventListener(): RoomEventListener? = roomEventListener

  /**
   * Throws if the room id is missing or is not a String; because the lazy caches its first value,
   * reading it before arguments are set fails and is not retried.
   */
  private val roomIdLazy = lazy {
    (arguments?.get(ROOM_ID) as? String) ?: throw IllegalArgumentException("room_id is null")
  }

  private val sourceLazy = lazy {
    (arguments?.get(SOURCE) as? String) ?: "unknown"
  }

  private val sceneLazy = lazy {
    // A missing key falls back to Live, but a stored name that matches no Scene constant makes
    // valueOf throw.
    requireArguments().getString(SCENE, Scene.Live.name).let { Scene.valueOf(it) }
  }

  private val clientTypeLazy = lazy {
    // A missing key makes getInt return 0, and that 0 is passed to fromValue.
    ClientType.fromValue(requireArguments().getInt(CLIENT_TYPE))
  }

  private val classroomTypeLazy = lazy {
    requireArguments().getString(CLASSROOM_TYPE, ClassroomType.Large.name)
      .let { ClassroomType.valueOf(it) }
  }

  /**
   * A missing token reads as an empty string, not as null.
   */
  private val tokenLazy = lazy {
    (arguments?.get(TOKEN) as? String) ?: ""
  }

  val roomId
    get() = roomIdLazy.value

  val source
    get() = sourceLazy.value

  val scene
    get() = sceneLazy.value

  val clientType
    get() = clientTypeLazy.value

  val classroomType
    get() = classroomTypeLazy.value

  val token
    get() = tokenLazy.value

  class Builder(private val roomId: String) {

    /**
     * Declared lateinit so that build can detect an unset value with isInitialized instead of
     * using a default.
     */
    private lateinit var scene: Scene

    private lateinit var clientType: ClientType

    private lateinit var classroomType: ClassroomType

    private var listener: RoomEventListener? = null

    private var token = ""
    /**
     * Defaults to empty, and build always writes it, so a fragment built without setSource reads
     * source as "" rather than the "unknown" fallback.
     */
    private var source = ""

    fun setSource(source: String): Builder {
      return this.apply {
        this.source = source
      }
    }

    fun setScene(scene: Scene): Builder {
      return this.apply {
        this.scene = scene
      }
    }

    fun setClientType(clientType: ClientType): Builder {
      return this.apply {
        this.clientType = clientType
      }
    }

    fun setClassroomType(type: ClassroomType): Builder {
      return this.apply {
        this.classroomType = type
      }
    }

    fun setToken(token: String): Builder {
      return this.apply {
        this.token = token
      }
    }

    fun setListener(listener: RoomEventListener): Builder {
      return this.apply {
        this.listener = listener
      }
    }

    fun build(): Fragment {
      // Each required field is checked in turn, and the first one still unset aborts the build
      // before any fragment is created.
      if (!::scene.isInitialized) {
        throw IllegalArgumentException("scene is required.")
      }
      if (!::clientType.isInitialized) {
        throw IllegalArgumentException("client type is required")
      }
      if (!::classroomType.isInitialized) {
        throw IllegalArgumentException("classroom type is required")
      }
      // The factory throws for any scene and client type pair it does not support.
      val fragment = LynxClassroomFragmentFactory().createFragment(
        scene = scene,
        clientType = clientType,
        classroomType = classroomType
      )

      return fragment.apply {
        // Values are taken from the builder, not from the fragment's own properties
        arguments = Bundle().apply {
          putString(ROOM_ID, this@Builder.roomId)
          putInt(CLIENT_TYPE, this@Builder.clientType.value)
          putString(SCENE, this@Builder.scene.name)
          putString(CLASSROOM_TYPE, this@Builder.classroomType.name)
          putString(SOURCE, this@Builder.source)
          putString(TOKEN, this@Builder.token)
        }
        // The listener is set directly on the new instance and is not stored in the bundle with
        // the other values.
        setRoomEventListener(this@Builder.listener)
      }
    }
  }

  companion object {
    /**
     * The Builder writes with these keys and the fragment's lazy properties read with them, so
     * both sides must use the same constants.
     */
    const val ROOM_ID = "room_id"
    const val CLIENT_TYPE = "client_type"
    const val SCENE = "scene"
    const val CLASSROOM_TYPE = "classroom_type"
    const val SOURCE = "source"
    const val TOKEN = "token"
  }
}
