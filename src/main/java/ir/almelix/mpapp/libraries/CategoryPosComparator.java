/*
 * Orders CategoriesItem objects by their pos values for a sort call. "pos_desc" swaps the operands
 * to sort descending, while "pos_asc" and any other order string both sort ascending.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.models.CategoriesItem;

import java.util.Comparator;

public final class CategoryPosComparator implements Comparator {

    public final String sortOrder;

    public CategoryPosComparator(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final int compare(Object o, Object o2) {
        CategoriesItem item1 = (CategoriesItem) o;
        CategoriesItem item2 = (CategoriesItem) o2;

        // Sort by pos
        if (sortOrder.equals("pos_asc")) {
            return item1.getPos().compareTo(item2.getPos());
        } else if (sortOrder.equals("pos_desc")) {
            return item2.getPos().compareTo(item1.getPos());
        } else {
            return item1.getPos().compareTo(item2.getPos());
        }
    }
}
