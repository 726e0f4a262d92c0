package com.talvira.models.general;

/**
 * A settings row with a title and an on/off switch.
 */
public class SimpleSwitchItemModel {

    private final String title;
    private final boolean checked;

    public SimpleSwitchItemModel(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }
}
