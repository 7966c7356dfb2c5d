/*
 * Injects the view model factory on attach and builds the help view model in onCreate. The first
 * show creates one HelpContentDialog, and later shows reuse it. The three observers are registered
 * only when that dialog is created and are bound to the fragment's lifecycle, so each status,
 * enable flag and result reaches the dialog once. The refresh function lives on the fragment and
 * is copied to the dialog both when it is set and on every show. onDestroy dismisses the dialog
 * and drops it.
 */
package com.edu.npy.room.help

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.help.di.NpyHelpFragmentInjector
import com.edu.npy.room.help.viewmodel.HelpSumbitResult
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel
import com.edu.room.base.widget.SimpleTextToast
import javax.inject.Inject

/**
 * The live room's help entry (tag "fragment_help"): holds the help view model and opens the help
 * dialog when the title bar's help button is clicked; the dialog follows the report's result.
 */
class NpyHelpFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NpyHelpViewModel>

    private lateinit var viewModel: NpyHelpViewModel

    private var roomContainer: View? = null

    /**
     * Reports false until setRefreshFunc supplies a real function.
     */
    private var refreshFunc: () -> Boolean = { false }

    private var dialog: HelpContentDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reads the lateinit viewModelFactory; without it that
        // read throws.
        ComponentFinder.findComponent(NpyHelpFragmentInjector::class.java, this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NpyHelpViewModel::class.java)
    }

    fun setRoomContainer(container: View?) {
        roomContainer = container
    }

    fun setRefreshFunc(func: () -> Boolean) {
        refreshFunc = func
        // A dialog that already exists gets the new function at once; a dialog created later gets
        // it in show.
        dialog?.refreshFunc = func
    }

    fun show() {
        val activity = activity ?: return
        // Captured before the elvis creates the dialog; it is the only guard against registering
        // the observers again on each show.
        val created = dialog == null
        val helpDialog = dialog ?: HelpContentDialog(activity, viewModel).also { dialog = it }
        helpDialog.refreshFunc = refreshFunc
        helpDialog.show()
        if (created) {
            // If this were registered on every show, each update would reach the same dialog once
            // per earlier show.
            viewModel.statusLiveData.observe(this, { helpDialog.updateStatus(it) })
            viewModel.submitEnabledLiveData.observe(this, { helpDialog.setSubmitEnabled(it) })
            viewModel.submitResultLiveData.observe(this, { showSubmitResult(helpDialog, it) })
        }
    }

    /** A sent report closes the dialog; a refused or unsent one keeps it open to send again. Each is told. */
    private fun showSubmitResult(helpDialog: HelpContentDialog, result: HelpSumbitResult) {
        // The when is exhaustive over the three results, so a new result value needs its own
        // string here before this compiles.
        val word = when (result) {
            HelpSumbitResult.SUCCESS -> R.string.help_submit_success
            HelpSumbitResult.FAIL_NORMAL -> R.string.help_submit_fail
            HelpSumbitResult.FAIL_NETWORK -> R.string.help_submit_network
        }
        // Every result is toasted, and only SUCCESS then closes the dialog.
        SimpleTextToast(activity).show(getString(word))
        if (result == HelpSumbitResult.SUCCESS) {
            helpDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field to null means a show after this would build a fresh dialog and
        // register fresh observers.
        dialog?.dismiss()
        dialog = null
    }
}
