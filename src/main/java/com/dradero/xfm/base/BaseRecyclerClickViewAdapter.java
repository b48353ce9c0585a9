package com.dradero.xfm.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.xfm.utils.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * RecyclerView adapter over mAppList. Holders get clickListenerMonitor, which hands every click to
 * onClickEvent. Subclasses create and bind their own view types and fall back to super for the
 * rest, which gives an empty row.
 */
public abstract class BaseRecyclerClickViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<T> mAppList;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View.OnClickListener clickListenerMonitor = new ClickListenerMonitor();

    public BaseRecyclerClickViewAdapter(Context context, ArrayList<T> appList) {
        this.mContext = context;
        this.mAppList = appList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list; the caller notifies the change.
     */
    public void setAppList(ArrayList<T> appList) {
        this.mAppList = appList;
    }

    public Context getmContext() {
        return mContext;
    }

    protected abstract void onClickEvent(View v);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyHolder(new View(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mAppList == null ? 0 : mAppList.size();
    }

    private class ClickListenerMonitor extends NoDoubleClickListener {
        @Override
        protected void onNoDoubleClick(View v) {
            onClickEvent(v);
        }
    }

    private static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
