package torrevel.com.newprojectminting.c;

/**
 * Plain holder of an item's name, description and icon (a drawable id).
 */
public class ItemInfo {
    String name;
    String description;
    int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
