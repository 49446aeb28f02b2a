/*
 * Holds one bilingual question: each text is an Eng/Hin pair, there are five option pairs, and the
 * field that holds the correct answer depends on questType. Marks and the negative mark are boxed
 * Doubles, so either may be missing. Only the bookmark fields have setters, so code that bookmarks
 * a question stamps its origin onto the loaded object. Everything else is read-only.
 */
package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;

/**
 * One question in English and Hindi. questType: 1 single choice (optionAnswer is the 1-based
 * option), 2 subjective (subjectiveAnswerEng is a number), 3 multiple choice (multiMcqAnswer lists
 * the 1-based options, sorted, e.g. "1,3"). mockId, secId, secName and createdAt are filled for a
 * bookmarked question.
 */
public class PaidQuestion extends BaseAdModelClass {

    private int id;
    private String titleEng;
    private String titleHin;
    private String descriptionEng;
    private String descriptionHin;
    private String optionQuestionEng;
    private String optionQuestionHin;
    /**
     * Options are fixed fields rather than a list; a question with fewer than five options leaves
     * the later pairs at their default of null, so callers must check each one before showing it.
     */
    private String option1Eng;
    private String option1Hin;
    private String option2Eng;
    private String option2Hin;
    private String option3Eng;
    private String option3Hin;
    private String option4Eng;
    private String option4Hin;
    private String option5Eng;
    private String option5Hin;
    /**
     * A 1-based index, so 3 selects option3Eng; a value left at the default 0 matches no option.
     * Each language keeps its own index.
     */
    private int optionAnswerEng;
    private int optionAnswerHin;
    private String answerDescriptionEng;
    private String answerDescriptionHin;
    private int questType;
    /**
     * Boxed: when absent it is null, and using it in arithmetic then throws NullPointerException
     * on auto-unboxing. Check it first.
     */
    private Double questMarks;
    /**
     * The same null rule applies as for questMarks.
     */
    private Double questNegitive;
    /**
     * This has the form that PaidMockTestResult.getMulti_mcq_answer builds: sorted,
     * comma-separated, no spaces. If options 3 and then 1 are tapped, both sides give "1,3", so a
     * plain string match works only while this field keeps that exact form.
     */
    private String multiMcqAnswer;
    /**
     * Stored as text even though the answer is numeric; a numeric comparison needs parsing, which
     * fails on anything that is not a number.
     */
    private String subjectiveAnswerEng;
    /**
     * These stay at 0 or null until their setters run.
     */
    private int mockId;
    private int secId;
    private String secName;
    private String createdAt;

    public int getId() {
        return id;
    }

    public String getTitleEng() {
        return titleEng;
    }

    public String getTitleHin() {
        return titleHin;
    }

    public String getDescriptionEng() {
        return descriptionEng;
    }

    public String getDescriptionHin() {
        return descriptionHin;
    }

    public String getOptionQuestionEng() {
        return optionQuestionEng;
    }

    public String getOptionQuestionHin() {
        return optionQuestionHin;
    }

    public String getOption1Eng() {
        return option1Eng;
    }

    public String getOption1Hin() {
        return option1Hin;
    }

    public String getOption2Eng() {
        return option2Eng;
    }

    public String getOption2Hin() {
        return option2Hin;
    }

    public String getOption3Eng() {
        return option3Eng;
    }

    public String getOption3Hin() {
        return option3Hin;
    }

    public String getOption4Eng() {
        return option4Eng;
    }

    public String getOption4Hin() {
        return option4Hin;
    }

    public String getOption5Eng() {
        return option5Eng;
    }

    public String getOption5Hin() {
        return option5Hin;
    }

    public int getOptionAnswerEng() {
        return optionAnswerEng;
    }

    public int getOptionAnswerHin() {
        return optionAnswerHin;
    }

    public String getAnswerDescriptionEng() {
        return answerDescriptionEng;
    }

    public String getAnswerDescriptionHin() {
        return answerDescriptionHin;
    }

    public int getQuestType() {
        return questType;
    }

    public Double getQuestMarks() {
        return questMarks;
    }

    public Double getQuestNegitive() {
        return questNegitive;
    }

    public String getMultiMcqAnswer() {
        return multiMcqAnswer;
    }

    public String getSubjectiveAnswerEng() {
        return subjectiveAnswerEng;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
