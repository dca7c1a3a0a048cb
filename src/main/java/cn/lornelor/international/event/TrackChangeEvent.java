package cn.lornelor.international.event;

/**
 * Carries no fields; the class type alone is the signal.
 */
public class TrackChangeEvent {
}
