/*
 * A grade with its list of subjects, each of which pairs a subject name with a keyWord. Both
 * levels are Serializable, so the whole structure can be written out together.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class ClassModelBean implements Serializable {
    private String grade;
    private List<SubjectsBean> subjects;

    public String getGrade() {
        return grade;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class SubjectsBean implements Serializable {
        private String keyWord;
        private String subject;

        public String getKeyWord() {
            return keyWord;
        }

        public String getSubject() {
            return subject;
        }
    }
}
