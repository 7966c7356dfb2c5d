/*
 * The student's text answer input. The shared ITextAnswerManager is injected in onAttach. In
 * onViewCreated, an EditText, a count label and a submit button are wired to it, and the fragment
 * registers as a listener for start and submit events. Every text change is saved as a draft under
 * getRoomId, the current clicker id. The manager's answer-count LiveData then refreshes the
 * "count/limit" label. The submit button follows the submit-enabled LiveData and calls
 * submitAnswer, which sends that saved draft.
 */
package com.edu.npy.answer.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.npy.R
import com.edu.npy.answer.ui.di.NpyTextAnswerEditFragmentInjector
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.utils.ArticleEditFilter
import com.edu.npy.answer.ui.utils.MaxHintLengthFilter
import com.edu.npy.answer.ui.utils.MaxLineFilter
import javax.inject.Inject

/**
 * The student's input of a text answer in the live room: the text is kept as the current
 * clicker's draft in the manager (with its length and the answer limit shown), and the submit
 * button sends it while the manager allows submitting.
 */
class NpyTextAnswerEditFragment : Fragment(), TextAnswerListener {
    @Inject
    lateinit var manager: ITextAnswerManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.npy_text_answer_edit_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets manager here, before onViewCreated reads it.
        ComponentFinder.findComponent(NpyTextAnswerEditFragmentInjector::class.java, this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edit = view.findViewById<EditText>(R.id.text_answer_edit)
        // The length filter takes its limit from the manager, the same limit the count label
        // shows.
        edit.filters = arrayOf<InputFilter>(
            ArticleEditFilter(),
            MaxHintLengthFilter(manager.getAnswerLimit()),
            MaxLineFilter(edit)
        )
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is saved as "". saveAnswer also sets the count: typing "abc"
                // stores "abc" and shows "3/100" with the manager's limit of 100.
                manager.saveAnswer(manager.getRoomId(), s?.toString() ?: "")
            }
        })
        manager.observeAnswerCount().observe(viewLifecycleOwner, Observer {
            // A null count is shown as 0.
            view.findViewById<TextView>(R.id.text_answer_edit_count).text =
                "${it ?: 0}/${manager.getAnswerLimit()}"
        })
        val submit = view.findViewById<TextView>(R.id.text_answer_edit_submit)
        manager.observeSubmitEnabled().observe(viewLifecycleOwner, Observer {
            // Null or false disables the button; only true enables it.
            submit.isEnabled = it == true
        })
        submit.setOnClickListener {
            manager.submitAnswer()
        }
        // Registered on every view creation but removed only in onDestroy. addListener skips a
        // listener already in its list, so a recreated view does not register twice.
        manager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.removeListener(this)
    }

    /** A new clicker starts from an empty input. */
    override fun onAnswerStart() {
        // Clearing the text fires afterTextChanged, which saves an empty draft for the current
        // clicker and sets the count to 0.
        view?.findViewById<EditText>(R.id.text_answer_edit)?.setText("")
        view?.visibility = View.VISIBLE
    }

    /** Once the answer is submitted the input closes. */
    override fun onSubmitFinished() {
        // Does nothing when the fragment has no view.
        view?.visibility = View.GONE
    }
}
