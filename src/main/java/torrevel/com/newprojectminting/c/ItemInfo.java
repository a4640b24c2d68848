package torrevel.com.newprojectminting.c;

/**
 * Plain holder of an item's name, description and count.
 */
public class ItemInfo {
    String name;
    String description;
    int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
