/*
 * Response shape for the payment-method list: a status code plus entries with type, name and
 * photo. It has only getters, so values come in by reflection, as Gson does; otherwise status
 * stays 0 and the rest null.
 */
package com.example.administrator.bpapplication.entity;

import java.util.List;

/**
 * 可用的支付方式
 */
public class PayShowEntity {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String name;
        private String photo;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
