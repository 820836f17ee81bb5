/*
 * Attaches to a RecyclerView as an item-touch listener and feeds its touch events to one
 * GestureDetector. The detector's tap and long-press callbacks find the row under the finger
 * through holderUnder and report it through the abstract onItemClick and onItemLongClick, which
 * are the only outputs; subclasses supply them.
 */
package com.dormenia.conference.android.recycleview.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's rows into onItemClick / onItemLongClick with the
 * row's holder and adapter position. Touches are never consumed, so the rows' own listeners still
 * run.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector mGestureDetector;
    private final RecyclerView mRecyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mGestureDetector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(@NonNull MotionEvent e) {
                        RecyclerView.ViewHolder vh = holderUnder(e);
                        if (vh != null) {
                            // The position can be RecyclerView.NO_POSITION when the row is being
                            // removed or the data changed without a new layout pass; a touch on
                            // empty space between rows gives no callback at all.
                            onItemClick(vh, vh.getAdapterPosition());
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(@NonNull MotionEvent e) {
                        RecyclerView.ViewHolder vh = holderUnder(e);
                        if (vh != null) {
                            onItemLongClick(vh, vh.getAdapterPosition());
                        }
                    }
                });
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
        // The event's x and y are relative to the RecyclerView, which is what findChildViewUnder
        // expects.
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : mRecyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture with the children, so they keep their own clicks and
        // scrolling while the detector still sees every event.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int position);
}
