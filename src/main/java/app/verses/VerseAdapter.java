/*
 * Binds each verse string into a list_item TextView and reports taps by the holder's current
 * adapter position. The text size, in scaled pixels, is read once in the constructor from the
 * "prefAdmob" preferences. Because fontSize is final, a later change to "FontSize" only shows in
 * an adapter built after the change.
 */
package app.verses;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import inext.holy.bible.R;

import java.util.ArrayList;

/**
 * One row a verse, its text at the size stored under "FontSize" (16 by default).
 */
public class VerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public final Context context;
    public final ArrayList<String> verses;
    public final OnItemClickListener listener;
    public final float fontSize;

    public VerseAdapter(Context context, ArrayList<String> verses, OnItemClickListener listener) {
        this.context = context;
        this.verses = verses;
        this.listener = listener;
        fontSize = context.getSharedPreferences("prefAdmob", Context.MODE_PRIVATE).getFloat("FontSize", 16f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(verses.get(position));
        // COMPLEX_UNIT_SP scales with the display and the user's font setting, so getTextSize
        // returns the same number in pixels only when that scale is 1.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The listener is set on the TextView itself, which is the row's root, and each bind
        // replaces the previous row's listener.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so a row that has moved reports its
                // current place. It is NO_POSITION (-1) while the adapter is changing.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }
}
