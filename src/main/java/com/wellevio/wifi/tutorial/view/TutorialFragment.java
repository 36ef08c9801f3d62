/*
 * One tutorial slide, chosen by the integer argument "n". onCreateView inflates the matching
 * layout and keeps its GIF view, onDestroyView drops that reference, and resetAnimation restarts
 * the GIF when the activity selects this page.
 */
package com.wellevio.wifi.tutorial.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellevio.wifi.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TutorialFragment extends Fragment {

    private GifImageView gifImageView;

    /**
     * Stores the index in the arguments bundle so it survives the fragment being recreated by the
     * system.
     */
    public static TutorialFragment getInstance(int n) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle b = new Bundle();
        b.putInt("n", n);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Falls back to 0 when reading the arguments throws, for example when none were set, so such a
     * fragment shows the first slide.
     */
    protected int getN() {
        int n = 0;
        try {
            n = getArguments().getInt("n");
        } catch (Exception ignore) {
        }

        return n;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Indexes 0, 1 and 2 get their own layouts. Every other value, including 3 and any
        // out-of-range number, shows slide 4.
        switch (getN()) {
            case 0:
                v = inflater.inflate(R.layout.fragment_slide1, container, false);
                break;
            case 1:
                v = inflater.inflate(R.layout.fragment_slide2, container, false);
                break;
            case 2:
                v = inflater.inflate(R.layout.fragment_slide3, container, false);
                break;
            default:
                v = inflater.inflate(R.layout.fragment_slide4, container, false);
                break;
        }
        gifImageView = v.findViewById(R.id.imageview_gif);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference once the view is gone, so a later reset cannot act on a
        // detached image.
        gifImageView = null;
    }

    /**
     * If the view is already destroyed (null field) or the drawable is not a GifDrawable, the
     * exception is caught and printed, and the call does nothing.
     */
    public void resetAnimation() {
        try {
            GifDrawable gd = (GifDrawable) gifImageView.getDrawable();
            gd.reset();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
