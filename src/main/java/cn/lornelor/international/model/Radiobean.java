/*
 * Holds a name, a description and an image string, with getters only.
 */
package cn.lornelor.international.model;

public class Radiobean {
    private String description;
    private String image;
    private String name;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
