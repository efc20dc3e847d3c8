/*
 * Takes user 1 through quiz 1 from the exam list, checking how answers, flags, reset, ending and
 * the countdown reach the stub backend's current attempt. openQuiz leaves the controller and
 * activity in fields, and the timer tests use the controller to drive the lifecycle. Navigation is
 * confirmed through the number view, formatted as current|total. click waits for that text after
 * each tap because the move completes asynchronously. attempt() reads user 1's current attempt, so
 * after a reset it finds the new one.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.activity.QuizActivity;
import com.tormevex.cbtchildnurses.activity.QuizResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Model;

/** The quiz: answers, Previous, flags and the flag list, reset, end test, the timer. */
public class QuizTest extends AppTest {

    /**
     * Kept so the timer tests can pause, stop, restart and resume the same activity.
     */
    private ActivityController<QuizActivity> controller;
    private QuizActivity quiz;

    /** Opens quiz "1" as user 1 the way the app does: the exam list, then a tap on its row. */
    private void openQuiz() {
        logIn("1");
        RecyclerView exams = Robolectric.buildActivity(MockExamActivity.class).setup().get().findViewById(R.id.rvExam);
        waitFor(() -> exams.getChildCount() == 2);
        exams.getChildAt(0).findViewById(R.id.rlMain).performClick();
        controller = Robolectric.buildActivity(QuizActivity.class, nextStarted()).setup();
        quiz = controller.get();
        // "1|3" means question 1 of 3 and appears once the first question has loaded.
        waitFor(() -> shown().equals("1|3"));
    }

    private String shown() {
        return quiz.numberView.getText().toString();
    }

    private void click(View view, String number) {
        view.performClick();
        waitFor(() -> shown().equals(number));
    }

    private Model.Attempt attempt() {
        // Optional.get throws when no current attempt exists, so a quiz never started on the
        // server fails here at once.
        return server.backend.attempts.stream().filter(a -> a.current && a.user_id.equals("1")).findFirst().get();
    }

    /** Opens the flag list and waits for its two rows. */
    private RecyclerView openFlags() {
        quiz.flagListButton.performClick();
        // The flag list appears inside the quiz activity and may not exist right after the tap, so
        // the wait covers both the null check and the two rows.
        waitFor(() -> quiz.findViewById(R.id.rvFlag) != null && ((RecyclerView) quiz.findViewById(R.id.rvFlag)).getChildCount() == 2);
        return quiz.findViewById(R.id.rvFlag);
    }

    @Test
    public void answersAreSavedPreviousShowsThemAndTheLastQuestionEndsTheTest() {
        openQuiz();
        assertEquals("What is a normal resting heart rate for a healthy 1-year-old?", quiz.questionView.getText().toString());
        assertEquals("Mock Exam 1", quiz.headingView.getText().toString());
        assertFalse(quiz.previousButton.isShown());

        // Choosing option three and going next saves "3" as row 0's answer and leaves question 2
        // with no radio checked.
        quiz.optionThreeRadio.performClick();
        click(quiz.nextButton, "2|3");
        assertEquals("3", attempt().rows.get(0).selected_ans);
        assertTrue(quiz.previousButton.isShown());
        assertFalse(quiz.optionThreeRadio.isChecked());

        // a tap left unsaved on question 2 must not replace the answer shown after Previous
        quiz.optionOneRadio.performClick();
        // Previous restores the saved answer three. Going next again leaves row 0 at "3", so the
        // earlier tap on question 2 was not saved.
        click(quiz.previousButton, "1|3");
        assertTrue(quiz.optionThreeRadio.isChecked());
        click(quiz.nextButton, "2|3");
        assertEquals("3", attempt().rows.get(0).selected_ans);

        quiz.optionOneRadio.performClick();
        click(quiz.nextButton, "3|3");
        // Next on the last question ends the test. The unanswered third row is saved as an empty
        // answer, and the saved answers score 1.
        quiz.nextButton.performClick();
        waitFor(quiz::isFinishing);

        Model.Attempt ended = attempt();
        assertEquals("ended", ended.state);
        assertEquals("", ended.rows.get(2).selected_ans);
        assertEquals("1", ended.score);
        assertStarted(QuizResultActivity.class);
    }

