/*
 * Start screen whose three buttons, compare, analyze1 and check, lead to TabFragment,
 * ThirdFragment and SecondFragment. Each click first navigates to the graph's start destination
 * with single-top options, then follows its action only if the current destination is
 * FirstFragment, so an action is never fired from a destination that does not define it.
 */
package com.example.myapplication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import green.app.R;

public class FirstFragment extends Fragment {

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Going to the start destination from itself replaces it rather than stacking a copy.
        final NavOptions singleTop = new NavOptions.Builder().setLaunchSingleTop(true).build();
        view.findViewById(R.id.compare).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // navigate to the current destination before moving on
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                        .navigate(Navigation.findNavController(getActivity(), R.id.nav_host_fragment).getGraph().getStartDestination(), null, singleTop);
                // Actions defined on FirstFragment are only valid from it; NavController.navigate
                // throws IllegalArgumentException for an action the current destination does not
                // know.
                if (NavHostFragment.findNavController(FirstFragment.this).getCurrentDestination().getId()
                        == R.id.FirstFragment) {
                    NavHostFragment.findNavController(FirstFragment.this)
                            .navigate(R.id.action_FirstFragment_to_TabFragment);
                }
            }
        });

        // Same two-step pattern as the compare button, ending at ThirdFragment.
        view.findViewById(R.id.analyze1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The controller is looked up twice in this statement, once to read the graph's
                // start destination and once to navigate there.
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                        .navigate(Navigation.findNavController(getActivity(), R.id.nav_host_fragment).getGraph().getStartDestination(), null, singleTop);
                if (NavHostFragment.findNavController(FirstFragment.this).getCurrentDestination().getId()
                        == R.id.FirstFragment) {
                    NavHostFragment.findNavController(FirstFragment.this)
                            .navigate(R.id.action_FirstFragment_to_ThirdFragment);
                }
            }
        });

        // Same two-step pattern, ending at SecondFragment.
        view.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                        .navigate(Navigation.findNavController(getActivity(), R.id.nav_host_fragment).getGraph().getStartDestination(), null, singleTop);
                if (NavHostFragment.findNavController(FirstFragment.this).getCurrentDestination().getId()
                        == R.id.FirstFragment) {
                    NavHostFragment.findNavController(FirstFragment.this)
                            .navigate(R.id.action_FirstFragment_to_SecondFragment);
                }
            }
        });

    }
}
