/*
 * Shows each map's "TestamentName" in a list_item row, whose root view the binding casts to
 * TextView, and passes taps to the listener. When this adapter is wrapped, the reported position
 * belongs to the merged list. The caller must map it back, for example with
 * sectionedPositionToPosition, to get an index into testaments.
 */
package app.verses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inext.holy.bible.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row a book. A click reports the RecyclerView's position, section headers counted.
 */
public class TestamentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public final Context context;
    /**
     * The list is held rather than copied, so any later change to it must be followed by a notify
     * call.
     */
    public final ArrayList<HashMap<String, String>> testaments;
    public final OnItemClickListener listener;

    public TestamentAdapter(Context context, ArrayList<HashMap<String, String>> testaments, OnItemClickListener listener) {
        this.context = context;
        this.testaments = testaments;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(testaments.get(position).get("TestamentName"));
        // A new listener is set on every bind, which replaces the one left from the view's
        // previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not taken from the bind position,
                // so a row that has moved since binding reports where it is now. While the adapter
                // is changing it can be NO_POSITION (-1).
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return testaments.size();
    }
}
