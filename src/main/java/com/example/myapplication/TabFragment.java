/*
 * Hosts a pager of three child pages bound to a tab strip: two ThirdFragment pages and a
 * CompareFragment. onCreateView inflates the layout and turns on the options menu, then
 * onViewCreated builds the adapter, adds the pages in order, links tabs to pager and installs a
 * page-change listener. On every page change the listener copies each ThirdFragment's score into
 * scores and writes both, formatted out of 5, into the compare page's two text views. The adapter
 * keeps its page list pointing at the instances the fragment manager really uses, so the listener
 * reads live pages.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.capture.CompareFragment;

import com.google.android.material.tabs.TabLayout;

import green.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment containing tabs
 *
 */
public class TabFragment extends Fragment {

    public ViewPager pager = null;
    public ThirdFragment firstFragment;
    public ThirdFragment secondFragment;
    public FragmentTabAdapter pagerAdapter = null;
    public TabLayout tabLayout = null;
    /**
     * Index 0 holds the first page's score and index 1 the second's, matching their pager
     * positions.
     */
    public double[] scores = new double[2];
    public CompareFragment compareFragment = null;
    public String logTag = "MyActivity";

    public TabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on every view creation so nothing from an earlier view is shown before the first
        // page change.
        for(int i = 0; i < scores.length; i++){
            scores[i] = 0;
        } //initalize scores

        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.simpleTabLayout);
        // The child fragment manager ties the nested pages' lifecycle to this fragment.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), tabLayout.getTabCount());


        firstFragment = new ThirdFragment();
        secondFragment = new ThirdFragment();
        // The order of addFragment calls fixes positions 0, 1 and 2; the listener casts by these
        // indexes, so reordering would break the casts.
        pagerAdapter.addFragment(firstFragment, getString(R.string.product1));
        pagerAdapter.addFragment(secondFragment, getString(R.string.product2));

        compareFragment = new CompareFragment();
        pagerAdapter.addFragment(compareFragment, getString(R.string.compare));

        // Tab labels come from the adapter's getPageTitle once the adapter is set.
        tabLayout.setupWithViewPager(pager);
        pager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so the compare
        // page's views exist and the other pages keep their scores.
        pager.setOffscreenPageLimit(2);

        // Extending TabLayoutOnPageChangeListener keeps the tab indicator following swipes while
        // adding the score refresh.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout){
            @Override
            public void onPageSelected(int position) {
                Log.w(logTag,"    not inside ");
                if(pagerAdapter.fragments.get(0) != null) {
                    firstFragment = (ThirdFragment) pagerAdapter.fragments.get(0);
                    scores[0] = firstFragment.score;
                }
                if(pagerAdapter.fragments.get(1) != null) {
                    secondFragment = (ThirdFragment) pagerAdapter.fragments.get(1);
                    scores[1] = secondFragment.score;
                }
                compareFragment = (CompareFragment) pagerAdapter.fragments.get(2);
                Log.w(logTag,"    page selected is clicked resultr0 "+scores[0]);
                Log.w(logTag,"    page selected is clicked resultr1 "+scores[1]);
                if (scores != null) {
                    // For example, a score of 3.456 becomes " 3.46/5".
                    String firstScore = " " + String.format("%.2f", scores[0]) + "/5";
                    String secondScore = " " + String.format("%.2f", scores[1]) + "/5";
                    // a score of 100 is shown as N/A
                    String firstText = scores[0] == 100.0 ? "N/A" : firstScore;
                    String secondText = scores[1] == 100.0 ? "N/A" : secondScore;
                    compareFragment.firstScoreView.setText("" + firstText);
                    compareFragment.secondScoreView.setText("" + secondText);
                }
            }
        });
        // All three callbacks are empty, so tab selection adds nothing beyond what
        // setupWithViewPager already does.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }





    /**
     * Pages and titles live in two parallel lists; the pager's page count is the fragment list's
     * size.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter
    {

        public List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();





        public FragmentTabAdapter(FragmentManager fragmentManager,int getTabCount) {
            super(fragmentManager);
        }


        // Returns total number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // The pager may show a page that the fragment manager restored, after a rotation say,
        // instead of the one added; the list then holds the one shown.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // set needs the position to exist already, so addFragment must have been called for it
            // first; otherwise it throws IndexOutOfBoundsException.
            fragments.set(position, fragment);
            return fragment;
        }

        // Adding the Fragment
        public void addFragment(Fragment fragment, String title)
        {
            // Both lists grow together, so index i of each describes the same page.
            fragments.add(fragment);
            titles.add(title);
        }

        // Detaches the fragment of a destroyed page
        @Override
        public void destroyItem(ViewGroup group, int position, Object object) {
            super.destroyItem(group, position, object);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added by the host, so only menu_main's items show.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment, container, false);
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; the call falls through to Fragment's default, which returns
        // false.
        return super.onOptionsItemSelected(item);
    }
}
