/*
 * Plain holder for one menu entry: a group, a menu id, a display name, an int icon and the Intent
 * to start. The constructor sets every field, and the class offers no setters.
 */
package mn.datacare.emartmobile.Models;

import android.content.Intent;

/**
 * A menu cell. Not JSON: built by the MainMenu screen from the menu id.
 */
public class MainMenu {

    private String group;
    private String menuid;
    private String name;
    private int icon;
    /**
     * The Intent is stored as passed, so opening the cell uses that same object.
     */
    private Intent intent;

    public MainMenu(String group, String menuid, String name, int icon, Intent intent) {
        this.group = group;
        this.menuid = menuid;
        this.name = name;
        this.icon = icon;
        this.intent = intent;
    }

    public String getGroup() {
        return group;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Intent getIntent() {
        return intent;
    }
}
