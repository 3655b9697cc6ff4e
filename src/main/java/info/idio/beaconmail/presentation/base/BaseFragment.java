/*
 * Base for the app's fragments. onCreateView keeps the instance across configuration changes and
 * inflates the subclass layout without attaching it to the container. It binds views with
 * ButterKnife, then runs the component hook and then the view setup hook, in that order.
 */
package info.idio.beaconmail.presentation.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setRetainInstance(true);
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        setupAppComponent();
        setupViews(view, savedInstanceState);

        return view;
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void setupViews(View view, @Nullable Bundle savedInstanceState);

    protected abstract void setupAppComponent();
}
