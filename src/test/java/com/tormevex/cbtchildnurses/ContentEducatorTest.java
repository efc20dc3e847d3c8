/*
 * Tests the nurse educator screens against the StubServer's support threads: the thread list and
 * compose dialog, the chat opened with a thread's SupportId extra, and how both handle a 404 or an
 * unknown thread. They read the activities' fields directly (adapter, loader, recyclerView,
 * messageInput, loaderDialog) and wait on them, because each screen loads its data after setup.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tormevex.cbtchildnurses.activity.NurseChatActivity;
import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Nurse-educator support: the thread list, a new message, and a thread's chat. */
public class ContentEducatorTest extends AppTest {

    @Test
    public void listsThreadsAndSendsNewMessageOnlyWithSubject() {
        logIn("1");
        NurseEducatorActivity screen = Robolectric.buildActivity(NurseEducatorActivity.class).setup().get();
        // The adapter is null until the list arrives, so both it and the seeded thread's subject
        // on screen are awaited.
        waitFor(() -> screen.adapter != null && texts(screen).contains("Drug calculations"));

        screen.messageImage.performClick();
        // The latest dialog is the compose dialog the tap just opened.
        Dialog compose = ShadowDialog.getLatestDialog();
        ((EditText) compose.findViewById(R.id.edtMessage)).setText("How do I work out maintenance fluids?");
        compose.findViewById(R.id.txtSubmit).performClick();
        // A message without a subject is refused on the device: the dialog stays open and the
        // server still has its single thread.
        assertEquals("Please Enter Subject", ShadowToast.getTextOfLatestToast());
        assertTrue(compose.isShowing());
        assertEquals(1, server.backend.threads.size());
        ((EditText) compose.findViewById(R.id.edtSubject)).setText(" Fluids ");
        // The padded subject reaches both the server and the list trimmed.
        compose.findViewById(R.id.txtSubmit).performClick();

        // The list grows from one thread to two once the server answers.
        waitFor(() -> screen.adapter.getItemCount() == 2);
        assertEquals("Fluids", server.backend.threads.get(1).subject);
        // The server appends the new thread at index 1 while the list shows it first, so the
        // screen orders newest first.
        assertEquals("Fluids", screen.adapter.results.get(0).getSubject());
        assertEquals("Your message has been sent", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isShowing());
    }

    @Test
    public void userWithoutThreadsSeesStartChat() {
        // User 2 has no threads on the server.
        logIn("2");
        NurseEducatorActivity screen = Robolectric.buildActivity(NurseEducatorActivity.class).setup().get();
        // With no threads the start-chat layout is shown and the list is gone.
        waitFor(() -> !screen.loader.isShowing());
        assertEquals(View.VISIBLE, screen.chatLayout.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    @Test
    public void threadOpensChatWithRepliesAndSendsReply() {
        logIn("1");
        NurseEducatorActivity screen = Robolectric.buildActivity(NurseEducatorActivity.class).setup().get();
        // Waits until the first row is bound, so there is a view to click.
        waitFor(() -> screen.recyclerView.findViewHolderForAdapterPosition(0) != null);
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        // The row passes its thread id as the SupportId extra, here seeded thread 1.
        assertEquals("1", open.getStringExtra("SupportId"));

        // Built from the intent the row fired, as the system would open it.
        NurseChatActivity chat = Robolectric.buildActivity(NurseChatActivity.class, open).setup().get();
        waitFor(() -> chat.messageAdapter != null && texts(chat).contains("How do I check a paediatric dose quickly?"));
        assertTrue(texts(chat).contains("Work it out per kg, then compare with the maximum single dose in the BNFc."));

        chat.messageInput.setText("Thank you");
        chat.sendButton.performClick();
        // Three messages shown once the sent one appears; on the server it is the thread's second
        // reply, with status "0", and the input is cleared.
        waitFor(() -> chat.messageAdapter.getCount() == 3 && texts(chat).contains("Thank you"));
        assertEquals("0", server.backend.threads.get(0).replies.get(1).status);
        assertEquals("", chat.messageInput.getText().toString());
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        logIn("1");
        NurseChatActivity chat = Robolectric.buildActivity(NurseChatActivity.class,
                new Intent().putExtra("SupportId", "1")).setup().get();
        // The chat must finish its first load before the backend breaks, so only the send fails.
        waitFor(() -> chat.messageAdapter != null);
        backendAnswersNotFound();
        chat.messageInput.setText("Thank you");
        chat.sendButton.performClick();
        waitForToast(NOT_FOUND);

        // Reset so the next wait cannot match the toast from the failed send.
        ShadowToast.reset();
        // A fresh chat now fails on its first load, shows the 404 and closes its loader.
        NurseChatActivity failed = Robolectric.buildActivity(NurseChatActivity.class,
                new Intent().putExtra("SupportId", "1")).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(failed.loaderDialog.isShowing());

        ShadowToast.reset();
        // The thread list fails the same way on its first load.
        NurseEducatorActivity screen = Robolectric.buildActivity(NurseEducatorActivity.class).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(screen.loader.isShowing());
    }

    @Test
    public void unknownThreadShowsServerMessage() {
        // Thread 99 does not exist, so the server answers with its message, which the screen shows
        // as a toast once its loader closes.
        NurseChatActivity chat = Robolectric.buildActivity(NurseChatActivity.class,
                new Intent().putExtra("SupportId", "99")).setup().get();
        waitFor(() -> !chat.loaderDialog.isShowing());
        assertEquals("Conversation not found", ShadowToast.getTextOfLatestToast());
    }
}
