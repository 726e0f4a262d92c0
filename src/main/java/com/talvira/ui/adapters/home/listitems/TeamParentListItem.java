/*
 * Models one parent row of the navigation drawer for the expandable-recycler library: title, icon
 * resource id, separator flag, activated flag and children built from a list of titles. Clearing a
 * parent's activated flag also clears every child's, so deactivateParents resets the whole tree.
 * Groups always start collapsed.
 */
package com.talvira.ui.adapters.home.listitems;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

public class TeamParentListItem implements ParentListItem {

    private String title;
    /**
     * A negative value means no icon to the drawer adapter, which then hides the icon view.
     */
    private int imageResourceId;
    /**
     * Both constructors replace this empty list with the result of childListItems, which is null
     * for a null title list, so getChildItemList may return null.
     */
    private List<TeamChildListItem> childsList = new ArrayList<>();
    private boolean needSeparator;
    private boolean isActivated;

    public TeamParentListItem(String title, int imageResourceId,
                              List<String> childTitleList, int childType,
                              boolean needseparator) {
        this.title = title;
        this.imageResourceId = imageResourceId;
        this.needSeparator = needseparator;
        isActivated = false;
        childsList = TeamChildListItem.childListItems(childTitleList, childType);
    }

    public TeamParentListItem(String title, int imageResourceId,
                              List<String> childTitleList, int childType,
                              boolean needseparator, boolean isActivated) {
        childsList = TeamChildListItem.childListItems(childTitleList, childType);
        this.title = title;
        this.imageResourceId = imageResourceId;
        this.needSeparator = needseparator;
        this.isActivated = isActivated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    @Override
    public List<TeamChildListItem> getChildItemList() {
        return childsList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public boolean isNeedSeparator() {
        return needSeparator;
    }

    public void setNeedSeparator(boolean needSeparator) {
        this.needSeparator = needSeparator;
    }

    public boolean isActivated() {
        return isActivated;
    }

    /**
     * Setting true leaves the children unchanged; only false cascades to them.
     */
    public void setIsActivated(boolean isActivated) {
        this.isActivated = isActivated;
        if (!isActivated) {
            TeamChildListItem.deactivateChilds(getChildItemList());
        }
    }

    /**
     * True only for a non-null, non-empty child list; e.g. a parent built from an empty title list
     * has no children and shows no arrow or expand behavior.
     */
    public boolean hasChildren() {
        return getChildItemList() != null && !getChildItemList().isEmpty();
    }

    public static void deactivateParents(List<TeamParentListItem> parentList) {
        if (parentList == null || parentList.isEmpty()) {
            return;
        }
        for (TeamParentListItem parent : parentList) {
            parent.setIsActivated(false);
        }
    }
}
