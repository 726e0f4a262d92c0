/*
 * Groups team entries under one sub-parent label with a numeric display order. It implements
 * Comparable on that number, so a list of them can be sorted with Collections.sort.
 */
package com.talvira.models.onboarding;

import java.util.ArrayList;
import java.util.List;

public class SubParentModel implements Comparable<SubParentModel> {
    private String sub_parent;
    /**
     * Starts as an empty list, so getTeams returns null only after setTeams is given null.
     */
    private List<TeamModelForLocalJson> teams = new ArrayList<TeamModelForLocalJson>();
    private Integer SubParent_Order;

    public Integer getSubParent_Order() {
        return SubParent_Order;
    }

    public void setSubParent_Order(Integer subParent_Order) {
        this.SubParent_Order = subParent_Order;
    }

    /**
     * @return The sub_parent
     */
    public String getSub_parent() {
        return sub_parent;
    }

    /**
     * @param sub_parent The sub_parent
     */
    public void setSub_parent(String sub_parent) {
        this.sub_parent = sub_parent;
    }

    /**
     * @return The teams
     */
    public List<TeamModelForLocalJson> getTeams() {
        return teams;
    }

    /**
     * @param teams The teams
     */
    public void setTeams(List<TeamModelForLocalJson> teams) {
        this.teams = teams;
    }

    @Override
    public int compareTo(SubParentModel arg0) {
        // Sorts ascending by order: orders 2 and 5 give -3, which places this one first. A null
        // order on either side throws NullPointerException when unboxed.
        return this.getSubParent_Order() - arg0.getSubParent_Order();
    }
}
