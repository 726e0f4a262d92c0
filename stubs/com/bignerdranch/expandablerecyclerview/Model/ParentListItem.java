// Stands in for ParentListItem of bignerdranch's expandable RecyclerView
// (com.bignerdranch.expandablerecyclerview), whose served build is on the old support RecyclerView.
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

/**
 * A parent row of ExpandableRecyclerAdapter, with the children shown below it when expanded.
 */
public interface ParentListItem {

    /** The children; null counts as none. */
    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
