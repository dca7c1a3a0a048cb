/*
 * Declares an empty class with no fields or methods.
 */
package cn.lornelor.international.model.mybeans;

public class FilmBean {
}
