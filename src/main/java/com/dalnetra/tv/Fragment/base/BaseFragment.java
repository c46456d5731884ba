/*
 * Base fragment that caches its host activity in onCreate, uses whatever view the subclass's
 * createContent returns as its own view, and calls the no-op onActivityReady hook once the host
 * activity has been created; the title is a plain value that callers set and read.
 */
package com.dalnetra.tv.Fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private String title;

    public Activity activity;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater, container and saved state are not used, so the view comes only from
        // createContent, and a null return gives the fragment no view.
        return createContent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, so subclasses override this hook rather than the
        // lifecycle method.
        onActivityReady();
    }

    public void onActivityReady() {
    }

    public abstract View createContent();
}
