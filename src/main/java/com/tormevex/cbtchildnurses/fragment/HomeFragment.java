/*
 * Builds the home menu: it inflates eight tappable sections and gives each its own click listener
 * class, which receives this fragment. No data is loaded here; what each tap does is decided
 * entirely by those listeners.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tormevex.cbtchildnurses.R;

import app.core.shared.fragments.HomeBooksClickListener;
import app.core.shared.fragments.HomeEducatorClickListener;
import app.core.shared.fragments.HomeIntroduceClickListener;
import app.core.shared.fragments.HomePersonCourseClickListener;
import app.core.shared.fragments.HomeQuizClickListener;
import app.core.shared.fragments.HomeSkillClickListener;
import app.core.shared.fragments.HomeTipsClickListener;
import app.core.shared.fragments.HomeVideoCourseClickListener;

public class HomeFragment extends Fragment {

    /**
     * Set only through the one-argument constructor.
     */
    public Activity activity;

    public LinearLayout educatorLayout, skillLayout, tipsLayout, quizLayout, personCourseLayout, introduceLayout, booksLayout, videoCourseLayout;

    /**
     * The framework recreates fragments through the no-argument constructor, and in that case
     * activity stays null.
     */
    public HomeFragment(Activity activity) {
        this.activity = activity;
    }

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Each id must exist in fragment_home; if one is missing, findViewById returns null and
        // the setOnClickListener call below throws.
        educatorLayout = view.findViewById(R.id.llEducator);
        skillLayout = view.findViewById(R.id.llSkill);
        tipsLayout = view.findViewById(R.id.llTips);
        quizLayout = view.findViewById(R.id.llQuiz);
        personCourseLayout = view.findViewById(R.id.llPersonCourse);
        introduceLayout = view.findViewById(R.id.llIntroduce);
        booksLayout = view.findViewById(R.id.llBooks);
        videoCourseLayout = view.findViewById(R.id.llVideocourse);

        // The listeners are given the fragment rather than the view, so they can reach its fields
        // and its host.
        educatorLayout.setOnClickListener(new HomeEducatorClickListener(this));
        skillLayout.setOnClickListener(new HomeSkillClickListener(this));
        tipsLayout.setOnClickListener(new HomeTipsClickListener(this));
        quizLayout.setOnClickListener(new HomeQuizClickListener(this));
        personCourseLayout.setOnClickListener(new HomePersonCourseClickListener(this));
        introduceLayout.setOnClickListener(new HomeIntroduceClickListener(this));
        booksLayout.setOnClickListener(new HomeBooksClickListener(this));
        videoCourseLayout.setOnClickListener(new HomeVideoCourseClickListener(this));

        return view;
    }
}
