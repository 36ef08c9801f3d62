/*
 * Forwards the fragment's lifecycle callbacks to one lazily created MvpDelegate. mIsStateSaved
 * records whether onSaveInstanceState ran after the last onStart or onResume. onDestroy uses it to
 * tell a destroy that will be followed by recreation from one that removes the sheet for good.
 * Presenters are destroyed only when the activity is finishing, or when this fragment or an
 * ancestor is being removed.
 */
package com.wellevio.wifi.hotspotbottom.view;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * A bottom sheet dialog whose presenters Moxy binds in onCreate and whose views are attached from
 * onStart, once setupDialog has made them; the presenters end when the sheet is removed.
 */
public class MvpBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set on save and cleared on start, resume and the onDestroy that consumes it, so it only
     * covers a destroy that follows a save.
     */
    private boolean mIsStateSaved;
    private MvpDelegate<? extends MvpBottomSheetDialogFragment> mMvpDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag here means a later destroy without a new save is checked for removal
        // again.
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is set first, so the onDestroy that follows this save keeps the presenters for
        // the recreated fragment.
        mIsStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity takes every fragment with it, so the presenters end regardless of
        // the saved state.
        if (getActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        // State was saved, so the fragment is expected to come back, and its presenters are kept.
        // The flag is cleared so it is not reused.
        if (mIsStateSaved) {
            mIsStateSaved = false;
            return;
        }
        // A child fragment does not report isRemoving when its parent is removed, so each ancestor
        // is checked. The loop stops at the first ancestor that is being removed, or at the top.
        boolean anyParentIsRemoving = false;
        Fragment parent = getParentFragment();
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }
        if (isRemoving() || anyParentIsRemoving) {
            getMvpDelegate().onDestroy();
        }
    }

    /**
     * Created on first use and then reused, so every callback, starting with onCreate, works with
     * the same delegate.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }
}
