package app.verses;

import java.util.Comparator;

/**
 * Orders sections by their first position in the wrapped adapter.
 */
public class SectionComparator implements Comparator<SectionedAdapter.Section> {
    public SectionComparator(SectionedAdapter adapter) {
    }

    @Override
    public int compare(SectionedAdapter.Section a, SectionedAdapter.Section b) {
        return Integer.compare(a.firstPosition, b.firstPosition);
    }
}
