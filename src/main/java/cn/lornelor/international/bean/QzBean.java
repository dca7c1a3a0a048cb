/*
 * Holds a list of type rows. Each Rows is Serializable and has a typeId, a typeName and a select
 * flag.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;
import java.util.List;

public class QzBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows implements Serializable {
        /**
         * select has no counterpart in the type id or name. It defaults to false, and its setter
         * lets a caller mark a row as chosen in place.
         */
        private boolean select;
        private String typeId;
        private String typeName;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
