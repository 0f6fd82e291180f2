/*
 * Read-only holder for quiz data nested in another quiz's JSON, exposing its key, the user's
 * answer, and its scoring settings unchanged.
 */
package ir.almelix.mpapp.models;

/**
 * The quiz that must be passed before a quiz starts (Quiz.dependedQuizData).
 */
public class DependedQuizData {

    private int id;
    private String title;
    private String quizKey;
    private String quizUserAnswer;
    /**
     * Both this and minPercentToPass are ints that default to 0 when absent.
     */
    private int negativeMark;
    private int minPercentToPass;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuizKey() {
        return quizKey;
    }

    public String getQuizUserAnswer() {
        return quizUserAnswer;
    }

    public int getNegativeMark() {
        return negativeMark;
    }

    public int getMinPercentToPass() {
        return minPercentToPass;
    }
}
