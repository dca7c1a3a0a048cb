/*
 * Holds one boolean, isDxzt, given to the constructor and kept in a public field.
 */
package cn.lornelor.international.event;

public class SetHomeTabNameEvent {
    public boolean isDxzt;

    public SetHomeTabNameEvent(boolean isDxzt) {
        this.isDxzt = isDxzt;
    }
}
