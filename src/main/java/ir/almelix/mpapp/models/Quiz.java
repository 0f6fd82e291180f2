/*
 * Holds a quiz's settings together with its questions, key and the user's past answers, parsed by
 * Gson from one JSON object and written back with toJson. Most behaviour switches are ints, and an
 * absent key reads as 0. quizData, quizKey, userAnswers, customGrade and descriptiveAnswers stay
 * raw strings; this class never looks inside them.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * A quiz (Quiz/get) with its settings, questions (quizData) and encrypted key.
 */
public class Quiz {

    private int id;
    private String title;
    /**
     * A 0/1 flag, like most int switches below; an absent key gives 0.
     */
    private int active;
    private String iconCode;
    private String iconImage;
    private String quizExplain;
    private int quizTimeLimit;
    /**
     * A raw JSON string; QuizCustomGrade.fromJsonArray turns an array of from/to/grade bands into
     * objects.
     */
    private String customGrade;
    private String gradeType;
    /**
     * A whole-number percent, so a fractional threshold cannot be stored here.
     */
    private int minPercentToPass;
    private int negativeMarking;
    private int saveResultsOnServer;
    private int userCanRetakeQuiz;
    private int userCanSeeKey;
    private int userCanSeeOwnResult;
    private int userCanSeeListOfQuestions;
    private int userCanSeeDescriptiveAnswers;
    /**
     * A raw string; QuizDescAnswerModel.fromJsonArray reads a JSON array of per-question
     * descriptive answers.
     */
    private String descriptiveAnswers;
    private int descriptiveAnswersType;
    private String descriptiveAnswersIntentType;
    private String descriptiveAnswersIntentData;
    private int autoStartQuiz;
    private int preventUserToGoBack;
    private int askUserToConfirmOnNextButton;
    private int askUserToConfirmOnFinishQuiz;
    private int keepNextPreviousButtonsUp;
    private int questionNumberPager;
    private int optionNumberingType;
    private int imageHeightOnQuestion;
    private int imageHeightOnOptions;
    private int imageOptionFloatStart;
    private int imagesZoomType;
    /**
     * Questions as a raw JSON string; QuizQuestionModel.fromJsonArray reads an array of question
     * objects, options included.
     */
    private String quizData;
    /**
     * Kept exactly as the server sends it; nothing in this class decrypts or parses it.
     */
    private String quizKey;
    /**
     * A raw string; QuizKeyModel.toJsonArray and fromJsonArray write and read arrays of q/a pairs,
     * the form its class comment gives for a user's answers.
     */
    private String userAnswers;
    private int timesUserTakenThisQuiz;
    /**
     * A string rather than an int flag like the others, so compare it as text.
     */
    private String isDependedQuizPassed;
    /**
     * A nested object that Gson builds from the JSON object under this key; null when the key is
     * absent.
     */
    private DependedQuizData dependedQuizData;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getActive() {
        return active;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public int getQuizTimeLimit() {
        return quizTimeLimit;
    }

    public String getCustomGrade() {
        return customGrade;
    }

    public String getGradeType() {
        return gradeType;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }

    public int getNegativeMarking() {
        return negativeMarking;
    }

    public int getSaveResultsOnServer() {
        return saveResultsOnServer;
    }

    public int getUserCanRetakeQuiz() {
        return userCanRetakeQuiz;
    }

    public int getUserCanSeeKey() {
        return userCanSeeKey;
    }

    public int getUserCanSeeOwnResult() {
        return userCanSeeOwnResult;
    }

    public int getUserCanSeeListOfQuestions() {
        return userCanSeeListOfQuestions;
    }

    public int getUserCanSeeDescriptiveAnswers() {
        return userCanSeeDescriptiveAnswers;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public int getDescriptiveAnswersType() {
        return descriptiveAnswersType;
    }

    public String getDescriptiveAnswersIntentType() {
        return descriptiveAnswersIntentType;
    }

    public String getDescriptiveAnswersIntentData() {
        return descriptiveAnswersIntentData;
    }

    public int getAutoStartQuiz() {
        return autoStartQuiz;
    }

    public int getPreventUserToGoBack() {
        return preventUserToGoBack;
    }

    public int getAskUserToConfirmOnNextButton() {
        return askUserToConfirmOnNextButton;
    }

    public int getAskUserToConfirmOnFinishQuiz() {
        return askUserToConfirmOnFinishQuiz;
    }

    public int getKeepNextPreviousButtonsUp() {
        return keepNextPreviousButtonsUp;
    }

    public int getQuestionNumberPager() {
        return questionNumberPager;
    }

    public int getOptionNumberingType() {
        return optionNumberingType;
    }

    public int getImageHeightOnQuestion() {
        return imageHeightOnQuestion;
    }

    public int getImageHeightOnOptions() {
        return imageHeightOnOptions;
    }

    public int getImageOptionFloatStart() {
        return imageOptionFloatStart;
    }

    public int getImagesZoomType() {
        return imagesZoomType;
    }

    public String getQuizData() {
        return quizData;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public int getTimesUserTakenThisQuiz() {
        return timesUserTakenThisQuiz;
    }

    public String getIsDependedQuizPassed() {
        return isDependedQuizPassed;
    }

    public DependedQuizData getDependedQuizData() {
        return dependedQuizData;
    }

    /**
     * Writes every field back under its own name, so fromJson can rebuild the same quiz; null
     * strings and a null dependedQuizData are left out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Throws on malformed JSON or on non-numeric text in an int field; null or empty input returns
     * null.
     */
    public static Quiz fromJson(String json) throws JsonParseException {
        return new Gson().fromJson(json, Quiz.class);
    }
}
