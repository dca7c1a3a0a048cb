/*
 * Holds one page of report records: a total count and a list of ListDTO items, each with a title,
 * name, description, time and two integer fields, question and status. There are no setters, so
 * the private fields can only be filled from outside normal calls, such as by a JSON parser.
 */
package cn.lornelor.international.m_mine;

import java.util.List;

public class ReportingRecordsBean {
    private List<ListDTO> list;
    /**
     * Kept apart from list, so it can differ from list.size().
     */
    private int total;

    public List<ListDTO> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListDTO {
        private String describe;
        private String name;
        private int question;
        private int status;
        private String time;
        private String title;

        public String getDescribe() {
            return describe;
        }

        public String getName() {
            return name;
        }

        public int getQuestion() {
            return question;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
