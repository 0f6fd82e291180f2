/*
 * Lists a quiz's questions. Each bind styles the card and the texts from the config and shows the
 * question's QNum as its number. Unless hideAnswerState is set, it marks the question by matching
 * its QNum against answers through AppUtils.isAnswered. A tap reports the row's current position
 * to optionSelectedListener. getItemCount treats a null question list as empty.
 */
package adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import app.fonts.FontManager;
import eferdowsi.app.R;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.QuizQuestionModel;

/**
 * The list of a quiz's questions: number, text and, while the quiz is taken, whether the question
 * is answered (answers). A tap passes the row's position to optionSelectedListener. For the review
 * of descriptive answers (answers null, hideAnswerState) no mark is shown.
 */
public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.QuestionHolder> {

    /** Told the position of the tapped question. */
    public interface OptionSelectedListener {
        void onOptionSelected(int index);
    }

    public final List<QuizQuestionModel> questions;
    /**
     * Read on every bind, so changes to this list show once a row is bound again.
     */
    public final List<QuizKeyModel> answers;
    public final Context context;
    public final AppText appText;
    public final AppConfig appConfig;
    public final FontManager fontManager;
    public final boolean darkTheme;
    /**
     * When true, answers is never read, so it may be null.
     */
    public final boolean hideAnswerState;
    /**
     * While null, taps do nothing.
     */
    public OptionSelectedListener optionSelectedListener;

    public QuizOptionsAdapter(List<QuizQuestionModel> questions, List<QuizKeyModel> answers, Context context, AppText appText,
                              AppConfig appConfig, FontManager fontManager, boolean darkTheme, boolean hideAnswerState) {
        this.questions = questions;
        this.answers = answers;
        this.context = context;
        this.appText = appText;
        this.appConfig = appConfig;
        this.fontManager = fontManager;
        this.darkTheme = darkTheme;
        this.hideAnswerState = hideAnswerState;
    }

    public static final class QuestionHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView number;
        public final TextView text;
        public final IconicsImageView answeredIcon;

        public QuestionHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            number = view.findViewById(R.id.question_number);
            text = view.findViewById(R.id.question_text);
            answeredIcon = view.findViewById(R.id.answered_icon);
        }
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, not the parent's.
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.quiz_question_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        QuizQuestionModel question = questions.get(position);
        holder.card.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        holder.card.setCardBackgroundColor(AppUtils.getThemedColor(appConfig, context, darkTheme, appConfig.getQuizOptionNormalBackgroundColor(), 2));
        holder.number.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.text.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        holder.number.setTextColor(AppUtils.getTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
        holder.text.setTextColor(AppUtils.getTextColor(5, context, appConfig.getAppEnvironmentTextColor(), darkTheme));
        // The number shown is the question's QNum, not its position.
        holder.number.setText(AppUtils.formatNumber(appConfig, question.getQNum()));
        // A null question shows as empty text; otherwise surrounding spaces are trimmed.
        holder.text.setText(question.getQuestion() == null ? "" : question.getQuestion().trim());

        if (hideAnswerState) {
            holder.answeredIcon.setVisibility(View.GONE);
        } else {
            holder.answeredIcon.setVisibility(View.VISIBLE);
            // Answered when isAnswered finds the QNum among the answers: a filled-check icon in
            // the selected colour, otherwise an empty circle in the transparent text colour.
            if (AppUtils.isAnswered(question.getQNum(), answers)) {
                holder.answeredIcon.setIcon(AppUtils.getIcon("mdi-checkbox-marked-circle-outline"));
                holder.answeredIcon.setColorFilter(AppUtils.parseColor(appConfig.getQuizOptionSelectedBackgroundColor()), PorterDuff.Mode.SRC_IN);
            } else {
                holder.answeredIcon.setIcon(AppUtils.getIcon("mdi-checkbox-blank-circle-outline"));
                holder.answeredIcon.setColorFilter(AppUtils.getTextColor(1, context, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
            }
        }
        holder.card.setOnClickListener(v -> {
            if (optionSelectedListener != null) {
                // The position is read at tap time, so it follows rows moved after binding. It can
                // be RecyclerView.NO_POSITION for a row no longer in the adapter, and that value
                // is passed on as it is.
                optionSelectedListener.onOptionSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null question list means no rows.
        return questions == null ? 0 : questions.size();
    }
}
