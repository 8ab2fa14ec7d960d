/*
 * Loads more closed comandas as the grid scrolls. On each scroll event it adds five to the value
 * from manager.M0() and compares the sum with the adapter's value from a(). When the sum reaches
 * it and fewer than fragment.total items are loaded, it calls fragment.search with that loaded
 * count as the offset.
 */
package ricci.android.comandasocket.ui.fechadas;

import adapters.ComandaAdapter;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager manager;
    private final ComandasFechadasFragment fragment;

    public ScrollListener(GridLayoutManager manager, ComandasFechadasFragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

        @Override
    public final void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            // Loads the next page when the end of the loaded items comes near
            int visibleItemCount = manager.M0();
            ComandaAdapter adapter = fragment.adapter;

            if (adapter!=null) {
                int totalItemCount = adapter.a();
                // Example: M0() returns 16 and a() returns 20, so 21 >= 20. With total 50, this
                // calls search(20).
                if (visibleItemCount + 5 >= totalItemCount) {
                    int total = fragment.total;
                    // Once the loaded count reaches total, scrolling makes no further queries.
                    if (totalItemCount < total)
                        fragment.search(totalItemCount);
                }
            }
        } catch (Exception e) {
            Log.e("atualizaRecycler", e.toString());
        }
    }
}
