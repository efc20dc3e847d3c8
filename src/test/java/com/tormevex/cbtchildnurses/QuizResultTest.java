/*
 * Opens the result screen the way the app does: log in as user 2, tap the quiz row that user has
 * finished, then check the scores the screen draws from the server. tapFinishedQuiz keeps the exam
 * list in a field, so the reset test can watch it reload after the result screen closes. Error
 * tests switch the backend to not found only after the intent is captured, so only the result
 * screen's own requests fail.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Model;

/** The result screen of a finished test (user 2's ended attempt at quiz "2" in the seed: 3 of 4 right). */
public class QuizResultTest extends AppTest {

    /**
     * Set by tapFinishedQuiz. The reset test compares its adapter before and after, to see the
     * list reload.
     */
    private RecyclerView exams;

    /** Opens the exam list as user 2 and taps the finished quiz, as the app does; returns the result screen's intent. */
    private Intent tapFinishedQuiz() {
        logIn("2");
        exams = Robolectric.buildActivity(MockExamActivity.class).setup().get().findViewById(R.id.rvExam);
        waitFor(() -> exams.getChildCount() == 2);
        // Row 1 is quiz 2, which user 2 has ended, so the tap starts the result screen rather than
        // the quiz.
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        return nextStarted();
    }

    private QuizResultActivity openResult() {
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class, tapFinishedQuiz()).setup().get();
        // Four answer rows, one per question of the seeded attempt.
        waitFor(() -> result.resultRecycler.getChildCount() == 4);
        return result;
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void showsTheServersScoresOfTheSavedAnswers() {
        QuizResultActivity result = openResult();
        List<String> shown = texts(result);
        // The labels' spacing is matched exactly as the screen formats it. 3 correct of 4 shows as
        // 75.00% and is reported as Pass.
        assertTrue(shown.contains("Total Questions:           4"));
        assertTrue(shown.contains("Total Correct Answers:   3"));
        assertTrue(shown.containsAll(List.of("Mock Exam 2", "75.00%", "3/4", "Pass")));

        // The second subsection shows 1 correct at 50.00%, that is, one of two questions in that
        // section.
        View safeguarding = result.subSectionRecycler.getChildAt(1);
        assertEquals("Safeguarding", text(safeguarding, R.id.txtTitle));
        assertEquals("1", text(safeguarding, R.id.txtCorrectAns));
        assertEquals("50.00%", text(safeguarding, R.id.txtPercent));

        // Row 3 is the one wrong answer: option one is green and option two red. Row 2, answered
        // right, shows option three green.
        View wrong = result.resultRecycler.getChildAt(3);
        int green = result.getResources().getColor(R.color.green);
        int red = result.getResources().getColor(R.color.red);
        assertEquals(green, color(wrong, R.id.txtAnswerOne));
        assertEquals(red, color(wrong, R.id.txtAnswerTwo));
        assertEquals(green, color(result.resultRecycler.getChildAt(2), R.id.txtAnswerThree));
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        Intent open = tapFinishedQuiz();
        backendAnswersNotFound();
        QuizResultActivity result = Robolectric.buildActivity(QuizResultActivity.class, open).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(QuizResultActivity.getLoadingDialog(result).isShowing());
        // Cleared so the second wait needs a fresh toast from the reset request.
        ShadowToast.reset();
        result.resetButton.performClick();
        waitForToast(NOT_FOUND);
        assertFalse(QuizResultActivity.getLoadingDialog(result).isShowing());
        // A failed reset keeps the result screen open.
        assertFalse(result.isFinishing());
    }

    @Test
    public void resetStartsTheTestAgainAndTheListReloads() {
        QuizResultActivity result = openResult();
        RecyclerView.Adapter<?> before = exams.getAdapter();
        result.resetButton.performClick();
        // A successful reset closes the result screen, and the list reloads with a new adapter, so
        // quiz 2's row now opens the quiz.
        waitFor(() -> result.isFinishing() && exams.getAdapter() != before && exams.getChildCount() == 2);

        // The seeded ended attempt is kept. The reset adds a new current, active attempt for the
        // same user and quiz.
        Model.Attempt seeded = server.backend.attempts.get(0);
        assertEquals("ended", seeded.state);
        assertTrue(server.backend.attempts.stream().anyMatch(a -> a.current && a.user_id.equals("2")
                && a.quiz_id.equals("2") && a.state.equals("active")));
        exams.getChildAt(1).findViewById(R.id.rlMain).performClick();
        assertStarted(QuizActivity.class);
    }
}
