/*
 * Checks the dashboard's navigation with helpers from AppTest. dashboard() gives a running
 * dashboard, and each open result is checked as the fragment that bottom-navigation item shows.
 * Each home tile tap is matched with the screen it starts.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertTrue;

import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.IntroduceActivity;
import com.tormevex.cbtchildnurses.activity.MockExamActivity;
import com.tormevex.cbtchildnurses.activity.NurseEducatorActivity;
import com.tormevex.cbtchildnurses.activity.PersonCoursesActivity;
import com.tormevex.cbtchildnurses.activity.SkillActivity;
import com.tormevex.cbtchildnurses.activity.TipsActivity;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.fragment.HomeFragment;
import com.tormevex.cbtchildnurses.fragment.LeaderBoardFragment;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;
import com.tormevex.cbtchildnurses.fragment.ReferFragment;
import com.tormevex.cbtchildnurses.fragment.SettingFragment;

import org.junit.Test;

/** The dashboard: its bottom navigation and the home tiles. */
public class DashboardTest extends AppTest {

    @Test
    public void bottomNavigationShowsEachScreen() {
        DashboardActivity dashboard = dashboard();
        assertTrue(open(dashboard, R.id.navigation_leaderboard) instanceof LeaderBoardFragment);
        assertTrue(open(dashboard, R.id.navigation_refer) instanceof ReferFragment);
        assertTrue(open(dashboard, R.id.navigation_profile) instanceof ProfileFragment);
        assertTrue(open(dashboard, R.id.navigation_setting) instanceof SettingFragment);
        // Home is selected last, after the other items, so switching back to it must restore the
        // home fragment.
        assertTrue(open(dashboard, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        DashboardActivity dashboard = dashboard();
        // tiles and screens are parallel arrays: the tile at index i must start the screen at
        // index i, so both keep the same order and length.
        int[] tiles = {R.id.llEducator, R.id.llSkill, R.id.llTips, R.id.llQuiz, R.id.llPersonCourse, R.id.llIntroduce,
                R.id.llBooks, R.id.llVideocourse};
        Class<?>[] screens = {NurseEducatorActivity.class, SkillActivity.class, TipsActivity.class, MockExamActivity.class,
                PersonCoursesActivity.class, IntroduceActivity.class, BookListScreen.class, VideoListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each tap is checked right after it, so a tile cannot be credited with another tile's
            // screen.
            dashboard.findViewById(tiles[i]).performClick();
            assertStarted(screens[i]);
        }
    }
}
