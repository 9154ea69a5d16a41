package itemtouch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row is swiped away or dragged over another.
 */
public interface ItemTouchListener {
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);

    /**
     * from is the dragged row, to the row it now covers.
     */
    void onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);
}
