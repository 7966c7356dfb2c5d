package com.dalridex.live.praise_dialog.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.BaseMvRxFragment2
import com.dalridex.live.feedback.R
import com.dalridex.live.praise_dialog.viewmodel.FeedbackViewModel2

/**
 * The feedback page the praise dialog's feedback button leads to: a text box with its length
 * counter and a submit button. A successful submit thanks the user and closes the page.
 */
class FeedbackActivity : BaseMvRxFragment2() {

    companion object {
        private const val MAX_INPUT_LENGTH = 200

        fun openFeedbackPage(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: FeedbackViewModel2 by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity_feedback)
        val edtFeedback = findViewById<EditText>(R.id.edtFeedback)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        edtFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setInputLength(s?.length ?: 0)
            }
        })
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val content = edtFeedback.text.toString().trim()
            if (content.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.submit(content)
            }
        }

        viewModel.selectSubscribe(InputLengthProperty) { length ->
            findViewById<TextView>(R.id.txtInputLength).text =
                getString(R.string.feedback_input_length, length as Int, MAX_INPUT_LENGTH)
        }
        viewModel.selectSubscribe(SubmitFeedbackRequestProperty) { request ->
            when (request as Async<*>) {
                is Success -> {
                    Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
                    finish()
                }
                is Fail -> Toast.makeText(this, R.string.feedback_fail, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
    }
}