    @Test
    public void flagListReturnsToAndDeletesFlaggedQuestions() {
        openQuiz();
        quiz.optionTwoRadio.performClick();
        // Flag saves the chosen answer, flags the question and moves on. Flagging questions 1 and
        // 2 therefore ends at "3|3", with row 1 flagged.
        click(quiz.flagButton, "2|3");
        quiz.optionOneRadio.performClick();
        click(quiz.flagButton, "3|3");
        assertEquals("1", attempt().rows.get(1).flag);

        RecyclerView flags = openFlags();
        assertEquals("Which sign is an early indicator of respiratory distress in an infant?", text(flags.getChildAt(1), R.id.txtQuestion));
        // The return icon jumps back to that flagged question with its saved option checked and
        // leaves no fragment on the back stack.
        flags.getChildAt(1).findViewById(R.id.imgReturn).performClick();
        waitFor(() -> shown().equals("2|3"));
        assertTrue(quiz.optionOneRadio.isChecked());
        assertEquals(0, quiz.getSupportFragmentManager().getBackStackEntryCount());

        RecyclerView again = openFlags();
        // Delete asks for confirmation. After the positive button the list drops to one row, and
        // row 0 is unflagged but keeps its answer "2".
        again.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("0", attempt().rows.get(0).flag);
        assertEquals("2", attempt().rows.get(0).selected_ans);
        assertEquals("1", attempt().rows.get(1).flag);
    }

    @Test
    public void resetStartsTheTestAgain() {
        openQuiz();
        quiz.optionTwoRadio.performClick();
        click(quiz.nextButton, "2|3");
        assertEquals("2", attempt().rows.get(0).selected_ans);
        // Reset finishes the activity and leaves a current, active attempt with every answer
        // empty.
        quiz.resetButton.performClick();
        waitFor(quiz::isFinishing);
        assertEquals("active", attempt().state);
        assertTrue(attempt().rows.stream().allMatch(r -> r.selected_ans.isEmpty()));
    }

    @Test
    public void endTestButtonEndsTheTest() {
        openQuiz();
        quiz.endTestButton.performClick();
        waitFor(quiz::isFinishing);
        assertEquals("ended", attempt().state);
        assertStarted(QuizResultActivity.class);
    }

    @Test
    public void unpaidQuizServesNoQuestion() {
        logIn("1");
        // Started directly with quiz 2's product id, which user 1 has not paid for. Loading ends
        // with no question shown and no attempt created for that user.
        QuizActivity unpaid = Robolectric.buildActivity(QuizActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("QuizId", "mock_exam_2")).setup().get();
        waitFor(() -> !unpaid.loadingDialog.isShowing());
        assertEquals("", unpaid.questionView.getText().toString());
        assertTrue(server.backend.attempts.stream().noneMatch(a -> a.user_id.equals("1")));
    }

    @Test
    public void timerCountsDownFromTheQuizTimeAndEndsTheTestAtZero() {
        // A time of 3 makes the countdown start at 0 : 0 : 3 and reach zero after three seconds.
        server.backend.quizzes.get(0).time = "3";
        openQuiz();
        assertEquals("0 : 0 : 3", quiz.timeView.getText().toString());
        // idleFor advances the main looper's clock and runs the countdown's ticks with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0 Seconds Left", quiz.timeView.getText().toString());
        waitFor(quiz::isFinishing);
        Model.Attempt ended = attempt();
        assertEquals("ended", ended.state);
        // time_taken records all 3 seconds as used.
        assertEquals("3", ended.time_taken);
        assertStarted(QuizResultActivity.class);
    }

    @Test
    public void timerStopsWhileTheScreenIsAwayAndGoesOnWhenItComesBack() {
        server.backend.quizzes.get(0).time = "5";
        openQuiz();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0 : 0 : 4", quiz.timeView.getText().toString());
        // Pausing and stopping halts the countdown: ten idle seconds leave 4 on screen and the
        // attempt still active.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0 : 0 : 4", quiz.timeView.getText().toString());
        assertEquals("active", attempt().state);

        // After restart and resume the count goes on from 4. Two seconds later it shows 2, and
        // three more reach zero and end the test.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0 : 0 : 2", quiz.timeView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0 Seconds Left", quiz.timeView.getText().toString());
        waitFor(quiz::isFinishing);
        assertEquals("ended", attempt().state);
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        openQuiz();
        backendAnswersNotFound();
        quiz.optionTwoRadio.performClick();
        // With the backend failing, the answer is not saved: a toast appears, the loader closes
        // and the number stays at 1|3.
        quiz.nextButton.performClick();
        waitForToast(NOT_FOUND);
        assertFalse(quiz.loadingDialog.isShowing());
        assertEquals("1|3", shown());
        // Cleared so the end-test failure must raise its own toast. That failure also leaves the
        // activity open.
        ShadowToast.reset();
        quiz.endTestButton.performClick();
        waitForToast(NOT_FOUND);
        assertFalse(quiz.loadingDialog.isShowing());
        assertFalse(quiz.isFinishing());
    }
}
