/*
 * Bundles the UI service implementations (toast, dialog, eye shield, font support, dialog
 * visibility listener) into one object and exposes it through the companion. A Builder takes
 * optional overrides, and build() fills every unset part with its default before handing itself to
 * the private constructor, which copies each value. init must be called once before any
 * getInstance, instance or toast read; a second init throws, and reading before init throws too.
 */
package com.edu.classroom.base.ui

import com.edu.classroom.base.font.DefaultFontSupport
import com.edu.classroom.base.font.IFontSupport
import com.edu.classroom.base.ui.dialog.DefaultDialog
import com.edu.classroom.base.ui.dialog.IDialog
import com.edu.classroom.base.ui.eyeshield.DefaultEyeShield
import com.edu.classroom.base.ui.eyeshield.IEyeShield
import com.edu.classroom.base.ui.window.DefaultDialogVisibleListener
import com.edu.classroom.base.ui.window.IDialogVisibleListener

/**
 * Only Builder.build() can create one, so the constructor always reads from a builder whose
 * lateinit fields are already filled.
 */
class UiConfig private constructor(builder: Builder) {
    private val toast: IToast = builder.getToast()
    private val dialog: IDialog = builder.getDialog()
    private val eyeShield: IEyeShield = builder.getEyeShield()
    /**
     * Renames the generated getter, which would otherwise clash on the JVM with the explicit
     * getFontSupport().
     */
    @get:JvmName("fontSupportValue")
    val fontSupport: IFontSupport = builder.getFontSupport()
    private val dialogVisibleListener: IDialogVisibleListener = builder.getDialogVisibleListener()
    private var saleFragmentFactory: ISaleFragmentFactory? = builder.getSaleFragmentFactory()

    interface ISaleFragmentFactory

    fun getToast(): IToast {
        return toast
    }

    fun getDialog(): IDialog {
        return dialog
    }

    fun getEyeShield(): IEyeShield {
        return eyeShield
    }

    fun getFontSupport(): IFontSupport {
        return fontSupport
    }

    /** The font support under the name some callers use. */
    fun getFontProvider(): IFontSupport = fontSupport

    fun getDialogVisibleListener(): IDialogVisibleListener {
        return dialogVisibleListener
    }

    class Builder {
        /**
         * Reading these getters before the matching setter or build() throws
         * UninitializedPropertyAccessException, since the fields are lateinit.
         */
        private lateinit var toast: IToast
        private lateinit var dialog: IDialog
        private lateinit var eyeShield: IEyeShield
        private lateinit var fontSupport: IFontSupport
        private lateinit var dialogVisibleListener: IDialogVisibleListener
        private var saleFragmentFactory: ISaleFragmentFactory? = null

        fun getToast(): IToast {
            return toast
        }

        fun getDialog(): IDialog {
            return dialog
        }

        fun getEyeShield(): IEyeShield {
            return eyeShield
        }

        fun getFontSupport(): IFontSupport {
            return fontSupport
        }

        fun getDialogVisibleListener(): IDialogVisibleListener {
            return dialogVisibleListener
        }

        fun getSaleFragmentFactory(): ISaleFragmentFactory? {
            return saleFragmentFactory
        }

        /**
         * Returns this so calls chain, e.g. Builder().setToast(t).setFontSupport(f).build().
         */
        fun setToast(toast: IToast): Builder {
            this.toast = toast
            return this
        }

        fun setFontSupport(fontSupport: IFontSupport): Builder {
            this.fontSupport = fontSupport
            return this
        }

        // Falls back to the default implementation for every part that was not set
        fun build(): UiConfig {
            // Uses isInitialized because reading an unset lateinit throws;
            // Builder().setToast(t).build() keeps t and gives the other four their defaults.
            if (!this::toast.isInitialized) {
                toast = DefaultToast()
            }
            if (!this::dialog.isInitialized) {
                dialog = DefaultDialog()
            }
            if (!this::eyeShield.isInitialized) {
                eyeShield = DefaultEyeShield()
            }
            if (!this::fontSupport.isInitialized) {
                fontSupport = DefaultFontSupport()
            }
            if (!this::dialogVisibleListener.isInitialized) {
                dialogVisibleListener = DefaultDialogVisibleListener()
            }
            // Must come after the defaults, because the constructor calls every getter and would
            // throw on any field still unset.
            return UiConfig(this)
        }
    }

    companion object {
        private var config: UiConfig? = null
        private var inited = false

        /**
         * Write-once: the first call stores the config, and any later call throws, even with the
         * same object.
         */
        fun init(config: UiConfig) {
            if (inited) {
                throw RuntimeException("UiConfig has inited")
            }
            inited = true
            Companion.config = config
        }

        /**
         * Throws until init has run, so init must be ordered before any read.
         */
        fun getInstance(): UiConfig {
            if (!inited) {
                throw RuntimeException("Classroom has not inited")
            }
            // The !! holds because inited becomes true only in init, which also stores a non-null
            // config.
            return config!!
        }

        /** The current config, as a property (callers read it as `UiConfig.instance`/`UiConfig.toast`). */
        @get:JvmName("instanceValue")
        val instance: UiConfig
            get() = getInstance()

        /**
         * Yields the whole UiConfig from getInstance, not an IToast; its JVM getter is named
         * toastConfig.
         */
        @get:JvmName("toastConfig")
        val toast: UiConfig
            get() = getInstance()
    }
}
