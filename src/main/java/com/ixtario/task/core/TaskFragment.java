/*
 * Abstract Fragment that forwards lifecycle, activity-result, permission and visibility callbacks
 * to one FragmentDelegate, created lazily by getTd. That delegate builds the view, handles refresh
 * and decides the permission-rationale answer. Most overrides call super first and then the
 * delegate, while onCreateView and onViewCreated go to the delegate alone. Subclasses supply the
 * ImageLoader and item limit and receive error, login-expiry and refresh-size callbacks.
 */
package com.ixtario.task.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtario.task.ul.PluginMiddleware;
import com.ixtario.task.util.FragmentDelegate;

/**
 * 可继承的任务fragment
 */
public abstract class TaskFragment extends Fragment {

    private FragmentDelegate delegate;
    private PluginMiddleware pluginMidWare = new PluginMiddleware();

    public abstract ImageLoader getImageLoader();

    public abstract int getItemsLimit();

    /**
     * Synchronized lazy creation gives each fragment exactly one delegate, whichever callback
     * arrives first.
     */
    public FragmentDelegate getTd() {
        synchronized (this) {
            if (delegate == null) {
                delegate = new FragmentDelegate(this);
            }
            return delegate;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTd().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getTd().onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getTd().onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getTd().onDestroyView();
    }

    public abstract void onError(int requestType, int code, String msg);

    public abstract void onLoginExpired();

    @Override
    public void onPause() {
        super.onPause();
        getTd().onPause();
    }

    public abstract void onRefreshed(int size);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getTd().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        getTd().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getTd().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getTd().onStop();
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onTaskFinished(long task_id, String action, String conversion_time) {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getTd().onViewCreated(view, savedInstanceState);
    }

    public void refresh() {
        getTd().refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getTd().setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        Boolean isShow = getTd().shouldShowRequestPermissionRationale(permission);
        // A null from the delegate means it has no answer, so Fragment's own result is used
        // instead.
        return isShow == null ? super.shouldShowRequestPermissionRationale(permission) : isShow;
    }
}
