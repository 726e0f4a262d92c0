package com.talvira.models.onboarding;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level group holding its sub-groups plus two display settings. Nothing here links parent to
 * the SubParentModel entries or to TeamModelForLocalJson.getParent.
 */
public class TeamParentModel {
    private String parent;
    /**
     * Starts as an empty list, never null, unless setSub_parents(null) is called. The list is kept
     * in insertion order; SubParentModel's compareTo only applies if a caller sorts it.
     */
    private List<SubParentModel> sub_parents = new ArrayList<SubParentModel>();

    /**
     * Defaults to 0 when never set. This class attaches no meaning to any other value.
     */
    private int show_sub_parents;
    private String sub_parent_type;

    /**
     * @return The sub_parent_type
     */
    public String getSub_parent_type() {
        return sub_parent_type;
    }

    /**
     * @param sub_parent_type The sub_parent_type
     */
    public void setSub_parent_type(String sub_parent_type) {
        this.sub_parent_type = sub_parent_type;
    }

    /**
     * @return The show_sub_parents
     */
    public int getShow_sub_parents() {
        return show_sub_parents;
    }

    /**
     * @param show_sub_parent The show_sub_parents
     */
    public void setShow_sub_parents(int show_sub_parent) {
        this.show_sub_parents = show_sub_parent;
    }

    public TeamParentModel() {
    }

    /**
     * @return The parent
     */
    public String getParent() {
        return parent;
    }

    /**
     * @param parent The parent
     */
    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * @return The sub_parents
     */
    public List<SubParentModel> getSub_parents() {
        return sub_parents;
    }

    /**
     * @param sub_parents The sub_parents
     */
    public void setSub_parents(List<SubParentModel> sub_parents) {
        // Stores the caller's list itself, so the caller's later changes show here.
        this.sub_parents = sub_parents;
    }

}
