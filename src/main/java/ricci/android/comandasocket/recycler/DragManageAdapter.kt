package ricci.android.comandasocket.recycler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder callback for an ItemTouchHelper: each move is handed to onMove with the
 * adapter positions (from, to); swipes do nothing.
 */
class DragManageAdapter(
    dragDirs: Int,
    swipeDirs: Int,
    private val onMove: (fromPos: Int, toPos: Int) -> Boolean
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = onMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
