/*
 * Pairs a color string with a type code. The constructor sets both and checks neither against
 * Type_1 to Type_3.
 */
package cn.lornelor.international.event;

public class ChangeTitleColorEvent {
    public static final int Type_1 = 1;
    public static final int Type_2 = 2;
    public static final int Type_3 = 3;

    public String color;
    public int type;

    public ChangeTitleColorEvent(String color, int type) {
        this.color = color;
        this.type = type;
    }
}
