/*
 * Merges header rows into the rows of a wrapped adapter. sections is keyed by each header's
 * position in the merged list. Any position that is not a key maps back to the wrapped adapter by
 * subtracting the headers before it. View types are shifted up by one to free type 0 for headers,
 * and the item count adds the headers to the wrapped rows.
 */
package app.verses;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and adds a header row at each section's sectionedPosition.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SECTION_TYPE = 0;

    public final Context context;
    public final int sectionResourceId;
    public final int textResourceId;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter;
    /**
     * Each key must equal its Section's sectionedPosition. SparseArray keeps its keys sorted, and
     * the scan in sectionedPositionToPosition relies on that order to stop at the first later
     * header.
     */
    public SparseArray<Section> sections = new SparseArray<>();

    public SectionedAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
    }

    public static class Section {
        public int firstPosition;
        /**
         * The constructor leaves this at 0, so whoever adds the section must set it to the
         * header's row in the merged list.
         */
        public int sectionedPosition;
        public CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * The wrapped adapter's position for a row: the row's position less the headers before it.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        // For example, with headers at 0 and 40, row 39 passes only the header at 0 and maps to
        // 38, while row 41 passes both headers and maps to 39.
        for (int i = 0; i < sections.size() && sections.valueAt(i).sectionedPosition < sectionedPosition; i++) {
            offset++;
        }
        return sectionedPosition - offset;
    }

    @Override
    public int getItemViewType(int position) {
        if (sections.get(position) != null) {
            return SECTION_TYPE;
        }
        // Adding one keeps the wrapped adapter's type 0 apart from SECTION_TYPE, and
        // onCreateViewHolder subtracts it again.
        return baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(sectionResourceId, parent, false)) {
            };
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header row puts its title into the view with textResourceId inside the
        // sectionResourceId layout.
        if (sections.get(position) != null) {
            ((TextView) holder.itemView.findViewById(textResourceId)).setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Each section counts as one extra row.
        return baseAdapter.getItemCount() + sections.size();
    }
}
