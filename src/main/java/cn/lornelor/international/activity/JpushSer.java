/*
 * Declares an empty public class with no members.
 */
package cn.lornelor.international.activity;

public class JpushSer {
}
