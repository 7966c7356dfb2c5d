/*
 * Declares a manager that takes teacher stage info and rotating user lists, plus three operator
 * slots that apply stage changes to views; each slot can be set or cleared with null.
 */
package com.edu.npy.aperture.ui.student.data

import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateUsersChangeListener
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.stage.StagePosition
import edu.drariza.stage.TeacherStageInfo
import edu.drariza.stage.UserStageInfo

interface IRotateApertureDataManager {
    /**
     * A marker interface with no members; nothing in this contract refers to it.
     */
    interface IStageOperator

    interface IStageTercherOperator{
        fun updateTeacherStage(stageInfo: TeacherStageInfo)
        fun getViewInfo():ViewUIInfo
        fun reset()
    }

    interface IOutScreenDefaultOperator{
        fun updateUserStage(stageInfo: UserStageInfo)

        fun replaceUserStage(oldStage: UserStageInfo, newStage: UserStageInfo)

        fun exchangeUserStage(first: UserStageInfo, second: UserStageInfo)

        fun getViewInfo():ViewUIInfo

        fun clearAll()

    }

    /**
     * Besides stage updates, this operator takes an explicit view position for each user and moves
     * a user, by uid, either to a target StagePosition or back.
     */
    interface IOutScreenPositionOperator{
        fun updateUserView(
            stageInfo: UserStageInfo,
            viewInfo: ViewUIInfo
        )

        fun replaceUserStage(oldStage: UserStageInfo, newStage: UserStageInfo)

        fun updateTeacherStage(stageInfo: TeacherStageInfo)

        fun updateUserStage(stageInfo: UserStageInfo)

        fun moveUser(uid: String, targetStagePosition: StagePosition)

        fun reset()

        fun moveBackToScreen(uid: String)
    }

    /**
     * Teacher stage info is nullable here, while the operator methods take a non-null
     * TeacherStageInfo.
     */
    fun updateTeacherStage(stageInfo: TeacherStageInfo?)

    fun updateRotateUsers(rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>)

    fun getStageTeacherOperator(): IStageTercherOperator?
    fun setStageTeacherOperator(stageTeacherOperator: IStageTercherOperator?)

    fun getOutScreenDefaultOperator(): IOutScreenDefaultOperator?
    fun setOutScreenDefaultOperator(outScreenDefaultOperator: IOutScreenDefaultOperator?)

    fun getOutScreenPositionOperator(): IOutScreenPositionOperator?
    fun setOutScreenPositionOperator(outScreenPositionOperator: IOutScreenPositionOperator?)

    /**
     * Returns a nullable Boolean, so callers must handle an unknown answer as well as true or
     * false.
     */
    fun isStageUser(uid: String): Boolean?
    fun setMessageMergeManager(messageMergeManager: IMessageMergeManager?)
    fun setUserInfoManager(userInfoManager: IUserInfoManager?)

}
