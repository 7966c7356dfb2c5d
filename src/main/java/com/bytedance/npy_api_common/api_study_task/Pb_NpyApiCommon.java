/*
 * Defines the data types of a study-task API as plain Gson-mapped classes: a task button, a draft
 * of answers, and a paper whose per-question details nest questions, answers, media and revision
 * content. Each type has public fields, a field-by-field equals and hashCode, and a shallow clone.
 * PaperInfo holds QuizDetail items and a ReviseContent; QuizDetail holds a Quiz, a QuizAnswer and
 * a ReviseContent; Quiz lists ContentMediaInfo, QuizAnswer lists MediaResource, ReviseContent
 * lists ReviseAudio, and DraftAnswer reuses QuizAnswer. Since equals and hashCode recurse into
 * nested objects and lists, two trees are equal only when every level matches.
 */
package com.bytedance.npy_api_common.api_study_task;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only a namespace for the nested message classes; it has no fields or methods of its own.
 */
public final class Pb_NpyApiCommon {

    /**
     * Button state for one task; its id, type code, status and both texts all take part in equals
     * and hashCode. Fields are public and mutable, so an instance whose fields change after it is
     * put in a hash-based set or map no longer hashes to its old bucket.
     */
    @RpcKeep
    public static final class SingleTaskButton implements Serializable, Cloneable {

        /**
         * Fixed at zero; Java serialization matches streams by this id, and it does not change
         * when fields are added or removed.
         */
        private static final long serialVersionUID = 0L;

        /**
         * 任务id
         */

        @SerializedName("task_id")
        public String taskId;
        /**
         * 任务类型
         */

        @SerializedName("task_type")
        public int taskType;
        /**
         * 任务状态
         */

        public int status;
        /**
         * 任务按钮文本
         */

        @SerializedName("button_text")
        public String buttonText;
        /**
         * 任务按钮文案
         */

        @SerializedName("button_subtitle")
        public String buttonSubtitle;

