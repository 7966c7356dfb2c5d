package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.classroom.stimulate.api.model.StimulateEntity
import com.edu.com.edu.classroom.npy.vote.ui.model.NpyVoteData
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteEntryType
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteImageRegistry
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItem
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemAnswerType
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemType
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteSubmitState
import edu.drariza.common.FsmField
import edu.drariza.vote.GetUserVoteRecordResponse
import javax.inject.Inject

/**
 * The room's vote panel ([NpyVoteLayout]). The subclasses (live, playback, monitor) feed it the
 * vote states of their room and the user's vote record; the panel submits by itself.
 * An open vote shows its options (the recorded choice, if any, in Edit); an ended vote shows the
 * right options and the user's result; a closed vote hides the panel.
 */
abstract class NpyVoteBaseFragment : Fragment() {

    /** The room's stimulate manager: the panel hands it the award of a right answer. */
    @Inject
    lateinit var classVideoManager: IStimulateManager

    protected var voteLayout: NpyVoteLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return NpyVoteLayout(inflater.context).also {
            it.visibility = View.GONE
            voteLayout = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voteLayout?.stimulateManager = classVideoManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        voteLayout = null
    }

    /** A closed vote, or a vote just opened, needs no record of the user's answer. */
    protected fun needsRecord(data: NpyVoteData): Boolean {
        return data.status != FsmField.FieldStatus.VoteClose &&
            !(data.status == FsmField.FieldStatus.VoteBegin && data.type == VoteEntryType.NORMAL)
    }

    /**
     * Shows [data] on the panel; [record] is the user's vote record where one was fetched.
     */
    protected fun showVote(data: NpyVoteData, record: GetUserVoteRecordResponse?) {
        val layout = voteLayout ?: return
        val voteData = data.voteData
        val chosen: List<Int> = if (record?.has_submitted == true) {
            record.user_vote_record?.select_options ?: emptyList()
        } else emptyList()
        when (data.status) {
            FsmField.FieldStatus.VoteBegin -> {
                val state = if (chosen.isEmpty()) VoteSubmitState.Submittable else VoteSubmitState.Edit
                layout.clearOptions()
                layout.setVoteData(voteData.vote_id, state, options(voteData.option_list) {
                    when {
                        chosen.isEmpty() -> VoteItemAnswerType.NOTSELECTED
                        it in chosen -> VoteItemAnswerType.SELECTED
                        else -> VoteItemAnswerType.NOTSELECTABLE
                    }
                })
                layout.visibility = View.VISIBLE
            }
            FsmField.FieldStatus.VoteEnd -> {
                val right = voteData.right_options ?: emptyList()
                val correct = chosen.toSet() == right.toSet()
                // The result seen again on entering the room is shown without the celebration.
                val state = when {
                    chosen.isEmpty() -> VoteSubmitState.UnSubmit
                    correct && data.type == VoteEntryType.ENTERROOM -> VoteSubmitState.SubmittedCorrectNoAnim
                    correct -> VoteSubmitState.SubmittedCorrect
                    data.type == VoteEntryType.ENTERROOM -> VoteSubmitState.SubmittedNotCorrectNoAnim
                    else -> VoteSubmitState.SubmittedNotCorrect
                }
                layout.stimulateEntity = record?.stimulate_content?.takeIf { it.isNotEmpty() }?.let {
                    StimulateEntity(ClassroomConfig.get().uid, it)
                }
                layout.clearOptions()
                layout.setVoteData(voteData.vote_id, state, options(voteData.option_list) {
                    when (it) {
                        in right -> VoteItemAnswerType.CORRECT
                        in chosen -> VoteItemAnswerType.UNCORRECT
                        else -> VoteItemAnswerType.NOTSELECTABLE
                    }
                })
                layout.visibility = View.VISIBLE
            }
            else -> {
                layout.clearOptions()
                layout.visibility = View.GONE
            }
        }
    }

    private fun options(texts: List<String>?, answerType: (Int) -> VoteItemAnswerType): List<VoteItem> {
        return (texts ?: emptyList()).mapIndexed { index, text ->
            VoteItem(index, answerType(index),
                if (VoteImageRegistry.containsImage(text)) VoteItemType.IMAGE else VoteItemType.TEXT, text)
        }
    }
}
