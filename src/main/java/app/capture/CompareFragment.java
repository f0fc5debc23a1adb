/*
 * Inflates the compare page's layout and exposes its two score TextViews as public fields for the
 * owning pager code to write into. Both stay null until onCreateView runs, and they are replaced
 * each time the view is inflated again.
 */
package app.capture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import green.app.R;

/**
 * The compare page of TabFragment: its page listener writes both products' scores into the two
 * views.
 */
public class CompareFragment extends Fragment {

    public TextView firstScoreView;
    public TextView secondScoreView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_compare, container, false);
        firstScoreView = view.findViewById(R.id.firstScoreView);
        secondScoreView = view.findViewById(R.id.secondScoreView);
        return view;
    }
}
