/*
 * Models one child row of the navigation drawer: a title, an activated flag and a child type.
 * childListItems builds a list of items from titles with one shared type, and deactivateChilds
 * clears the flag on a whole list, which TeamParentListItem does when its own flag is cleared.
 */
package com.talvira.ui.adapters.home.listitems;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class TeamChildListItem {

    public static final int TYPE_MY_TEAMS = 0;
    public static final int TYPE_ALL_TEAMS = 1;
    public static final int TYPE_OTHER = 2;

    /**
     * Source-only annotation that lets lint check ints passed as a child type against the three
     * constants.
     */
    @IntDef({TYPE_ALL_TEAMS, TYPE_MY_TEAMS, TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChildType {}

    private String title;
    private boolean isActivated;
    private int childType;

    TeamChildListItem(String title, @ChildType int childType) {
        this.title = title;
        this.isActivated = false;
        this.childType = childType;
    }

    /**
     * This constructor leaves childType at its default 0, which equals TYPE_MY_TEAMS.
     */
    TeamChildListItem(String title, boolean isActivated) {
        this.title = title;
        this.isActivated = isActivated;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setIsActivated(boolean activated) {
        isActivated = activated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null titles give null, so callers must handle a missing child list; an empty list gives a
     * new empty list; otherwise one inactive item per title in order, e.g. ["A","B"] with
     * TYPE_OTHER gives two items of type 2.
     */
    public static ArrayList<TeamChildListItem> childListItems(List<String> titles,
                                                              @ChildType int childType) {
        if (titles == null) {
            return null;
        }
        if (titles.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<TeamChildListItem> childItemList = new ArrayList<>(titles.size());
        for (String title : titles) {
            childItemList.add(new TeamChildListItem(title, childType));
        }
        return childItemList;
    }

    public static void deactivateChilds(List<TeamChildListItem> childsList) {
        if (childsList == null || childsList.isEmpty()) {
            return;
        }
        for (TeamChildListItem item : childsList) {
            item.setIsActivated(false);
        }
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(@ChildType int childType) {
        this.childType = childType;
    }
}
