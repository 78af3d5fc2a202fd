/*
 * A plain mutable holder: its three fields start null and are filled through the setters after
 * construction, and nothing checks what the setters receive.
 */
package garrebex.wastickerapps.sadstickers.model;

/**
 * An app in ui_MoreApp's grid: its name, its icon address and, as description, its package id.
 */
public class CategoryItem {
    private String name, imageId, description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
