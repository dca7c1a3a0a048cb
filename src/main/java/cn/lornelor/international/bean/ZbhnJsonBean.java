/*
 * Outer class whose only member is the nested ListBean, which exposes a city.
 */
package cn.lornelor.international.bean;

public class ZbhnJsonBean {
    public static class ListBean {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
