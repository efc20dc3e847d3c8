/*
 * Drives the introduce-yourself screen and CameraActivity against the server. open waits until
 * both questions are listed and loading is over, and answer reads a row's status, "Give\nAnswer"
 * or "Has\nReplied". The end of a recording reaches the list as a "Filepath" broadcast carrying
 * the file path. recordingEnds triggers it through the camera library's callback, while announce
 * sends it directly, so the question id comes from the static CameraActivity.introduceId. The
 * upload is checked in the server's introduce_videos and file store.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.activity.CameraActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import stubserver.Model;

/** Introduce yourself: the questions and their answered state, the record dialog and camera, the upload. */
public class IntroduceTest extends AppTest {

    @Before
    public void grantCamera() {
        // Camera, audio and storage are granted for every test, and user 1, whose id the upload
        // must carry, is logged in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("1");
    }

    /** Opens the screen as the home tile does and waits for the server's questions. */
    private static RecyclerView open() {
        IntroduceActivity screen = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_testRound);
        // Both rows must be bound and loading must be finished before rows are read or tapped.
        waitFor(() -> list.getChildCount() == 2 && screen.progressView.getVisibility() == View.GONE);
        return list;
    }

    private static String answer(RecyclerView list, int row) {
        return text(list.getChildAt(row), R.id.tv_answer);
    }

    /** The end of a recording as CameraActivity announces it: a "Filepath" broadcast naming the file. */
    private static void announce(File video) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("Filepath").putExtra("filepath", video.getPath()));
        // Idling runs the receivers the broadcast reached before the test checks what they did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File video(String path, byte[] bytes) throws Exception {
        Files.write(new File(path).toPath(), bytes);
        return new File(path);
    }

    /** The camera library reports that the recording into the file has ended (Robolectric has no camera device). */
    private static void recordingEnds(CameraActivity camera, File video) throws Exception {
        // CameraView keeps its engine callbacks in a private field, which the test reaches to
        // report a finished recording.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Constructor<VideoResult.Stub> newStub = VideoResult.Stub.class.getDeclaredConstructor();
        newStub.setAccessible(true);
        // VideoResult.Stub has a non-public constructor, so it is made through reflection and
        // given only the file.
        VideoResult.Stub result = newStub.newInstance();
        result.file = video;
        Object engineCallbacks = callbacks.get(camera.cameraView);
        Method dispatch = engineCallbacks.getClass().getMethod("dispatchOnVideoTaken", VideoResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallbacks, result);
        // Runs anything the dispatch posted to the main looper before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean announced() {
        // Every broadcast sent during the test is recorded, so this sees any "Filepath" sent
        // earlier in the same test too.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "Filepath".equals(intent.getAction()));
    }

    @Test
    public void recordedAnswerIsUploadedAndShownAnswered() throws Exception {
        RecyclerView list = open();
        assertEquals("Tell us about yourself", text(list.getChildAt(0), R.id.tv_que));
        assertEquals("Give\nAnswer", answer(list, 0));

        // Tapping an unanswered question opens a dialog whose neutral button starts the camera.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent record = assertStarted(CameraActivity.class);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, record).setup().get();
        // The time limit is shown as hours:minutes:seconds, here one minute.
        assertEquals("00:01:00", camera.timer.getText().toString());
        // The camera keeps the question id statically for the upload that follows.
        assertEquals("1", CameraActivity.introduceId);

        // The content does not matter, but the server must store exactly these bytes.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        recordingEnds(camera, video(camera.videoPath, bytes));
        // A finished recording closes the camera, and the list then waits for row 0 to flip to
        // answered.
        assertTrue(camera.isFinishing());
        waitFor(() -> answer(list, 0).equals("Has\nReplied"));
        Model.IntroduceVideo stored = server.backend.introduce_videos.get(0);
        assertEquals("1", stored.user_id);
        assertEquals("1", stored.introduce_yourself_id);
        // stored.file keys the server's file store, and both the bytes and the recording's file
        // name must match.
        assertArrayEquals(bytes, server.backend.files.get(stored.file).bytes);
        assertEquals(new File(camera.videoPath).getName(), server.backend.files.get(stored.file).original_name);
        assertEquals("Video uploaded successfully", ShadowToast.getTextOfLatestToast());
        // Only the answered question changes.
        assertEquals("Give\nAnswer", answer(list, 1));
    }

    @Test
    public void answeredOrDeclinedQuestionOpensNoCamera() {
        // A stored video from user 1 for question 2 marks that row answered when the list loads.
        Model.IntroduceVideo earlier = new Model.IntroduceVideo();
        earlier.user_id = "1";
        earlier.introduce_yourself_id = "2";
        earlier.file = "introduce/earlier.mp4";
        server.backend.introduce_videos.add(earlier);
        RecyclerView list = open();
        assertEquals("Has\nReplied", answer(list, 1));

        // An answered row opens no dialog.
        list.getChildAt(1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Declining with the negative button starts no screen.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void refusedUploadsLeaveQuestionsUnanswered() throws Exception {
        RecyclerView list = open();
        String path = RuntimeEnvironment.getApplication().getExternalFilesDir("") + "/answer.mp4";
        // An empty file is refused with the "No Internet Connection" message.
        announce(video(path, new byte[0]));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // Question id 9 matches none of the server's questions, so the server answers "Question
        // not found".
        CameraActivity.introduceId = "9";
        announce(video(path, new byte[] {1, 2, 3}));
        waitForToast("Question not found");
        // The failure still hides the progress view, stores nothing and leaves row 0 unanswered.
        assertEquals(View.GONE, ((IntroduceActivity) list.getContext()).progressView.getVisibility());
        assertTrue(server.backend.introduce_videos.isEmpty());
        assertEquals("Give\nAnswer", answer(list, 0));
    }

    @Test
    public void leavingTheCameraAnnouncesNothing() throws Exception {
        // A "time" of 90 seconds shows as 00:01:30.
        Intent record = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("introduce_id", "1").putExtra("time", "90");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, record).setup().get();
        assertEquals("00:01:30", camera.timer.getText().toString());
        // A full back press, down then up, finishes the camera.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(camera.isFinishing());

        CameraActivity closed = Robolectric.buildActivity(CameraActivity.class, record).setup().get();
        // After the back button the recording still ends, but the closed screen must not announce
        // it.
        closed.backButton.performClick();
        recordingEnds(closed, video(closed.videoPath, new byte[] {1, 2, 3}));
        assertTrue(closed.isFinishing());
        assertFalse(announced());
    }
}
