package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tormevex.cbtchildnurses.activity.SkillActivity;
import com.tormevex.cbtchildnurses.activity.TipsActivity;
import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Skill videos and the tips carousel. */
public class ContentSkillsTipsTest extends AppTest {

    @Test
    public void skillOpensItsVideo() {
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class).setup().get();
        waitFor(() -> skills.skillsRecycler.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(skills).contains("Nasogastric tube care"));

        skills.skillsRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = assertStarted(VideoPlayActivity.class);
        assertEquals("222222", play.getStringExtra("VideoId"));
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
    }

    @Test
    public void tipsPageForwardAndBackAroundTheLoop() {
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        waitFor(() -> tips.pagerAdapter != null);
        assertEquals(3, tips.currentPosition);
        assertEquals(0, tips.tipsPager.getCurrentItem());

        tips.nextCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 1);
        tips.previousCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 0);
        tips.previousCard.performClick();
        waitFor(() -> tips.tipsPager.getCurrentItem() == 2);
        assertTrue(texts(tips).contains("Revise normal observation ranges by age: https://www.example.org/ranges"));
    }
}
