/*
 * Checks the skill list and tips screens against the server. Tapping a skill starts the player
 * with that skill's video id. A row recycled onto a skill with an empty image must show the
 * placeholder rather than the previous image. A not-found answer raises a toast and closes each
 * screen's loading dialog, and the tips pager wraps in both directions.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.tormevex.cbtchildnurses.activity.SkillActivity;
import com.tormevex.cbtchildnurses.activity.TipsActivity;
import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.adapters.SkillAdapter;
import stubserver.Model;

/** Skill videos and the tips carousel. */
public class ContentSkillsTipsTest extends AppTest {

    @Test
    public void skillOpensItsVideo() {
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class).setup().get();
        // Row 1 must be bound before its text and click are used.
        waitFor(() -> skills.skillsRecycler.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(skills).contains("Nasogastric tube care"));

        skills.skillsRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = assertStarted(VideoPlayActivity.class);
        assertEquals("222222", play.getStringExtra("VideoId"));
        // Building the player from the captured intent checks that it starts with that extra.
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
    }

    @Test
    public void recycledRowOfASkillWithoutImageShowsThePlaceholder() {
        // A skill with an empty image string, appended after the server's two skills so it sits at
        // position 2.
        Model.Skill plain = new Model.Skill();
        plain.title = "Hand hygiene";
        plain.image = "";
        server.backend.skills.add(plain);
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class).setup().get();
        waitFor(() -> skills.skillsRecycler.findViewHolderForAdapterPosition(0) != null);
        SkillAdapter.SkillViewHolder row = (SkillAdapter.SkillViewHolder) skills.skillsRecycler.findViewHolderForAdapterPosition(0);
        // -1 means row 0 has finished loading its skill's own image.
        waitFor(() -> banner(row) == -1);

        // Rebinding the same holder to position 2 acts like recycling: the view still holds row
        // 0's loaded image, so binding must put the placeholder back.
        skills.skillsRecycler.getAdapter().bindViewHolder(row, 2);
        assertEquals("Hand hygiene", row.titleText.getText().toString());
        assertEquals(R.drawable.placeholder, banner(row));
    }

    /** The resource the row's banner shows: the layout's placeholder, -1 for the skill's loaded image, 0 for none. */
    private static int banner(SkillAdapter.SkillViewHolder row) {
        Drawable shown = row.bannerImage.getDrawable();
        // A drawable not created from a resource reports -1, which tells a loaded image apart from
        // the placeholder.
        return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        // From here on, every backend call answers not found.
        backendAnswersNotFound();
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(SkillActivity.getLoadingDialog(skills).isShowing());
        // Clears the first screen's toast, so the tips check has to wait for a toast of its own.
        ShadowToast.reset();
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        waitForToast(NOT_FOUND);
        assertFalse(TipsActivity.getLoadingDialog(tips).isShowing());
    }

    @Test
    public void tipsPageForwardAndBackAroundTheLoop() {
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        waitFor(() -> tips.pagerAdapter != null);
        // Three tips, with the pager starting on the first.
        assertEquals(3, tips.tipCount);
        assertEquals(0, tips.tipsPager.getCurrentItem());

        tips.nextCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 1);
        tips.previousCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 0);
        // Previous from the first tip wraps to the last one, index 2, which is tipCount − 1.
        tips.previousCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 2);
        assertTrue(texts(tips).contains("Revise normal observation ranges by age: https://www.example.org/ranges"));
    }
}
