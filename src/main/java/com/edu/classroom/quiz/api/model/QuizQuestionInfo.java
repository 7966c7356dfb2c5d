/*
 * Models one quiz question. Gson fills the annotated fields from JSON: id, content, options,
 * answers, type, hint, page id lists, content URL groups and a nested style. The other fields are
 * client state set afterwards: page URLs, text replacements, localized texts, per-key answer
 * infos, the user's answer, mode and interactive settings. UrlInfo groups image and PDF URL lists,
 * and QuestionStyle carries a JSON option layout that is separate from the top-level optionLayout.
 * getFirstPageIdOrDefault is the only method with logic; it reads pageUrls and otherwise falls
 * back to the caller's id.
 */
package com.edu.classroom.quiz.api.model;

import android.text.TextUtils;

import com.edu.classroom.courseware.api.provider.entity.AnswerInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.quiz.InteractiveQuestionType;
import edu.drariza.quiz.InteractiveStrategy;
import edu.drariza.quiz.QuestionMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuizQuestionInfo {
    /**
     * Robust hook consulted by PatchProxy before getFirstPageIdOrDefault runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("style")
    public QuestionStyle style;
    private Set<String> tags;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("content")
    private String content;
    @SerializedName("options")
    private String options;
    @SerializedName("answers")
    private String answers;
    @QuestionType
    @SerializedName("question_type")
    private String questionType;
    @SerializedName("hint_text")
    private String hintText;
    @SerializedName("answer_page_ids")
    private List<String> answerPageIds;
    @SerializedName("content_page_ids")
    private List<String> contentPageIds;
    /**
     * Defaults to Static, so a question whose mode is never set still reports a non-null mode.
     */
    private QuestionMode questionMode = QuestionMode.Static;
    /**
     * Public and mutable, starting from a fixed base address, so callers can overwrite it
     * directly.
     */
    public String ossBaseUrl = "http://question-bank.example/";
    /**
     * Package-private and starts as an empty list. setPageUrlList can replace it with null, which
     * is why getFirstPageIdOrDefault tests for null before calling isEmpty or size.
     */
    List<String> pageUrls = new ArrayList();
    /**
     * These maps start empty, and their getters return the same instance. A caller that puts into
     * getReplacements() therefore changes this question's state, and passing null to a setter
     * makes the getter return null.
     */
    private Map<String, String> replacements = new HashMap();
    private Map<String, String> localizedTexts = new HashMap();
    private UserAnswerInfo userAnswerInfo = null;
    private Map<String, AnswerInfo> answerInfos = new HashMap();
    @SerializedName("content_url_infos")
    private List<UrlInfo> contentUrlInfos = null;
    private String analysis;
    /**
     * Zero until setOptionLayout runs; it is independent of style.optionLayout.
     */
    private int optionLayout = 0;
    private InteractiveStrategy interactiveStrategy = null;
    private InteractiveQuestionType interactiveQuestionType = null;

    public @interface OptionLayout {
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return this.content;
    }

    public List<String> getPageUrls() {
        return this.pageUrls;
    }

    /**
     * Returns entry 0 only when the list is non-null and non-empty, index lies within 0..size-1,
     * and entry 0 is non-empty. In every other case it returns defaultPageId. Example with two
     * URLs: index=1 gives entry 0, while index=2 or index=-1 gives defaultPageId.
     */
    public String getFirstPageIdOrDefault(int index, String defaultPageId) {
        // index is boxed into an Integer because PatchProxy takes its arguments as an Object
        // array. If a patch claims this method, its string is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), defaultPageId}, this, changeQuickRedirect, false, 8099);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The checks run left to right, so isEmpty and size are reached only once pageUrls is
        // known to be non-null. TextUtils.isEmpty treats both a null entry and "" as missing.
        return (this.pageUrls == null || this.pageUrls.isEmpty() || index < 0 || index > this.pageUrls.size() - 1 || TextUtils.isEmpty(this.pageUrls.get(0))) ? defaultPageId : this.pageUrls.get(0);
    }

    public void setPageUrlList(List<String> pageUrls) {
        this.pageUrls = pageUrls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setReplacements(Map<String, String> replacements) {
        this.replacements = replacements;
    }

    public UserAnswerInfo getUserAnswerInfo() {
        return this.userAnswerInfo;
    }

    public void setUserAnswerInfo(UserAnswerInfo userAnswerInfo) {
        this.userAnswerInfo = userAnswerInfo;
    }

    public void setAnswerInfos(Map<String, AnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }

    public Map<String, String> getReplacements() {
        return this.replacements;
    }

    public void setContentUrlInfos(List<UrlInfo> contentUrlInfos) {
        this.contentUrlInfos = contentUrlInfos;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public Map<String, String> getLocalizedTexts() {
        return this.localizedTexts;
    }

    public void setLocalizedTexts(Map<String, String> localizedTexts) {
        this.localizedTexts = localizedTexts;
    }

    public void setQuestionMode(QuestionMode questionMode) {
        this.questionMode = questionMode;
    }

    public void setOptionLayout(int optionLayout) {
        this.optionLayout = optionLayout;
    }

    public void setInteractiveStrategy(InteractiveStrategy interactiveStrategy) {
        this.interactiveStrategy = interactiveStrategy;
    }

    public void setInteractiveQuestionType(InteractiveQuestionType interactiveQuestionType) {
        this.interactiveQuestionType = interactiveQuestionType;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public String getOptions() {
        return this.options;
    }

    public String getAnswers() {
        return this.answers;
    }

    public String getHintText() {
        return this.hintText;
    }

    public QuestionMode getQuestionMode() {
        return this.questionMode;
    }

    public int getOptionLayout() {
        return this.optionLayout;
    }

    public InteractiveStrategy getInteractiveStrategy() {
        return this.interactiveStrategy;
    }

    public InteractiveQuestionType getInteractiveQuestionType() {
        return this.interactiveQuestionType;
    }

    public Map<String, AnswerInfo> getAnswerInfos() {
        return this.answerInfos;
    }

    public List<UrlInfo> getContentUrlInfos() {
        return this.contentUrlInfos;
    }

    /**
     * Both lists stay null unless filled from img_urls and pdf_urls or set directly, so one entry
     * may carry images, PDFs, both or neither.
     */
    public static class UrlInfo {
        @SerializedName("img_urls")
        private List<String> imgUrls;
        @SerializedName("pdf_urls")
        private List<String> pdfUrls;

        public List<String> getImgUrls() {
            return this.imgUrls;
        }

        public List<String> getPdfUrls() {
            return this.pdfUrls;
        }

        public void setPdfUrls(List<String> pdfUrls) {
            this.pdfUrls = pdfUrls;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }
    }

    /**
     * Holds option_layout from JSON; if the key is absent, the int stays at 0.
     */
    public static class QuestionStyle {
        @SerializedName("option_layout")
        private int optionLayout;

        public int getOptionLayout() {
            return this.optionLayout;
        }

        public void setOptionLayout(int optionLayout) {
            this.optionLayout = optionLayout;
        }
    }
}
