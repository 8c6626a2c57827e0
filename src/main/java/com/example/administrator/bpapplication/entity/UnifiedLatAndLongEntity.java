/*
 * Response shape for the station list: status, message, and one entry per station with name, code
 * and oil-gun count. It has only getters, so fields are filled by reflection.
 */
package com.example.administrator.bpapplication.entity;

import java.util.List;

/**
 * 附近站点,距离由近到远
 */
public class UnifiedLatAndLongEntity {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        /**
         * An int, so it reads 0 when it is not filled in.
         */
        private int oilgunsum;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getOilgunsum() {
            return oilgunsum;
        }
    }
}
