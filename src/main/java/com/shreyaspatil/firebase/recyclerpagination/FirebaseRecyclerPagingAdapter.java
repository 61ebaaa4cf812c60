/*
 * Base adapter that shows Firebase DataSnapshot items in a RecyclerView through PagedListAdapter's
 * paged lists. It also observes a lifecycle owner, so the owner's start and stop events call
 * startListening and stopListening.
 */
package com.shreyaspatil.firebase.recyclerpagination;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;

/** A RecyclerView adapter for Firebase data with auto-pagination */
public abstract class FirebaseRecyclerPagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends PagedListAdapter<DataSnapshot, VH>
        implements LifecycleObserver {

  /**
   * The callback is handed to PagedListAdapter, which uses it to diff successive pages of
   * DataSnapshot items.
   */
  protected FirebaseRecyclerPagingAdapter(DiffUtil.ItemCallback<DataSnapshot> diffCallback) {
    super(diffCallback);
  }

  /** Called when the lifecycle owner starts. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void startListening() {
    throw null;
  }

  /** Called when the lifecycle owner stops. */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void stopListening() {
    throw null;
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    // Reads the snapshot at this adapter position from the current paged list.
    DataSnapshot snapshot = getItem(position);
    throw null;
  }

}
