/*
 * Seeds an ended attempt for user 1 at quiz 1 into the stub backend, opens the dashboard's
 * leaderboard tab and checks the rendered rank rows in order.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;

import com.tormevex.cbtchildnurses.activity.DashboardActivity;

import org.junit.Test;

import java.util.List;

import stubserver.Model.Attempt;

/** The leaderboard lists the server's ranking: best ended attempt per user, most correct first, then fastest. */
public class LeaderBoardTest extends AppTest {

    @Test
    public void leaderboardListsServerRanking() {
        Attempt ann = new Attempt();
        ann.id = "9";
        ann.user_id = "1";
        ann.quiz_id = "1";
        ann.state = "ended";
        ann.score = "2";
        // 3725 seconds renders as 62:05, since 62 × 60 + 5 = 3725. Waiting for that text proves
        // the list has loaded with the seeded attempt.
        ann.time_taken = "3725";
        server.backend.attempts.add(ann);
        DashboardActivity dashboard = dashboard();
        open(dashboard, R.id.navigation_leaderboard);
        waitFor(() -> texts(dashboard).contains("62:05"));
        List<String> texts = texts(dashboard);
        // Each row's rank sits just before its name in the view texts, so the sublist starts one
        // earlier and spans two four-field rows: rank, name, score out of 180, time. The seeded
        // score of 2 ranks below the other user's 3.
        int first = texts.indexOf("Ben Cole");
        assertEquals(List.of("1", "Ben Cole", "3/180", "20:00", "2", "Ann Lee", "2/180", "62:05"),
                texts.subList(first - 1, first + 7));
    }
}
