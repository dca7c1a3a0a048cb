/*
 * Holds one boolean, isOpen, given to the constructor and kept in a public field.
 */
package cn.lornelor.international.event;

public class DrawerEvent {
    public boolean isOpen;

    public DrawerEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