        /**
         * Leaves strings null and numbers zero, which is also what a field keeps when its JSON key
         * is absent.
         */
        public SingleTaskButton() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SingleTaskButton)) {
                // Reached for null or any other type; Object.equals compares identity, which
                // already failed above, so this returns false.
                return super.equals(obj);
            }
            SingleTaskButton msg = (SingleTaskButton) obj;
            // Null-safe check: two nulls match, null against non-null does not, otherwise
            // String.equals decides.
            if (this.taskId == null ? msg.taskId != null : !this.taskId.equals(msg.taskId)) {
                return false;
            }
            if (this.taskType != msg.taskType) {
                return false;
            }
            if (this.status != msg.status) {
                return false;
            }
            if (this.buttonText == null ? msg.buttonText != null : !this.buttonText.equals(msg.buttonText)) {
                return false;
            }
            if (this.buttonSubtitle == null ? msg.buttonSubtitle != null : !this.buttonSubtitle.equals(msg.buttonSubtitle)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Starts from 0 and folds each field with multiplier 31 in the order equals checks
            // them; for example taskType 2, status 1 and all strings null give 0, 2, 63, 1953,
            // 60543.
            result = result * 31 + (taskId != null ? this.taskId.hashCode() : 0);
            result = result * 31 + this.taskType;
            result = result * 31 + this.status;
            result = result * 31 + (buttonText != null ? this.buttonText.hashCode() : 0);
            result = result * 31 + (buttonSubtitle != null ? this.buttonSubtitle.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, and it cannot throw here because the class
            // implements Cloneable.
            return super.clone();
        }
    }


    /**
     * Saved answers for one task: the task id plus one QuizAnswer per answered question.
     */
    @RpcKeep
    public static final class DraftAnswer implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 任务id
         */

        @SerializedName("task_id")
        public String taskId;
        /**
         * 答案列表
         */

        @SerializedName("quiz_answer")
        public List<QuizAnswer> quizAnswer;

        /**
         * quizAnswer starts null, not empty, so readers must handle a missing list.
         */
        public DraftAnswer() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DraftAnswer)) {
                return super.equals(obj);
            }
            DraftAnswer msg = (DraftAnswer) obj;
            if (this.taskId == null ? msg.taskId != null : !this.taskId.equals(msg.taskId)) {
                return false;
            }
            // List.equals compares element by element in order, so the same answers in another
            // order make two drafts unequal; each element is checked with QuizAnswer.equals and
            // through it each MediaResource.
            if (this.quizAnswer == null ? msg.quizAnswer != null : !this.quizAnswer.equals(msg.quizAnswer)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (taskId != null ? this.taskId.hashCode() : 0);
            // List.hashCode hashes every QuizAnswer in turn, so this walks the whole answer tree
            // down to each media resource.
            result = result * 31 + (quizAnswer != null ? this.quizAnswer.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone shares the same quizAnswer list, so adding to or changing it
            // through either object affects both.
            return super.clone();
        }
    }


    @RpcKeep
    public static final class PaperInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 任务id
         */

        @SerializedName("task_id")
        public String taskId;
        /**
         * 标题
         */

        public String title;
        /**
         * 副标题
         */

        public String subtitle;
        /**
         * 每题信息
         */

        @SerializedName("quiz_detail")
        public List<QuizDetail> quizDetail;
        /**
         * 解析讲义和音频
         */

        @SerializedName("revise_context")
        public ReviseContent reviseContext;
        /**
         * 试卷类型
         */

        @SerializedName("paper_type")
        public int paperType;

        /**
         * paperType starts at 0, the same value it keeps when the JSON omits it.
         */
        public PaperInfo() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PaperInfo)) {
                return super.equals(obj);
            }
            PaperInfo msg = (PaperInfo) obj;
            if (this.taskId == null ? msg.taskId != null : !this.taskId.equals(msg.taskId)) {
                return false;
            }
            if (this.title == null ? msg.title != null : !this.title.equals(msg.title)) {
                return false;
            }
            if (this.subtitle == null ? msg.subtitle != null : !this.subtitle.equals(msg.subtitle)) {
                return false;
            }
            // Deep comparison: each QuizDetail in turn compares its quiz, status, answer and
            // revision content.
            if (this.quizDetail == null ? msg.quizDetail != null : !this.quizDetail.equals(msg.quizDetail)) {
                return false;
            }
            if (this.reviseContext == null ? msg.reviseContext != null : !this.reviseContext.equals(msg.reviseContext)) {
                return false;
            }
            if (this.paperType != msg.paperType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (taskId != null ? this.taskId.hashCode() : 0);
            result = result * 31 + (title != null ? this.title.hashCode() : 0);
            result = result * 31 + (subtitle != null ? this.subtitle.hashCode() : 0);
            result = result * 31 + (quizDetail != null ? this.quizDetail.hashCode() : 0);
            result = result * 31 + (reviseContext != null ? this.reviseContext.hashCode() : 0);
            // paperType is folded in last, as in equals; with all references null and paperType 3
            // the earlier steps stay 0 and the result is 3.
            result = result * 31 + this.paperType;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy shares quizDetail and reviseContext with the original, so changes to nested
            // data through either object show in both.
            return super.clone();
        }
    }


    @RpcKeep
    public static final class ContentMediaInfo implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 媒资类型
         */

        public String type;
        /**
         * 媒资内容文本
         */

        public String text;
        /**
         * 媒资内容latex
         */

        public String latex;
        /**
         * 媒资svg
         */

        public String svg;
        /**
         * 媒资视频id
         */

        public String vid;
        /**
         * 媒资uri
         */

        public String uri;
        /**
         * 图片宽度
         */

        public int width;
        /**
         * 图片高度
         */

        public int height;
        /**
         * 视频时长
         */

        public int duration;

        public ContentMediaInfo() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ContentMediaInfo)) {
                return super.equals(obj);
            }
            ContentMediaInfo msg = (ContentMediaInfo) obj;
            if (this.type == null ? msg.type != null : !this.type.equals(msg.type)) {
                return false;
            }
            if (this.text == null ? msg.text != null : !this.text.equals(msg.text)) {
                return false;
            }
            if (this.latex == null ? msg.latex != null : !this.latex.equals(msg.latex)) {
                return false;
            }
            if (this.svg == null ? msg.svg != null : !this.svg.equals(msg.svg)) {
                return false;
            }
            if (this.vid == null ? msg.vid != null : !this.vid.equals(msg.vid)) {
                return false;
            }
            if (this.uri == null ? msg.uri != null : !this.uri.equals(msg.uri)) {
                return false;
            }
            // Numeric fields compare by value, so an omitted width and an explicit 0 are
            // indistinguishable.
            if (this.width != msg.width) {
                return false;
            }
            if (this.height != msg.height) {
                return false;
            }
            if (this.duration != msg.duration) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Nine fields are folded with 31 in equals order; int overflow simply wraps, which
            // hashCode accepts.
            result = result * 31 + (type != null ? this.type.hashCode() : 0);
            result = result * 31 + (text != null ? this.text.hashCode() : 0);
            result = result * 31 + (latex != null ? this.latex.hashCode() : 0);
            result = result * 31 + (svg != null ? this.svg.hashCode() : 0);
            result = result * 31 + (vid != null ? this.vid.hashCode() : 0);
            result = result * 31 + (uri != null ? this.uri.hashCode() : 0);
            result = result * 31 + this.width;
            result = result * 31 + this.height;
            result = result * 31 + this.duration;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * A single question: its id, a type code, the raw content and the media pieces it is built
     * from.
     */
    @RpcKeep
    public static final class Quiz implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 题目Id
         */

        public String id;
        /**
         * 题目类型
         */

        public int type;
        /**
         * 题目内容
         */

        public String content;
        /**
         * 题目内容的媒资信息
         */

        @SerializedName("content_media_info")
        public List<ContentMediaInfo> contentMediaInfo;

        /**
         * contentMediaInfo starts null rather than as an empty list.
         */
        public Quiz() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Quiz)) {
                return super.equals(obj);
            }
            Quiz msg = (Quiz) obj;
            if (this.id == null ? msg.id != null : !this.id.equals(msg.id)) {
                return false;
            }
            if (this.type != msg.type) {
                return false;
            }
            if (this.content == null ? msg.content != null : !this.content.equals(msg.content)) {
                return false;
            }
            // Media order matters, since List.equals compares by position with
            // ContentMediaInfo.equals.
            if (this.contentMediaInfo == null ? msg.contentMediaInfo != null : !this.contentMediaInfo.equals(msg.contentMediaInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (id != null ? this.id.hashCode() : 0);
            result = result * 31 + this.type;
            result = result * 31 + (content != null ? this.content.hashCode() : 0);
            // Uses List.hashCode over the media items, so it changes when any item's fields
            // change.
            result = result * 31 + (contentMediaInfo != null ? this.contentMediaInfo.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * One media piece of an answer: its answer type, an uploaded image uri or a video id with
     * duration, cover and size, and a local file path.
     */
    @RpcKeep
    public static final class MediaResource implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 答案内容的答题类型
         */

        @SerializedName("answer_type")
        public int answerType;
        /**
         * 答案内容对应的上传图片uri
         */

        public String uri;
        /**
         * 视频id
         */

        public String vid;
        /**
         * 视频时长
         */

        public int duration;
        /**
         * 视频封面
         */

        @SerializedName("cover_img_uri")
        public String coverImgUri;
        /**
         * 视频宽度
         */

        @SerializedName("video_width")
        public long videoWidth;
        /**
         * 视频高度
         */

        @SerializedName("video_height")
        public long videoHeight;
        /**
         * 本地文件地址
         */

        @SerializedName("local_path")
        public String localPath;

        public MediaResource() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MediaResource)) {
                return super.equals(obj);
            }
            MediaResource msg = (MediaResource) obj;
            if (this.answerType != msg.answerType) {
                return false;
            }
            if (this.uri == null ? msg.uri != null : !this.uri.equals(msg.uri)) {
                return false;
            }
            if (this.vid == null ? msg.vid != null : !this.vid.equals(msg.vid)) {
                return false;
            }
            if (this.duration != msg.duration) {
                return false;
            }
            if (this.coverImgUri == null ? msg.coverImgUri != null : !this.coverImgUri.equals(msg.coverImgUri)) {
                return false;
            }
            // videoWidth and videoHeight are long, so they compare as full 64-bit values.
            if (this.videoWidth != msg.videoWidth) {
                return false;
            }
            if (this.videoHeight != msg.videoHeight) {
                return false;
            }
            // localPath takes part in equality, so two resources with the same uri but different
            // local paths are unequal.
            if (this.localPath == null ? msg.localPath != null : !this.localPath.equals(msg.localPath)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.answerType;
            result = result * 31 + (uri != null ? this.uri.hashCode() : 0);
            result = result * 31 + (vid != null ? this.vid.hashCode() : 0);
            result = result * 31 + this.duration;
            result = result * 31 + (coverImgUri != null ? this.coverImgUri.hashCode() : 0);
            // Folds a long into an int the same way Long.hashCode does, high 32 bits xor low 32
            // bits; a width of 1920 has a zero high half and contributes 1920.
            result = result * 31 + (int) (this.videoWidth ^ (this.videoWidth >>> 32));
            result = result * 31 + (int) (this.videoHeight ^ (this.videoHeight >>> 32));
            result = result * 31 + (localPath != null ? this.localPath.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * The answer to one question: its id and the list of media resources that make up the answer.
     */
    @RpcKeep
    public static final class QuizAnswer implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 答题Id
         */

        public String id;
        /**
         * 答案的媒资列表
         */

        @SerializedName("media_resource")
        public List<MediaResource> mediaResource;

        /**
         * mediaResource starts null; an answer without media keeps it null unless the JSON
         * supplies a list.
         */
        public QuizAnswer() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof QuizAnswer)) {
                return super.equals(obj);
            }
            QuizAnswer msg = (QuizAnswer) obj;
            if (this.id == null ? msg.id != null : !this.id.equals(msg.id)) {
                return false;
            }
            // Compares each MediaResource in order, including its local path.
            if (this.mediaResource == null ? msg.mediaResource != null : !this.mediaResource.equals(msg.mediaResource)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (id != null ? this.id.hashCode() : 0);
            // The list hash runs over every MediaResource, each of which folds its long sizes as
            // shown in MediaResource.hashCode.
            result = result * 31 + (mediaResource != null ? this.mediaResource.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * Pairs a question with a status code, the given answer and revision content for this question
     * alone.
     */
    @RpcKeep
    public static final class QuizDetail implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 题目
         */

        public Quiz quiz;
        /**
         * 每个题目状态
         */

        public int status;
        /**
         * 该题的答案
         */

        public QuizAnswer answer;
        /**
         * 解析讲义和音频
         */

        @SerializedName("revise_context")
        public ReviseContent reviseContext;

        /**
         * All three nested references start null; status starts at 0.
         */
        public QuizDetail() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof QuizDetail)) {
                return super.equals(obj);
            }
            QuizDetail msg = (QuizDetail) obj;
            // Recurses into Quiz.equals, and through it into the question's media list.
            if (this.quiz == null ? msg.quiz != null : !this.quiz.equals(msg.quiz)) {
                return false;
            }
            if (this.status != msg.status) {
                return false;
            }
            if (this.answer == null ? msg.answer != null : !this.answer.equals(msg.answer)) {
                return false;
            }
            if (this.reviseContext == null ? msg.reviseContext != null : !this.reviseContext.equals(msg.reviseContext)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null nested object contributes 0; a non-null one contributes its own recursive
            // hash.
            result = result * 31 + (quiz != null ? this.quiz.hashCode() : 0);
            result = result * 31 + this.status;
            result = result * 31 + (answer != null ? this.answer.hashCode() : 0);
            result = result * 31 + (reviseContext != null ? this.reviseContext.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy points to the same Quiz, QuizAnswer and ReviseContent objects as the
            // original.
            return super.clone();
        }
    }


    /**
     * One audio clip of a revision: its id and its duration.
     */
    @RpcKeep
    public static final class ReviseAudio implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 音频id
         */

        @SerializedName("audio_id")
        public String audioId;
        /**
         * 音频时长
         */

        public int duration;

        public ReviseAudio() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReviseAudio)) {
                return super.equals(obj);
            }
            ReviseAudio msg = (ReviseAudio) obj;
            if (this.audioId == null ? msg.audioId != null : !this.audioId.equals(msg.audioId)) {
                return false;
            }
            if (this.duration != msg.duration) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // For example audioId null and duration 60 give 0 then 60.
            result = result * 31 + (audioId != null ? this.audioId.hashCode() : 0);
            result = result * 31 + this.duration;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * Revision material: text, audio clips, a time, the teacher's name and avatar uri, and a
     * title. Its reviseContext field is a String under the JSON key revise_context, the same key
     * PaperInfo and QuizDetail use for a whole ReviseContent object.
     */
    @RpcKeep
    public static final class ReviseContent implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        /**
         * 解析讲义
         */

        @SerializedName("revise_context")
        public String reviseContext;
        /**
         * 解析音频
         */

        @SerializedName("revise_audio")
        public List<ReviseAudio> reviseAudio;
        /**
         * 解析时间
         */

        @SerializedName("revise_time")
        public long reviseTime;
        /**
         * 教师名字
         */

        @SerializedName("teacher_name")
        public String teacherName;
        /**
         * 教师头像
         */

        @SerializedName("teacher_avatar_uri")
        public String teacherAvatarUri;
        /**
         * 解析标题
         */

        @SerializedName("revise_title")
        public String reviseTitle;

        /**
         * reviseTime starts at 0 and reviseAudio at null.
         */
        public ReviseContent() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReviseContent)) {
                return super.equals(obj);
            }
            ReviseContent msg = (ReviseContent) obj;
            if (this.reviseContext == null ? msg.reviseContext != null : !this.reviseContext.equals(msg.reviseContext)) {
                return false;
            }
            if (this.reviseAudio == null ? msg.reviseAudio != null : !this.reviseAudio.equals(msg.reviseAudio)) {
                return false;
            }
            // reviseTime is a long and must match exactly.
            if (this.reviseTime != msg.reviseTime) {
                return false;
            }
            if (this.teacherName == null ? msg.teacherName != null : !this.teacherName.equals(msg.teacherName)) {
                return false;
            }
            if (this.teacherAvatarUri == null ? msg.teacherAvatarUri != null : !this.teacherAvatarUri.equals(msg.teacherAvatarUri)) {
                return false;
            }
            if (this.reviseTitle == null ? msg.reviseTitle != null : !this.reviseTitle.equals(msg.reviseTitle)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (reviseContext != null ? this.reviseContext.hashCode() : 0);
            result = result * 31 + (reviseAudio != null ? this.reviseAudio.hashCode() : 0);
            // Same high-xor-low fold as Long.hashCode; a non-negative value below 2^31, such as
            // 1000, contributes itself.
            result = result * 31 + (int) (this.reviseTime ^ (this.reviseTime >>> 32));
            result = result * 31 + (teacherName != null ? this.teacherName.hashCode() : 0);
            result = result * 31 + (teacherAvatarUri != null ? this.teacherAvatarUri.hashCode() : 0);
            result = result * 31 + (reviseTitle != null ? this.reviseTitle.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the reviseAudio list is shared between the original and the clone.
            return super.clone();
        }
    }
}
