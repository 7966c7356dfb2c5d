/*
 * Extends the shared vote manager so that playback status drives voting. start runs the base start
 * and then registers one status listener with the handler, and stop unregisters that same
 * listener. When the handler reports that playback is playing, the listener closes the vote,
 * publishes the current data, switch and status, and then resets the vote.
 */
package com.edu.classroom.vote.manager

import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.vote.repo.VoteRepository

class PlaybackVoteManagerImpl(
    private val roomId: String,
    voteRepo: VoteRepository,
    messageDispatcher: MessageDispatcher,
    private var playStatusHandler: PlayStatusHandler
) : VoteManagerImpl(roomId, voteRepo, messageDispatcher) {
    private var playbackEnded: Boolean = false

    private val playStatusWrapper :PlayStatusWrapper

    /**
     * The listener is built once here so that the same instance goes to both onPlayStatusStart and
     * onPlayStatusStop.
     */
    init {
        playStatusWrapper = object : PlayStatusWrapper() {
            override fun onPlayStatusChanged(playing: Boolean, sec: Long) {
                super.onPlayStatusChanged(playing, sec)
                if (playing) {
                    playbackEnded = true
                    updateVoteSwitch(VoteSwitch.VoteClose)
                    // The data, switch and status are read as arguments before resetVote runs, so
                    // the published values are the ones from before the reset.
                    publishVoteInfo(currentVoteData(), currentVoteSwitch(), currentVoteStatus())
                    resetVote()
                }
            }

            override fun onPlayEnded() {
                super.onPlayEnded()
                playbackEnded = true
            }
        }
    }

    override fun start() {
        super.start()
        // Registration follows super.start(), so status callbacks can arrive only after the base
        // manager's start logic has run.
        registerPlayStatusListener()
    }

    private fun registerPlayStatusListener() {
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    override fun stop() {
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
    }

}
